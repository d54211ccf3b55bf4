/*
 * Wraps a track-release notice for a ReleaseListener as a Runnable that can be handed to whichever
 * thread runs it.
 */
package androidx.lifecycle;

import audio.ReleaseListener;

/** Runnable of one kind; kind 20 tells target, a ReleaseListener, that its track was released. */
public final class ReleaseNotifier implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseNotifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ((ReleaseListener) target).onAudioTrackReleased();
                break;
            default:
                // Any other kind fails when run, not when built, so a wrong kind only surfaces on
                // the thread that executes it.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
