package app.platform.handlers;

import android.window.SplashScreen;
import android.window.SplashScreenView;

/**
 * Once this listener is set, the app must remove the splash view itself, and this does so at once.
 */
public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {

    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        // Removes the splash screen view without running an exit animation
        splashScreenView.remove();
    }
}
