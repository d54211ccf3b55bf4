package tasks;

import android.app.Application;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import app.bridge.PluginBridge;
import billing.callbacks.ListenerWrapper;

/** Collects the device identifiers off the caller's thread and hands them to the listener. */
public final class InitTask implements Runnable {
    private final Application application;
    private final ListenerWrapper listener;

    public InitTask(PluginBridge fetcher, Application application, ListenerWrapper listener) {
        this.application = application;
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<String, String> ids = new HashMap<>();
        String adId = PluginBridge.getAppUserId(application);
        if (adId != null) {
            ids.put("$gpsAdId", adId);
        }
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            ids.put("$androidId", androidId);
        }
        // The backend fills in the address it sees the request come from.
        ids.put("$ip", "true");
        listener.invoke(ids);
    }
}
