package app.dispatch;

/** Tells the renderer's listener that an AudioTrack was released. */
public final class ReleaseNotice {
}
