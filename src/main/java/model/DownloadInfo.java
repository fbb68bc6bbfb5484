package model;

/** What is known of a file being downloaded. */
public class DownloadInfo {
}
