/*
 * Static logging facade for the permission module with two switches. debugEnabled starts from
 * BuildConfig.DEBUG and gates the untagged level methods routed through logWithPriority.
 * sdkLogEnabled gates the methods that write through a Logger obtained from LoggerFactory under
 * the current tag. The tagged variants and debugWithThrowable bypass both switches and go straight
 * to print. Tag and switches are mutable static fields, so a setter affects every later call.
 */
package permission;

import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.sdk.logging.LoggerFactory;

import logging.Logger;

public class PermissionLog {
    public static boolean debugEnabled = BuildConfig.DEBUG;
    public static String tag = "Permission_log";

    public static final boolean traceEnabled = false;
    public static boolean sdkLogEnabled = true;

    /**
     * 设置log tag
     *
     * @param tag
     */
    public static void setTag(String tag) {
        // Changes only the default tag; the tagged methods pass their own tag instead.
        PermissionLog.tag = tag;
    }

    /**
     * 设置日志开关状态
     *
     * @param enabled
     */
    public static void setSdkLogEnabled(boolean enabled) {
        PermissionLog.sdkLogEnabled = enabled;
    }

    /**
     * 设置日志开关状态
     *
     * @param enabled
     */
    public static void setDebugEnabled(boolean enabled) {
        PermissionLog.debugEnabled = enabled;
    }

    public static void printStack() {
        // Off by default in release builds, since debugEnabled starts from BuildConfig.DEBUG.
        if (!debugEnabled) return;
        // 不要恐慌。
        new Throwable("Don't panic, just print the stack trace.").printStackTrace();
    }

    /**
     * priority takes android.util.Log constants such as Log.ERROR; nothing is passed on unless
     * debugEnabled is set.
     */
    public static void logWithPriority(int priority, String str) {
        if (!debugEnabled) {
            return;
        }
        print(priority, tag, str);
    }

    public static void error(String str) {
        logWithPriority(Log.ERROR, str);
    }

    public static void errorTagged(String tag, String str) {
        print(Log.ERROR, tag, str);
    }

    public static void info(String str) {
        logWithPriority(Log.INFO, str);
    }

    public static void warn(String str) {
        logWithPriority(Log.WARN, str);
    }

    public static void warnWithSdk(String str) {
        if (!sdkLogEnabled) {
            return;
        }
        // The logger is looked up on each call using the current tag, so setTag also changes which
        // logger receives the message.
        Logger logger = LoggerFactory.getLogger(tag);
        // Passed to print regardless of debugEnabled; only sdkLogEnabled gates this method.
        print(Log.WARN, tag, str);
        // The "%s" format keeps percent signs inside str from being read as format specifiers.
        logger.w("%s", str);
    }

    public static void warnTagged(String tag, String str) {
        print(Log.WARN, tag, str);
    }

    public static void verbose(String str) {
        logWithPriority(Log.VERBOSE, str);
    }

    public static void verboseTagged(String tag, String str) {
        print(Log.VERBOSE, tag, str);
    }

    public static void sdkInfo(String str) {
        if (!sdkLogEnabled) {
            return;
        }
        //本地日志
        Logger logger = LoggerFactory.getLogger(tag);
        logger.i("%s", str);
    }

    public static void debugSdk(String str) {
        if (!sdkLogEnabled) {
            return;
        }
        //本地日志
        Logger logger = LoggerFactory.getLogger(tag);
        logger.d("%s", str);
    }

    public static void debug(String str) {
        logWithPriority(Log.DEBUG, str);
    }

    public static void debugTagged(String tag, String str) {
        print(Log.DEBUG, tag, str);
    }

    public static void debugWithThrowable(String tag, String str, Throwable throwable) {
        // Log.getStackTraceString renders the throwable's stack trace, which is appended after a
        // newline.
        print(Log.DEBUG, tag, str + "\n" + Log.getStackTraceString(throwable));
    }

    public static void infoTagged(String tag, String str) {
        print(Log.INFO, tag, str);
    }

    // 不输出到logcat
    public static void print(int priority, @NonNull String tag, String str) {}
}
