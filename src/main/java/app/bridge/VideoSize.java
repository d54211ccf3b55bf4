/*
 * Carries a decoded video's width and height in pixels as immutable fields.
 */
package app.bridge;

/** Size of the decoded video, in pixels. */
public class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
