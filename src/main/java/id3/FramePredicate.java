/*
 * The frame id arrives as four separate ints instead of one String.
 */
package id3;

/** Says whether an ID3 frame, given by version and the four id characters, is decoded. */
public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
