/*
 * Told whether a finished recording's upload succeeded, with its file path.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordUploadListener {
    fun onUploadSuccess(filePath: String)

    fun onUploadFailed(filePath: String)
}
