/*
 * Enumerates screen states; INITIAL is the only one defined.
 */
package app.screen;

public enum ScreenStates {
    INITIAL
}
