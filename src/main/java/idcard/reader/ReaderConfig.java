package idcard.reader;

import android.content.Context;

/**
 * The reader's settings and state, shared by the reader and the reading session.
 */
public class ReaderConfig {
    public static Context context;
    public static boolean released;
    /** The terminal serial the reads are made under; null when none is valid. */
    public static String deviceSn;
    public static int deviceType;
    /** How many times a failed read is tried. */
    public static int readCount = 1;
    public static boolean readPicture;
    /** When the last read started (ms), 0 before the first. */
    public static long lastReadTime;
    public static boolean debug;
    /** Bytes per card command, 20..250. */
    public static int readLength = 128;
    public static boolean getDataFromSdk;
    /** 18 for NFC reads, 8 otherwise. */
    public static int readMode = 18;
}
