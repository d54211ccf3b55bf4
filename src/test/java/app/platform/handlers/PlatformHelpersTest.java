/*
 * Runs under Robolectric and checks PlatformEventBuilders and SplashExitListener against real
 * Android platform types. Corner getters read the WindowInsets corner at their own position. The
 * track-change helpers fill a TrackChangeEvent.Builder that the test then builds. The splash exit
 * listener hides the splash view.
 */
package app.platform.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.window.SplashScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    @Test
    public void roundedCornersComeFromTheirPositions() {
        // Each corner gets a distinct radius (1, 2, 3), so a getter that read the wrong position
        // would return a different radius.
        WindowInsets insets = new WindowInsets.Builder()
                .setRoundedCorner(RoundedCorner.POSITION_TOP_LEFT, new RoundedCorner(RoundedCorner.POSITION_TOP_LEFT, 1, 1, 1))
                .setRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT, new RoundedCorner(RoundedCorner.POSITION_TOP_RIGHT, 2, 9, 1))
                .setRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT, new RoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT, 3, 9, 9))
                .build();
        assertEquals(1, PlatformEventBuilders.getTopLeftCorner(insets).getRadius());
        assertEquals(2, PlatformEventBuilders.getTopRightCorner(insets).getRadius());
        assertEquals(3, PlatformEventBuilders.getBottomRightCorner(insets).getRadius());
        // No corner is set at bottom-left, so its getter returns null instead of a default corner.
        assertNull(PlatformEventBuilders.getBottomLeftCorner(insets));
    }

    @Test
    public void trackChangeBuilderTakesTheSetValues() {
        // The track type is fixed when the builder is created; bitrate, channel count and codec
        // name are set afterwards and must all show up in the built event.
        TrackChangeEvent.Builder builder = PlatformEventBuilders.newTrackChangeBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO);
        PlatformEventBuilders.setTrackBitrate(builder, 128000);
        PlatformEventBuilders.setTrackChannelCount(builder, 2);
        PlatformEventBuilders.setTrackCodecName(builder, "avc1");
        TrackChangeEvent event = builder.build();
        assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO, event.getTrackType());
        assertEquals(128000, event.getBitrate());
        assertEquals(2, event.getChannelCount());
        assertEquals("avc1", event.getCodecName());
    }

    @Test
    public void splashExitRemovesTheSplashView() {
        // The splash view is attached to a parent before the listener runs, and the test checks
        // that it is GONE afterwards.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        SplashScreenView splash = new SplashScreenView(activity);
        parent.addView(splash);
        new SplashExitListener().onSplashScreenExit(splash);
        assertEquals(View.GONE, splash.getVisibility());
    }
}
