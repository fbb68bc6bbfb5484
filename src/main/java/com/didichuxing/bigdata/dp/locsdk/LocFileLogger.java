/*
 * Appends timestamped log lines to a per-day text file on one background HandlerThread. info, warn
 * and error build a line with formatLog and pass it to writeLine, which posts the file write to
 * that thread. Writes therefore run one at a time, in posting order. init must create the thread
 * and setLogDir must supply the folder first; until both are done, lines are dropped. quit
 * discards queued writes and stops the thread.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ddtaxi.common.tracesdk.TraceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LocFileLogger {
    /**
     * timeFormat is read only inside the synchronized formatLog, so it is never used for
     * formatting by two callers at once.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    public Handler handler = null;
    public File logDir;
    public Context context;

    public LocFileLogger() {}

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Returns null when level or string is null, or when formatting throws, for example on a bad
     * pattern.
     */
    public static synchronized String formatLog(String level, String string, Object... args) {
        try {
            if (null == level || null == string) {
                return null;
            }
            // For example, level "W" with pattern "n=%d" and argument 3 gives "<HH:mm:ss.SSS>
            // W/n=3".
            String line = timeFormat.format(new Date());
            line += " " + level;
            line += "/" + String.format(Locale.getDefault(), string, args);
            return line;
        } catch (Exception e) {
        }
        return null;
    }

    public final void writeLine(final String string) {
        // Copies the fields into locals so the posted task keeps working on the values seen here,
        // even if quit clears the handler meanwhile.
        final Context context = this.context;
        final Handler handler = this.handler;
        final File logDir = this.logDir;
        if (null == context || null == handler ||
                null == logDir) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }

                    // Builds the name <prefix>_locsdk_<yyyyMMdd>.txt and opens the file in append
                    // mode, so each day gets one file that keeps growing across calls.
                    String filename = TraceUtils.getLogFilePrefix(context) +
                            "_locsdk_" + LocFileLogger.getDateFormat().format(new Date()) + ".txt";
                    fos = new FileOutputStream(new File(logDir, filename), true);

                    OutputStreamWriter osw = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
                    // A null line from formatLog makes write throw; the catch swallows the error,
                    // so nothing is appended.
                    osw.write(string);
                    osw.write("\n");
                    osw.flush();
                    osw.close();
                } catch (Exception e) {
                } finally {
                    // Closes the stream even when the write failed. Closing it again after
                    // osw.close has no further effect.
                    try {
                        if (null != fos) {
                            fos.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    public void info(String format, Object... args) {
        writeLine(formatLog("I", format, args));
    }

    public void warn(String format, Object... args) {
        writeLine(formatLog("W", format, args));
    }

    public void error(String format, Object... args) {
        writeLine(formatLog("E", format, args));
    }

    public void quit() {
        if (handler != null) {
            // Drops writes still queued, then ends the looper. Clearing handler lets a later init
            // start a fresh thread.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in. A null context throws here.
        this.context = context.getApplicationContext();
        if (handler == null) {
            HandlerThread t = new HandlerThread("LocSDKFileLoggerThread");
            t.start();
            handler = new Handler(t.getLooper());
        }
    }
}
