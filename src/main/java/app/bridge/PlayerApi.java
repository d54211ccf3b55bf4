package app.bridge;

/** The player as the media period tracker takes it; Player extends it. */
public interface PlayerApi {
}
