/*
 * Before the base activity is created on Android 12 and later, reads the saved app settings JSON
 * from shared preferences and applies its theme preference as the application night mode, then
 * installs a splash-screen exit listener. Once a messenger is available, configureChannels
 * registers handlers on five app method channels, a sensors method channel and the video player
 * plugin. The five app channels all share one handler class bound to this activity, told apart by
 * an integer from 0 to 4.
 */
package com.belnolin.wristrehab;

import app.platform.handlers.PlatformMethodHandler;
import app.player.channel.VideoPlayerPlugin;
import app.plugins.sensors.DispatchingHandler;
import app.platform.handlers.SplashExitListener;

import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import db.ArrayUtils;

import activity.BaseActivity;

import codecs.MethodChannel;

import sensorstreams.SensorChannels;

import org.json.JSONObject;

public final class MainActivity extends BaseActivity {

    public static final int MARKER = 0;

    public final String membershipChannel = "com.belnolin.wristrehab/membership";
    public final String hapticChannel = "com.belnolin.wristrehab/haptic";
    public final String playStoreChannel = "com.belnolin.wristrehab/play_store";
    public final String windowChannel = "com.belnolin.wristrehab/window";
    public final String startupThemeChannel = "com.belnolin.wristrehab/startup_theme";

    // Maps "light" to 1, "dark" to 2 and anything else to 0 (follow the system).
    public final void setNightMode(String mode) {
        // Below Android 12 the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Callers must pass a non-null mode; onCreate never passes null.
            int mapped = mode.equals("light") ? UiModeManager.MODE_NIGHT_NO : (mode.equals("dark") ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_AUTO);
            UiModeManager uiModeManager = getSystemService(UiModeManager.class);
            // If the service is unavailable, the night mode is simply left unchanged.
            if (uiModeManager != null) {
                uiModeManager.setApplicationNightMode(mapped);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Stays "system" unless a valid saved value is found, which setNightMode maps to
        // follow-the-system.
        String mode = "system";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Malformed JSON or a non-string stored value is swallowed here, leaving mode as
            // "system".
            try {
                SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
                String settingsJson = prefs.getString("flutter.app_settings_v1", null);
                if (settingsJson != null) {
                    JSONObject settings = new JSONObject(settingsJson);
                    // For {"themePreference":"dark"} this gives "dark", and mode becomes "dark".
                    String savedMode = settings.optString("themePreference", "system");
                    // Values outside the three accepted ones are dropped, so "sepia" leaves mode
                    // at "system".
                    if (!ArrayUtils.toList(new String[]{"system", "light", "dark"}).contains(savedMode)) {
                        savedMode = null;
                    }
                    if (savedMode != null) {
                        mode = savedMode;
                    }
                }
            } catch (Exception e) {
            }
            // Failures while applying the mode are ignored so startup continues.
            try {
                setNightMode(mode);
            } catch (Exception e) {
            }
        }

        // The night mode is applied before this call, so base-class creation already sees it.
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // getSplashScreen exists only from Android 12, hence the version check.
            getSplashScreen().setOnExitAnimationListener(new SplashExitListener());
        }
    }

    @Override
    public void configureChannels(qa.BinaryMessenger messenger) {
        new MethodChannel(messenger, startupThemeChannel).setMethodCallHandler(new PlatformMethodHandler(this, 0));
        new MethodChannel(messenger, membershipChannel).setMethodCallHandler(new PlatformMethodHandler(this, 1));
        new MethodChannel(messenger, hapticChannel).setMethodCallHandler(new PlatformMethodHandler(this, 2));
        new MethodChannel(messenger, playStoreChannel).setMethodCallHandler(new PlatformMethodHandler(this, 3));
        new MethodChannel(messenger, windowChannel).setMethodCallHandler(new PlatformMethodHandler(this, 4));
        // The sensors channel instead gets a dispatching handler with code 0 that wraps a
        // SensorChannels bound to this activity.
        new MethodChannel(messenger, "dev.fluttercommunity.plus/sensors/method").setMethodCallHandler(new DispatchingHandler(0, new SensorChannels(this)));
        VideoPlayerPlugin.register(messenger);
    }
}
