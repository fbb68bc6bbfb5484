/*
 * Maps a JSON upload reply onto fields through Gson's @SerializedName, so snake_case keys such as
 * download_url, status_code and file_size fill camelCase fields. Every value is a string except
 * cipherVersion. An absent string key leaves null, and an absent cipherVersion leaves 0. Each
 * field has a plain getter and setter with no checks or conversion.
 */
package com.didi.drivingrecorder.net.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftUploadResponse implements Serializable {

    @SerializedName("creation_time")
    private String creationTime;

    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("message")
    private String message;

    @SerializedName("resource_key")
    private String resourceKey;

    /**
     * Unlike the other keys, this one is camelCase in the JSON, so it must match exactly.
     */
    @SerializedName("cipherVersion")
    private int cipherVersion;

    /**
     * status and status_code are separate keys, and both are kept as raw strings.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("status_code")
    private String statusCode;

    /**
     * The md5 is stored as received; nothing here checks it against the file.
     */
    @SerializedName("md5")
    private String md5;

    /**
     * Kept as text, so callers must parse it before using it as a number.
     */
    @SerializedName("file_size")
    private String fileSize;

    public String getMd5() {
        return md5;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMessage() {
        return message;
    }

    public void setCipherVersion(int cipherVersion) {
        this.cipherVersion = cipherVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCipherVersion() {
        return cipherVersion;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getStatus() {
        return status;
    }
}
