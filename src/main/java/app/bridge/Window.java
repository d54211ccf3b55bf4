/*
 * A mutable holder whose default position, in microseconds, a timeline fills.
 */
package app.bridge;

/** Scratch holder that a timeline fills with one window's data. */
public class Window {
    public long defaultPositionUs;
}
