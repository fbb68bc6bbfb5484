package download;

/** Listens to a download. */
public interface DownloadListener {
}
