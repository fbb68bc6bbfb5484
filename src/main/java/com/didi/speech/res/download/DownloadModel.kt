package com.didi.speech.res.download

/**
 * One downloadable speech resource: its type, its URL (absolute, or a path under the base host)
 * and, when known, the MD5 of its file.
 */
data class DownloadModel(
    var type: String? = null,
    var url: String? = null,
    var md5: String? = null,
)
