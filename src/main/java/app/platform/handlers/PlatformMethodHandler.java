/*
 * Answers platform-channel method calls for the main activity, and each instance serves one kind:
 * theme preference, Play subscription management, system haptic settings, the Play Store product
 * page, or keeping the screen on. handleMethodCall reads the method name from the KeysetManager's
 * target and the argument from extra or getOption, then acts on the activity. Each path that
 * returns normally reports through exactly one of success, error or notImplemented, and a method
 * name that doesn't match the instance's kind gets notImplemented.
 */
package app.platform.handlers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.belnolin.wristrehab.MainActivity;

import app.bridge.Texts;

import db.ArrayUtils;

import reply.CallResult;

import objects.ObjectsUtil;

import app.keyset.KeysetManager;

import channel.CallHandler;

public final class PlatformMethodHandler implements CallHandler {
    /** Selects which platform call this handler answers. */
    public final int kind;
    /**
     * Context for every action: starting intents, the content resolver, the package name and the
     * window.
     */
    public final MainActivity activity;

    public PlatformMethodHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleMethodCall(KeysetManager keysetManager, CallResult result) {
        // Shared outcome flag that starts true; cases 2 and 3 set it false only when a setting
        // reads 0 or a launch fails, and report it as the success value.
        boolean outcome = true;
        final MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                if (!((String) keysetManager.target).equals("setThemePreference")) {
                    result.notImplemented();
                    return;
                }
                Object arguments = keysetManager.extra;
                String preference = arguments instanceof String ? (String) arguments : null;
                // Only the three literal values pass. A non-string argument becomes null, which
                // the list doesn't contain, so it is rejected here with invalid_theme_preference
                // before the try block.
                if (!ArrayUtils.toList(new String[]{"system", "light", "dark"}).contains(preference)) {
                    result.error("invalid_theme_preference", null, null);
                    return;
                }
                try {
                    if (preference == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    activity.setNightMode(preference);
                    result.success(null);
                } catch (Exception unused) {
                    // Any exception while applying the mode is reported as
                    // startup_theme_unavailable instead of propagating.
                    result.error("startup_theme_unavailable", null, null);
                }
                return;
            }
            case 1:
                if (!((String) keysetManager.target).equals("openSubscriptions")) {
                    result.notImplemented();
                    return;
                }
                String url = (String) keysetManager.getOption("url");
                // Without a url option, the Play account subscriptions page is used, with this
                // app's package name appended as the package query value.
                Uri uri = Uri.parse(url == null ? Texts.concat("https://play.google.com/store/account/subscriptions?package=", activity.getPackageName()) : url);
                // The default url and a caller-supplied url must both use the https scheme on host
                // play.google.com. A plain http url on that host, or any other host, is refused
                // before an intent starts.
                if (!ObjectsUtil.equal(uri.getScheme(), "https") || !ObjectsUtil.equal(uri.getHost(), "play.google.com")) {
                    result.error("subscription_management_unavailable", null, null);
                    return;
                }
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    result.success(null);
                    return;
                } catch (Exception unused) {
                    result.error("subscription_management_unavailable", null, null);
                    return;
                }
            case 2:
                String method = (String) keysetManager.target;
                if (method.equals("isSystemHapticEnabled")) {
                    // A missing setting reads as 1, so haptics count as enabled unless the stored
                    // value is exactly 0.
                    if (Settings.System.getInt(activity.getContentResolver(), "haptic_feedback_enabled", 1) == 0) {
                        outcome = false;
                    }
                    result.success(Boolean.valueOf(outcome));
                    return;
                } else if (method.equals("openSystemHapticSettings")) {
                    try {
                        activity.startActivity(new Intent("android.settings.SOUND_SETTINGS"));
                    } catch (Exception unused2) {
                        // If the sound settings screen can't be opened, the general settings
                        // screen is tried. The result is true if either screen opens, and false
                        // only when both launches throw.
                        try {
                            activity.startActivity(new Intent("android.settings.SETTINGS"));
                            outcome = true;
                        } catch (Exception unused1) {
                            outcome = false;
                        }
                    }
                    result.success(Boolean.valueOf(outcome));
                    return;
                } else {
                    result.notImplemented();
                    return;
                }
            case 3:
                if (!((String) keysetManager.target).equals("openProductPage")) {
                    result.notImplemented();
                    return;
                }
                try {
                    // setPackage limits the view intent to the Play Store app. If it can't start,
                    // for example when no activity handles it, the call still succeeds, with false
                    // as its value instead of an error.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())).setPackage("com.android.vending"));
                } catch (Exception unused) {
                    outcome = false;
                }
                result.success(Boolean.valueOf(outcome));
                return;
            default: {
                if (!((String) keysetManager.target).equals("setKeepScreenOn")) {
                    result.notImplemented();
                    return;
                }
                Object arguments = keysetManager.extra;
                // A missing or non-Boolean argument counts as false, so it clears the flag instead
                // of failing.
                Boolean keepScreenOn = arguments instanceof Boolean ? (Boolean) arguments : null;
                if (keepScreenOn != null ? keepScreenOn.booleanValue() : false) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                result.success(null);
                return;
            }
        }
    }
}
