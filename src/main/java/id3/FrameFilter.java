/*
 * accept gets the tag's major version and the frame id decoded as ISO-8859-1 text.
 */
package id3;

/** Chooses which ID3 frames are decoded. */
public interface FrameFilter {
    boolean accept(int majorVersion, String frameId);
}
