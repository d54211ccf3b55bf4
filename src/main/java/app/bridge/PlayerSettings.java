package app.bridge;

/** A player error as the media-metrics tracker keeps it; PlaybackError implements it. */
public interface PlayerSettings {
}
