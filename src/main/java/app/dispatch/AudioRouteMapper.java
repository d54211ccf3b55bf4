package app.dispatch;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

import java.util.Arrays;

/** Works out the audio capabilities of the device the output is routed to. */
public final class AudioRouteMapper {
    private static final int DEFAULT_CHANNELS = 2;

    private AudioRouteMapper() {
    }

    /**
     * A device that lists no encodings or channel counts takes any PCM: 16-bit stereo. The
     * context and attributes do not narrow the device's own lists.
     */
    public static Capabilities mapRoute(Object context, Object attributes, AudioDeviceInfo device) {
        int[] encodings = device.getEncodings() == null ? new int[0] : device.getEncodings().clone();
        if (encodings.length == 0) {
            encodings = new int[]{AudioFormat.ENCODING_PCM_16BIT};
        }
        Arrays.sort(encodings);
        int maxChannels = 0;
        int[] channelCounts = device.getChannelCounts();
        for (int count : channelCounts == null ? new int[0] : channelCounts) {
            maxChannels = Math.max(maxChannels, count);
        }
        return new Capabilities(encodings, maxChannels == 0 ? DEFAULT_CHANNELS : maxChannels);
    }

    /** The encodings (sorted) and the largest channel count a route plays. */
    public static final class Capabilities {
        public final int[] encodings;
        public final int maxChannelCount;

        public Capabilities(int[] encodings, int maxChannelCount) {
            this.encodings = encodings;
            this.maxChannelCount = maxChannelCount;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Capabilities && maxChannelCount == ((Capabilities) other).maxChannelCount
                    && Arrays.equals(encodings, ((Capabilities) other).encodings);
        }

        @Override
        public int hashCode() {
            return 31 * Arrays.hashCode(encodings) + maxChannelCount;
        }
    }
}
