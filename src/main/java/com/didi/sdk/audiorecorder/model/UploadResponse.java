package com.didi.sdk.audiorecorder.model;

/**
 * The server's answer to an audio upload: errno 0 is success; retry tells whether to send again.
 */
public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
