/*
 * Tracks registered codecs in a set. unregister tells the platform controller only when the codec
 * was actually in the set and a controller exists, so a repeated unregister does nothing.
 */
package audio;

import java.util.HashSet;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

/** The codecs registered for loudness control (API 35): controller may be null. */
public final class LoudnessController {
    public final Object controller;
    public final Object codecs = new HashSet<MediaCodec>();

    public LoudnessController(Object controller) {
        this.controller = controller;
    }

    public void unregister(MediaCodec codec) {
        if (((HashSet) codecs).remove(codec) && controller != null) {
            ((LoudnessCodecController) controller).removeMediaCodec(codec);
        }
    }
}
