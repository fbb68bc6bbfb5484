package download;

/** Called back by the downloader for one request. */
public interface DownloadCallback {
}
