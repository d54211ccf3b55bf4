/*
 * Packs one of three audio events, track released, sink error or underrun, into a Runnable, chosen
 * by which constructor built it. run reads the dispatcher's listener when it runs, not when the
 * task is made, and drops the event if no listener is set then. Fields the chosen event does not
 * use are left zero or null.
 */
package app.dispatch;

import audioevents.AudioEventDispatcher;

/** Delivers one audio event to the dispatcher's listener, on the dispatcher's handler. */
public final class DispatchTask implements Runnable {
    private final AudioEventDispatcher dispatcher;
    private final ReleaseNotice notice;
    private final int bufferSize;
    private final long bufferSizeMs;
    private final long elapsedSinceLastFeedMs;
    private final Exception error;

    /** A track released event. */
    public DispatchTask(AudioEventDispatcher dispatcher, ReleaseNotice notice, int unused) {
        this.dispatcher = dispatcher;
        this.notice = notice;
        this.bufferSize = 0;
        this.bufferSizeMs = 0;
        this.elapsedSinceLastFeedMs = 0;
        this.error = null;
    }

    /** An audio sink error event. */
    public DispatchTask(AudioEventDispatcher dispatcher, Exception error, int unused) {
        this.dispatcher = dispatcher;
        this.notice = null;
        this.bufferSize = 0;
        this.bufferSizeMs = 0;
        this.elapsedSinceLastFeedMs = 0;
        this.error = error;
    }

    /** An underrun event. */
    public DispatchTask(AudioEventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = dispatcher;
        this.notice = null;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
        this.error = null;
    }

    @Override
    public void run() {
        // Reading the field once keeps the null check and the call on the same listener even if
        // the field is changed meanwhile.
        AudioEventDispatcher.Listener listener = dispatcher.listener;
        if (listener == null) {
            return;
        }
        // The event kind is inferred from the fields: a notice wins, then an error, otherwise an
        // underrun; so a null notice or error given to its constructor falls through to an
        // underrun report with all-zero values.
        if (notice != null) {
            listener.onAudioTrackReleased(notice);
        } else if (error != null) {
            listener.onAudioSinkError(error);
        } else {
            listener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }
}
