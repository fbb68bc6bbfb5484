package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/**
 * A message pushed to the home page: its text, colours ("#RRGGBB"), icon, link and how long it
 * stays.
 */
class HomeCenterDialogModel {
    @SerializedName("msg_id")
    var msgId: String? = null
    var title: String? = null
    var subtitle: String? = null
    @SerializedName("text_color")
    var textColor: String? = null
    @SerializedName("background_color")
    var backgroundColor: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null
    @SerializedName("jump_url")
    var jumpUrl: String? = null
    @SerializedName("action_type")
    var actionType: Int? = null
    @SerializedName("duration_seconds")
    var durationSeconds: Int? = null
}
