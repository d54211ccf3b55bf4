/*
 * Formats the tag from the prefix and priority, then calls the handler method that matches the
 * priority's ordinal.
 */
package logs;

import purchasescore.LogPriority;

/** Sends one message to the handler method of its priority, tagged prefix + priority name. */
public final class LogPriority_log {
    private LogPriority_log() {
    }

    public static void log(LogPriority priority, StringBuilder prefix, common.LogHandler handler, String message) {
        String tag = logging.LogFormatter.format(priority, prefix);
        // Ordinals 0 to 3 map to verbose, debug, info and warn. Anything else goes to error, which
        // takes no tag, so the prefix appears nowhere in that line.
        switch (priority.ordinal()) {
            case 0:
                handler.verbose(tag, message);
                break;
            case 1:
                handler.debug(tag, message);
                break;
            case 2:
                handler.info(tag, message);
                break;
            case 3:
                handler.warn(tag, message);
                break;
            default:
                handler.error(message, null);
                break;
        }
    }
}
