/*
 * Holds a handler bound to the main looper, created with the object, and the sink events go to,
 * which stays null until set.
 */
package app.events.bridge;

import android.os.Handler;
import android.os.Looper;

import messaging.EventSink;

/**
 * Hands purchases events to the UI side: they are posted on the main thread's handler and emitted
 * on the sink, the UI side's channel (null until one is attached).
 */
public final class EventDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EventSink sink;
}
