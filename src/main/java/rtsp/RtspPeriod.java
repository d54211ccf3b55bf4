/*
 * Collects an RTSP source's track loaders and its timeline holder, plus the two failure slots that
 * SessionCallback fills. playbackException takes errors after track setup and preparationError
 * takes a failed timeline request. maybeFinishPrepare, run through RtspRunnable on the handler,
 * marks the period prepared.
 */
package rtsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.os.Handler;

/** The media period of an RTSP source: its track loaders, timeline and playback error. */
public final class RtspPeriod {
    public final Object rtpFactory;
    public final List trackLoaders = new ArrayList();
    public final SessionCallback loadCallback = new SessionCallback(this);
    public final SessionInfoHolder sessionInfo = new SessionInfoHolder();
    public final Handler handler;
    public IOException playbackException;
    public IOException preparationError;
    public boolean prepared;

    public RtspPeriod(Object rtpFactory, Handler handler) {
        this.rtpFactory = rtpFactory;
        this.handler = handler;
    }

    /** Prepared once every track has a loader running. */
    public void maybeFinishPrepare() {
        // Returns and leaves prepared unchanged as soon as any wrapper's loader has no current; an
        // empty list sets prepared to false.
        for (Object wrapper : trackLoaders) {
            if (((RtspLoaderWrapper) wrapper).loader.current == null) {
                return;
            }
        }
        prepared = !trackLoaders.isEmpty();
    }
}
