/*
 * Display-tag model parsed from JSON that feeds TagDisplayable consumers the same way TagEntity
 * does, with extra fields for border color, an expiry value and a background picture URL. Only
 * icon, text, textColor and the background colors are exposed through the opt accessors.
 */
package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtils;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class TagInfo implements Serializable, TagDisplayable
{
    public static final int FREE_COMMISSION_SHOW_DURATION = 10000;
    @SerializedName("icon")
    public String icon;
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("border_color")
    public String borderColor;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    /**
     * Keeps 10000 when the JSON omits expire_time, because Gson creates the object through the
     * implicit no-arg constructor and overwrites only the keys present.
     */
    @SerializedName("expire_time")
    public int expireTime = FREE_COMMISSION_SHOW_DURATION;

    /**
     * The JSON key is matched exactly as spelled in this string, so editing it changes which
     * server field is read.
     */
    @SerializedName("backgroud_pic_url")
    public String backgroundPicUrl;

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // Same rule as TagEntity: both gradient ends must be non-empty, otherwise the single
        // background color is used, otherwise null. borderColor and backgroundPicUrl are not
        // consulted.
        if (!StringUtils.isEmpty(backgroundColorStart) && !StringUtils.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        } else if (!StringUtils.isEmpty(backgroundColor)) {
            return new String[]{backgroundColor};
        }
        return null;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        return icon;
    }

    @Nullable
    @Override
    public String optText() {
        return text;
    }

    @Nullable
    @Override
    public String optTextColor() {
        return textColor;
    }
}
