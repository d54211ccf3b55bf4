package app.screen;

/**
 * What hosts a purchase screen (the view it is shown in).
 */
public interface ScreenHost {
}
