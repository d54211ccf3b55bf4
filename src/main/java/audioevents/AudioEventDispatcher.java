/*
 * Pairs the handler that events are posted on with the listener that receives them. The nested
 * Listener covers track release, buffer underruns and sink errors, so one listener receives all
 * three.
 */
package audioevents;

import android.os.Handler;

import app.dispatch.ReleaseNotice;

/** Posts the audio renderer's events to its listener on handler (null: no events). */
public class AudioEventDispatcher {
    public interface Listener {
        void onAudioTrackReleased(ReleaseNotice notice);

        void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        void onAudioSinkError(Exception error);
    }

    public final Handler handler;
    public final Listener listener;

    public AudioEventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
