/*
 * Static helpers that create android.media.metrics NetworkEvent and TrackChangeEvent builders, set
 * single fields on a TrackChangeEvent builder, and read the rounded corner at each screen position
 * from WindowInsets. Each method is one direct call on the platform object it is given, and the
 * class holds no state. Callers own each builder and must build and report the event themselves.
 */
package app.platform.handlers;

import android.media.metrics.NetworkEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class PlatformEventBuilders {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    /**
     * The int goes straight to the TrackChangeEvent.Builder constructor as its track type, with no
     * check here.
     */
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    /**
     * The four corner getters pass the platform RoundedCorner position constants: 0 top-left, 1
     * top-right, 2 bottom-right, 3 bottom-left. The result can be null when the display reports no
     * rounded corner at that position.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(3);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(2);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }

    public static void setTrackCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void setTrackContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    public static void setTrackSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    /**
     * 0 and 1 are TrackChangeEvent's TRACK_STATE_OFF and TRACK_STATE_ON values.
     */
    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void setTrackVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }
}
