/*
 * Static logging helpers that send messages to logcat and can also append them to a per-day text
 * file. The debug, info and error overloads all pass through logInternal, which returns at once
 * unless enabled is true. It then picks a logcat priority from the message type and logLevel, and
 * prefixes the text with the calling thread and source line found by walking the stack. File
 * output goes through the synchronized appendToFile and needs init to set the directory and name
 * prefix first. The print methods write to standard output whenever BasicConfig reports a
 * debuggable build, regardless of enabled.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

    /** output logcat */
    private static Boolean enabled = false;
    /** write to log file */
    private static Boolean fileLogEnabled = enabled;
    /** default tag */
    private static String defaultTag = "kdys";
    /** log level */
    private static char logLevel = 'v';
    private static int maxLevel = 7;
    /** log file dir */
    private static String logDir;
    /** log file name prefix */
    private static String logFilePrefix;
    /** date format */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Both date formats are used only inside the synchronized appendToFile, so formatting runs one
     * thread at a time; dateFormat supplies the per-day file name suffix.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Walks the current stack from the top and returns the first frame that is not native, not in
     * Thread and not in LogUtils.java or FileLogger.java, which is the code that called into
     * logging. The result looks like [main(1): Foo.java:42]. If every frame is skipped it returns
     * null and the message keeps no prefix.
     */
    private static String getCallerInfo() {
        StackTraceElement traces[] = Thread.currentThread().getStackTrace();
        if (traces == null) {
            return null;
        }
        for (StackTraceElement st : traces) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getFileName().equals("LogUtils.java")
                    || st.getFileName().equals("FileLogger.java")) {
                continue;
            }
            StringBuilder buf = new StringBuilder();
            Thread thread = Thread.currentThread();
            buf.append("[").append(thread.getName()).append("(")
                    .append(thread.getId()).append("): ")
                    .append(st.getFileName()).append(":")
                    .append(st.getLineNumber()).append("]");
            return buf.toString();
        }
        return null;
    }

    private static String prefixWithCaller(String message) {
        String callerInfo = getCallerInfo();
        if (callerInfo != null) {
            message = callerInfo + " - " + message;
        }
        return message;
    }

    /**
     * debug
     */
    public static void debug(final String tag, final Object msg) {
        debug(tag, msg, null);
    }

    /**
     * debug
     */
    public static void debug(final String tag, Object msg, final Throwable tr) {
        // msg must be non-null, because its toString is taken before logInternal checks enabled.
        logInternal(tag, msg.toString(), tr, 'd');
    }

    /**
     * debug with default tag
     */
    public static void debug(Object msg) {
        debug(defaultTag, msg);
    }

    /**
     * error
     */
    public static void error(final String tag, final Object msg) {
        error(tag, msg, null);
    }

    /**
     * error
     */
    public static void error(final String tag, final Object msg,
                             final Throwable tr) {
        logInternal(tag, msg.toString(), tr, 'e');
    }

    /**
     * info
     */
    public static void info(final String tag, final Object msg) {
        info(tag, msg, null);
    }

    /**
     * info
     */
    public static void info(final String tag, final Object msg,
                            final Throwable tr) {
        logInternal(tag, msg.toString(), tr, 'i');
    }

    /**
     * initialize
     */
    public static void init(Context context) {
        // Must run before any file write, because appendToFile builds its File from logDir, which
        // stays null until here.
        logDir = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "com.sparty.live.log";
        logFilePrefix = "Log";
    }

    /**
     * log
     */
    private static void logInternal(final String tag, final String msg,
                                    final Throwable tr, final char type) {
        if (!enabled) {
            return;
        }
        /** logcat */
        if ('e' == type && ('e' == logLevel || 'v' == logLevel)) {
            Log.e(tag, prefixWithCaller(msg), tr);
        } else if ('w' == type && ('w' == logLevel || 'v' == logLevel)) {
            Log.w(tag, prefixWithCaller(msg), tr);
        } else if ('d' == type && ('d' == logLevel || 'v' == logLevel)) {
            Log.d(tag, prefixWithCaller(msg), tr);
        } else if ('i' == type && ('d' == logLevel || 'v' == logLevel)) {
            Log.i(tag, prefixWithCaller(msg), tr);
        } else {
            // A type that logLevel does not admit still reaches logcat here at verbose priority.
            // For example, logLevel 'e' with a 'd' message fails the four tests above and logs
            // with Log.v. 'i' messages pass only when logLevel is 'd' or 'v'.
            Log.v(tag, prefixWithCaller(msg), tr);
        }

        /** logfile */
        if (fileLogEnabled) {
            // The file line gets the bare message without the caller prefix, with the type letter
            // as its level.
            appendToFile(String.valueOf(type), tag, msg);
        }
    }

    /**
     * append log text to file
     */
    private static synchronized void appendToFile(String level, String tag,
                                                  String text) {
        Date now = new Date();
        String date = dateFormat.format(now);
        String log = timeFormat.format(now) + ":" + level + ":" + tag + ":"
                + text;
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is logFilePrefix followed by the yyyy-MM-dd date, so entries written after
        // midnight start a new file.
        File file = new File(logDir, logFilePrefix + date);
        FileWriter filerWriter = null;
        BufferedWriter bufWriter = null;
        try {
            // The true flag opens the file in append mode, so each call adds one line to the day's
            // file.
            filerWriter = new FileWriter(file, true);
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(log);
            bufWriter.newLine();
            // Writers are closed here on success and again in finally for the failure path;
            // closing an already closed writer does nothing.
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufWriter != null) {
                    bufWriter.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (filerWriter != null) {
                    filerWriter.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 打印debug信息
     */
    public static void printDebugMarker(String debugInfoStr) {
        // Output goes to standard output, not logcat, and depends only on the debuggable flag.
        if (BasicConfig.INSTANCE.isDebuggable()) {
            System.out.println("====察特====" + debugInfoStr);
        }
    }

    /**
     * 打印debug信息
     */
    public static void printKeyValue(String key, Object value) {
        if (BasicConfig.INSTANCE.isDebuggable()) {
            System.out.println("====察特====" + key + "======" + value);
        }

    }

    /**
     * 打印debug信息
     */
    public static void printKeyStringValue(String key, String value) {
        if (BasicConfig.INSTANCE.isDebuggable()) {
            System.out.println("====察特====" + key + "======" + value);
        }

    }
}
