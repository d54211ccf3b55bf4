/*
 * Launches the app with AppLauncher and calls each platform channel under the app's prefix. Each
 * test checks the reply and the Android side effect: window flags, night mode on UiModeManager,
 * started intents and system settings. Error replies are FlutterException objects, compared by
 * code. The last test seeds the Flutter shared preferences before launch and installs a shadow
 * that keeps the splash screen's exit listener, to check that the saved theme is applied during
 * startup.
 */
package com.belnolin.wristrehab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;
import android.window.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import codecs.FlutterException;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelsTest {
    /**
     * Each channel name is this prefix followed by a short channel id.
     */
    private static final String PREFIX = "com.belnolin.wristrehab/";

    private static int nightMode(MainActivity activity) {
        // Reads back the night mode the app last set through UiModeManager.
        return shadowOf(activity.getSystemService(UiModeManager.class)).getApplicationNightMode();
    }

    private static String errorCode(Object reply) {
        // If the reply was not an error, the cast throws and the test fails.
        return ((FlutterException) reply).code;
    }

    @Test
    public void keepScreenOnSetsAndClearsTheWindowFlag() {
        AppLauncher app = new AppLauncher();
        // A successful call that returns nothing replies null.
        assertEquals(null, app.call(PREFIX + "window", "setKeepScreenOn", true));
        assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        app.call(PREFIX + "window", "setKeepScreenOn", false);
        assertEquals(0, app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void themePreferenceSetsNightModeOrRefusesUnknownValue() {
        AppLauncher app = new AppLauncher();
        assertEquals(null, app.call(PREFIX + "startup_theme", "setThemePreference", "dark"));
        assertEquals(UiModeManager.MODE_NIGHT_YES, nightMode(app.activity));
        // An unknown preference is refused with invalid_theme_preference, and the earlier mode is
        // not changed by the reply.
        assertEquals("invalid_theme_preference", errorCode(app.call(PREFIX + "startup_theme", "setThemePreference", "blue")));
    }

    @Test
    public void subscriptionsOpenTheStorePageOrRefuseOtherHosts() {
        AppLauncher app = new AppLauncher();
        // With no arguments, the Play subscriptions page for this package is opened.
        assertEquals(null, app.call(PREFIX + "membership", "openSubscriptions", null));
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.belnolin.wristrehab", intent.getDataString());
        // A url argument pointing at any other host is refused.
        assertEquals("subscription_management_unavailable",
                errorCode(app.call(PREFIX + "membership", "openSubscriptions", Collections.singletonMap("url", "http://example.com"))));
    }

    @Test
    public void hapticsFollowTheSystemSettingAndOpenSoundSettings() {
        AppLauncher app = new AppLauncher();
        assertEquals(true, app.call(PREFIX + "haptic", "isSystemHapticEnabled", null));
        // The default reads as enabled; writing 0 to haptic_feedback_enabled makes the reply
        // false.
        Settings.System.putInt(app.activity.getContentResolver(), "haptic_feedback_enabled", 0);
        assertEquals(false, app.call(PREFIX + "haptic", "isSystemHapticEnabled", null));
        assertEquals(true, app.call(PREFIX + "haptic", "openSystemHapticSettings", null));
        // Opening the haptic settings goes to the system sound settings screen.
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(app.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void productPageOpensInTheStoreApp() {
        AppLauncher app = new AppLauncher();
        assertEquals(true, app.call(PREFIX + "play_store", "openProductPage", null));
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent names the store's package, so it opens in that app rather than in a chooser.
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(intent.getDataString().contains("com.belnolin.wristrehab"));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        AppLauncher app = new AppLauncher();
        // No handler exists for vibrate, so the empty reply maps to "not implemented".
        assertEquals("not implemented", app.call(PREFIX + "haptic", "vibrate", null));
    }

    /** Keeps the exit listener that Robolectric's splash screen drops. */
    @Implements(Activity.class)
    public static class RecordingSplashActivity extends ShadowActivity {
        /**
         * Static so the test can read the listener after launch without getting hold of the shadow
         * instance.
         */
        static SplashScreen.OnExitAnimationListener listener;

        @Implementation
        @Override
        protected SplashScreen getSplashScreen() {
            // The theme setter does nothing; only the listener is recorded.
            return new SplashScreen() {
                @Override
                public void setOnExitAnimationListener(SplashScreen.OnExitAnimationListener exitListener) {
                    listener = exitListener;
                }

                @Override
                public void clearOnExitAnimationListener() {
                    listener = null;
                }

                @Override
                public void setSplashScreenTheme(int themeId) {
                }
            };
        }
    }

    @Test
    @Config(shadows = RecordingSplashActivity.class)
    public void savedThemeIsAppliedBeforeStartAndUnknownOnesAreIgnored() {
        // The preference must be written before launch, because the activity reads it while
        // starting.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.app_settings_v1", "{\"themePreference\":\"light\"}").commit();
        AppLauncher app = new AppLauncher();
        // A saved "light" maps to MODE_NIGHT_NO.
        assertEquals(UiModeManager.MODE_NIGHT_NO, nightMode(app.activity));
        // A non-null listener shows the app registered an exit listener on the splash screen
        // during startup.
        assertNotNull(RecordingSplashActivity.listener);

        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.app_settings_v1", "{\"themePreference\":\"sepia\"}").commit();
        MainActivity unknown = new AppLauncher().activity;
        // An unrecognised saved value falls back to MODE_NIGHT_AUTO instead of failing startup.
        assertEquals(UiModeManager.MODE_NIGHT_AUTO, nightMode(unknown));
    }
}
