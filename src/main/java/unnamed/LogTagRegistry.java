/*
 * Routes java.util.logging loggers to logcat. register stores an optional tag per logger name in
 * loggerTags and attaches LogcatHandler.INSTANCE to the named logger once. It also cuts the logger
 * off from its parent handlers and sets its level to FINE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The loggers whose records go to logcat, and the logcat tag of each.
 */
public class LogTagRegistry {

    public static final LogTagRegistry INSTANCE = new LogTagRegistry();

    /** Logcat tag by logger name; a logger without one logs under its own name. */
    public static final Map<String, String> loggerTags = new HashMap<>();

    /** Keeps the registered loggers alive; the log manager holds them only weakly. */
    public final List<Logger> loggers = new ArrayList<>();

    /** Sends the records of the named logger to logcat, under the tag when it is not null. */
    public synchronized void register(String loggerName, String tag) {
        // A null tag leaves any earlier tag for that name in place, and a later non-null tag
        // replaces it.
        if (tag != null) {
            loggerTags.put(loggerName, tag);
        }
        Logger logger = Logger.getLogger(loggerName);
        // getLogger returns the same Logger while this list keeps it referenced, so registering a
        // name twice adds the handler only once.
        if (!loggers.contains(logger)) {
            loggers.add(logger);
            logger.addHandler(LogcatHandler.INSTANCE);
            // Without this, records would also reach the parent handlers and could be logged a
            // second time.
            logger.setUseParentHandlers(false);
            logger.setLevel(Level.FINE);
        }
    }
}
