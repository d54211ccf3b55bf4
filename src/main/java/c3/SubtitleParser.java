/*
 * Parsers read length bytes of data from offset and deliver their cues to the output consumer
 * instead of returning them.
 */
package c3;

/** Subtitle parser: parses one sample and hands the cues to the consumer. */
public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, OutputOptions options, d1.OutputConsumer output);

    /** How cues of one sample replace earlier ones (2: each sample replaces all). */
    int getCueReplacementBehavior();
}
