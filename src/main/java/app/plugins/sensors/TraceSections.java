package app.plugins.sensors;

import android.os.Trace;

import tracing.TraceNames;

/** Helpers for beginning trace sections with length-limited names. */
public abstract class TraceSections implements AutoCloseable {
  /** A trace name is truncated if its length reaches this limit. */
  private static final int TRACE_NAME_MAX_LENGTH = 124;

  private static final String TRACE_NAME_TRUNCATED_PLACEHOLDER = "...";

  /** Limits {@code traceName}'s length to meet the trace system's limitations. */
  public static String truncateTraceName(String traceName) {
    // Names shorter than 124 characters pass unchanged. From 124 characters up, the name is cut to
    // 124 and "..." is appended. For example, 124 or 200 characters both become 127.
    return traceName.length() < TRACE_NAME_MAX_LENGTH
        ? traceName
        : traceName.substring(0, TRACE_NAME_MAX_LENGTH) + TRACE_NAME_TRUNCATED_PLACEHOLDER;
  }

  public static void beginTraceSection(String sectionName) {
    // Truncation happens before normalization, so normalize always receives at most 127
    // characters.
    Trace.beginSection(TraceNames.normalize(truncateTraceName(sectionName)));
  }
}
