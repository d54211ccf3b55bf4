/*
 * Turns a routed AudioDeviceInfo into Capabilities: the sorted, de-duplicated encodings of its
 * audio profiles and the largest channel count any profile's channel masks allow. Capabilities
 * compares by value so AudioRouteHandler can tell real changes from repeats.
 */
package app.dispatch;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioProfile;

import java.util.Arrays;
import java.util.TreeSet;

/** Works out the audio capabilities of the device the output is routed to. */
public final class AudioRouteMapper {
    private static final int DEFAULT_CHANNELS = 2;

    private AudioRouteMapper() {
    }

    /**
     * The encodings and channel counts of the device's audio profiles. A device that lists no
     * profile takes any PCM: 16-bit stereo. The context and attributes do not narrow the list.
     */
    public static Capabilities mapRoute(Object context, Object attributes, AudioDeviceInfo device) {
        // A TreeSet drops duplicate formats and keeps them ascending, so two mappings of the same
        // profiles yield equal arrays.
        TreeSet<Integer> encodings = new TreeSet<>();
        int maxChannels = 0;
        for (AudioProfile profile : device.getAudioProfiles()) {
            encodings.add(profile.getFormat());
            for (int mask : profile.getChannelMasks()) {
                // Channel count is the number of bits set in the mask; e.g. a mask with only the
                // front-left and front-right bits gives 2, and the largest over all masks wins.
                maxChannels = Math.max(maxChannels, Integer.bitCount(mask));
            }
        }
        // No profiles at all means no encodings, so 16-bit PCM is assumed as the one playable
        // encoding.
        if (encodings.isEmpty()) {
            encodings.add(AudioFormat.ENCODING_PCM_16BIT);
        }
        int[] sorted = new int[encodings.size()];
        int i = 0;
        for (int encoding : encodings) {
            sorted[i++] = encoding;
        }
        // Zero means no profile listed any channel mask, so the default of two channels is used
        // instead.
        return new Capabilities(sorted, maxChannels == 0 ? DEFAULT_CHANNELS : maxChannels);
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
            // Arrays.equals compares contents rather than identity, so two Capabilities built from
            // the same device are equal.
            return other instanceof Capabilities && maxChannelCount == ((Capabilities) other).maxChannelCount
                    && Arrays.equals(encodings, ((Capabilities) other).encodings);
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal Capabilities always hash alike.
            return 31 * Arrays.hashCode(encodings) + maxChannelCount;
        }
    }
}
