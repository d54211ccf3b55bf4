/*
 * Decodes a 32-bit MPEG audio frame header into public fields describing the frame: version, a
 * MIME type chosen by layer, sample rate, bitrate, samples per frame, frame length in bytes and
 * channel count. Callers pass the four header bytes packed big-endian into an int, call
 * parseHeader, and read the fields only after it returns true. Mp3Tables supplies the values for
 * each index. The sample rate is worked out before the bitrate and frame size because the size
 * formulas divide by it.
 */
package media.mp3;

import java.io.Serializable;

public final class Mp3FrameHeader {
    public int version;
    public int frameSize;
    public int sampleRate;
    public Serializable mimeType;
    public int channels;
    public int bitrate;
    public int samplesPerFrame;

    /**
     * Returns false for a header it cannot use: no sync, reserved version 1, reserved layer 0,
     * free or bad bitrate index 0 or 15, or reserved sample-rate index 3. Every rejection happens
     * before any field is written, so a false result leaves the previous values in place.
     */
    public boolean parseHeader(int headerData) {
        // The frame sync (top 11 bits) must be all ones.
        if ((headerData & -2097152) != -2097152) {
            return false;
        }
        // Version bits follow the MPEG audio header: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5 and 1
        // is reserved.
        int version = (headerData >>> 19) & 3;
        if (version == 1) {
            return false;
        }
        // Layer bits count down: 3 is Layer I, 2 is Layer II and 1 is Layer III.
        int layer = (headerData >>> 17) & 3;
        if (layer == 0) {
            return false;
        }
        int bitrateIndex = (headerData >>> 12) & 15;
        // Because 0 and 15 are rejected here, bitrateIndex - 1 below always stays within 0..13.
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return false;
        }
        int sampleRateIndex = (headerData >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return false;
        }
        this.version = version;
        this.mimeType = Mp3Tables.MIME_TYPES[3 - layer];
        int baseSampleRate = Mp3Tables.SAMPLE_RATES[sampleRateIndex];
        this.sampleRate = baseSampleRate;
        // MPEG-2 halves the base rate and MPEG-2.5 quarters it, so a base of 44100 becomes 22050
        // or 11025.
        if (version == 2) {
            this.sampleRate = baseSampleRate / 2;
        } else if (version == 0) {
            this.sampleRate = baseSampleRate / 4;
        }
        int padding = (headerData >>> 9) & 1;
        int samples = 1152;
        if (layer != 1) {
            if (layer != 2) {
                if (layer != 3) {
                    com.amazon.device.iap.internal.b.f_2.e();
                    return false;
                }
                samples = 384;
            }
        } else if (version != 3) {
            samples = 576;
        }
        this.samplesPerFrame = samples;
        if (layer == 3) {
            this.bitrate = version == 3 ? Mp3Tables.BITRATES_MPEG1_L1[bitrateIndex - 1] : Mp3Tables.BITRATES_MPEG2_L1[bitrateIndex - 1];
            this.frameSize = (((this.bitrate * 12) / this.sampleRate) + padding) * 4;
        } else {
            // For Layers II and III, padding adds a single byte. Layer III outside MPEG-1 uses 72
            // instead of 144 because its frames carry half as many samples.
            int coefficient = 144;
            if (version != 3) {
                this.bitrate = Mp3Tables.BITRATES_MPEG2_L2_L3[bitrateIndex - 1];
                if (layer == 1) {
                    coefficient = 72;
                }
                this.frameSize = ((coefficient * this.bitrate) / this.sampleRate) + padding;
            } else {
                this.bitrate = layer == 2 ? Mp3Tables.BITRATES_MPEG1_L2[bitrateIndex - 1] : Mp3Tables.BITRATES_MPEG1_L3[bitrateIndex - 1];
                // At a bitrate of 128000 and 44100 Hz with no padding, 144 * 128000 / 44100
                // truncates to 417 bytes.
                this.frameSize = ((this.bitrate * 144) / this.sampleRate) + padding;
            }
        }
        // Channel mode 3 is single channel, and the other three modes count as two channels.
        this.channels = ((headerData >> 6) & 3) == 3 ? 1 : 2;
        return true;
    }
}
