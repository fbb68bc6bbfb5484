/*
 * Holds the settings and running state of one download. A Builder collects the url, md5, listener
 * and interval, and the constructor reads them back through Builder's static getters. The file,
 * byte range and info are not set by either constructor and must be filled in afterwards through
 * setters. copy() starts a new request with the same configuration. The paused flag is volatile,
 * so a pause() made on one thread is seen by another thread that reads isPaused().
 */
package download;

import java.io.File;

import model.DownloadInfo;

public class DownloadRequest implements Comparable<DownloadRequest> {

    public String url;
    public String md5;
    public DownloadInfo info;
    public File file;
    /**
     * Both positions stay 0 until their setters are called, since neither constructor sets them.
     */
    public long startPosition;
    public long endPosition;
    public DownloadListener listener;
    /**
     * build() replaces 0 with 100, but a negative value from the builder passes through unchanged.
     */
    public int interval;
    /**
     * Once set by pause(), nothing here clears it again; a fresh request from copy() starts
     * unpaused.
     */
    public volatile boolean paused = false;
    public DownloadCallback downloadCallback;

    /**
     * downloadCallback stays null here because Builder has no callback, so it is only set by
     * setCallback or by the copy constructor.
     */
    public DownloadRequest(Builder builder){
        this.url = Builder.getUrl(builder);
        this.listener = Builder.getListener(builder);
        this.interval = Builder.getInterval(builder);
        this.md5 = Builder.getMd5(builder);
    }

    // Copies the configuration only; file, positions, info and pause state start fresh.
    public DownloadRequest(DownloadRequest downloadRequest){
        this.url = downloadRequest.getUrl();
        this.listener = downloadRequest.getListener();
        this.downloadCallback = downloadRequest.getCallback();
        this.interval = downloadRequest.getInterval();
        this.md5 = downloadRequest.getMd5();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public int getInterval() {
        return interval;
    }

    public void setCallback(DownloadCallback downloadCallback){
        this.downloadCallback = downloadCallback;
    }

    public DownloadCallback getCallback(){
        return this.downloadCallback;
    }

    public void setInfo(DownloadInfo pDownloadFileInfo) {
        info = pDownloadFileInfo;
    }

    /**
     * The copy holds the same listener and callback objects, not copies of them, so both requests
     * report to the same handlers.
     */
    public DownloadRequest copy(){
        return new DownloadRequest(this);
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setInterval(int interval){
        this.interval = interval;
    }

    public DownloadInfo getInfo() {
        return info;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        this.paused = true;
    }

    // Always reports this request as the greater one.
    @Override
    public int compareTo(DownloadRequest o) {
        return 1;
    }

    public static class Builder {
        public String url;
        public String md5;
        public DownloadListener listener;
        public int interval;

        public Builder() {

        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMd5(String md5){
            this.md5 = md5;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInterval(int interval){
            this.interval = interval;
            return this;
        }

        /**
         * Each call makes a new request from the current fields, so one builder can produce
         * several requests.
         */
        public DownloadRequest build() {
            // Zero means not set here, so an explicit setInterval(0) also yields 100. The 100 is
            // written back into the builder too.
            if (interval == 0){
                interval = 100;
            }
            return new DownloadRequest(this);
        }

        public static String getUrl(Builder builder){
            return builder.url;
        }

        public static String getMd5(Builder builder){
            return builder.md5;
        }

        public static DownloadListener getListener(Builder builder){
            return builder.listener;
        }

        public static int getInterval(Builder builder){
            return builder.interval;
        }
    }
}
