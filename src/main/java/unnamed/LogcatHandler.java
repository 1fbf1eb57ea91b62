/*
 * Handler for java.util.logging that forwards records to Android's Log, with a shared INSTANCE.
 * Levels above INFO map to WARN, INFO maps to INFO, and anything lower maps to DEBUG. The tag
 * comes from LogTagRegistry, or from the logger name when no tag is registered. Messages are
 * printed line by line, and long lines are cut into chunks.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord logRecord) {
        String loggerName = logRecord.getLoggerName();
        String message;
        int level;
        Throwable t;
        if (logRecord.getLevel().intValue() > Level.INFO.intValue()) {
            level = Log.WARN;
        } else if (logRecord.getLevel().intValue() == Level.INFO.intValue()) {
            level = Log.INFO;
        } else {
            level = Log.DEBUG;
        }
        message = logRecord.getMessage();
        t = logRecord.getThrown();

        String registeredTag = LogTagRegistry.loggerTags.get(loggerName);
        // Unregistered names are cut to Android's 23-character tag limit, so a 30-character logger
        // name keeps its first 23 characters.
        String tag = null == registeredTag ? loggerName.substring(0, 23 > loggerName.length() ? loggerName.length() : 23) : registeredTag;
        if (Log.isLoggable(tag, level)) {
            // The stack trace goes after a newline, so it is printed as separate lines.
            if (t != null) {
                message = StringBuilderUtils.newBuilder(message, "\n")
                        .append(Log.getStackTraceString(t))
                        .toString();
            }

            // Logcat truncates long entries, so split per line and in chunks of 4000 chars
            int startIndex = 0;
            int messageLength = message.length();
            // An empty message never enters this loop and prints nothing.
            while (startIndex < messageLength) {
                // Finds the next newline at or after startIndex; -1 means the rest of the message
                // is one line.
                int endOfLine = StringUtils.indexOf(message, '\n', startIndex, false, 4);
                if (endOfLine == -1) {
                    endOfLine = messageLength;
                }
                // The do-while prints an empty line once for consecutive newlines. For a
                // 9000-character line it prints chunks of 4000, 4000 and 1000 characters.
                do {
                    int bound = Math.min(endOfLine, startIndex + 4000);
                    String line = message.substring(startIndex, bound);
                    Log.println(level, tag, line);
                    startIndex = bound;
                } while (startIndex < endOfLine);
                // Steps past the newline itself.
                startIndex++;
            }
        }
    }

}
