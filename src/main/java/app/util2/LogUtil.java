/*
 * Sends messages to logging.Logger at info level; logInfo and writeLog behave the same.
 */
package app.util2;

public class LogUtil {
    public static final int MAX_LOG_LENGTH = 2000;
    
    public static void writeLog(String msg) {
        logging.Logger.info(msg);
    }
    
    public static void logInfo(String msg) {
        writeLog(msg);
    }
}
