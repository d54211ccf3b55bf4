/*
 * Builds a log line only when asked: invoke() picks one fixed English message by messageKind and
 * puts the result of j_2.f0 on source.a() in front of it. text() and the Kotlin Function0 entry
 * point both lead to the same switch, and each call builds the string again, so nothing is cached
 * between calls.
 */
package app.task;

import b8.LogIntent;

import db.j_2;

import kotlin.jvm.internal.Lambda;

/**
 * Builds one fixed log message, chosen by messageKind, only when invoke() is called.
 */
public final class LogMessageProvider extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the message; 0 to 28 have their own text, and any other value, negative ones
     * included, yields the default pending-purchases text.
     */
    public final int messageKind;
    /**
     * Its a() result feeds the prefix of every message, so the same kind gives different text for
     * different intents.
     */
    public final LogIntent source;

    public LogMessageProvider(LogIntent source, int messageKind) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.messageKind = messageKind;
        this.source = source;
    }

    /** For callers that name the intent as logging.LogLevel, whose constants are LogIntent's. */
    public LogMessageProvider(logging.LogLevel source, int messageKind) {
        // The lookup goes through name(), so a LogLevel constant with no LogIntent constant of the
        // same name makes valueOf fail when this object is constructed.
        this(LogIntent.valueOf(source.name()), messageKind);
    }

    /**
     * Returns the same value as invoke(), built again on each call.
     */
    public final Object text() {
        return invoke();
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch computes the same prefix from source.a() before concatenating, so j_2.f0
        // runs on every call.
        switch (this.messageKind) {
            case 0:
                // Each literal starts with a space, which separates it from the prefix.
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Google Advertising ID is all zeros, ignoring. Make sure you've added the 'com.google.android.gms.permission.AD_ID' permission in your AndroidManifest file.");
            case 1:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" NoSuchMethodError when getting advertising identifier. com.google.android.gms.ads library is not available.");
            case 2:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Purchases is being configured using a proxy for RevenueCat");
            case 3:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" We were expecting to be able to return a cached response, but we can't find it. Retrying call with a new ETag");
            case 4:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Starting shared preferences migration from legacy to RevenueCat-specific preferences");
            case 5:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Finished shared preferences migration from legacy to RevenueCat-specific preferences");
            case 6:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Couldn't acknowledge purchase after restoring it, this most likely means the subscription has expired already or the product has already been acknowledged.");
            case 7:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Billing Service disconnected");
            case 8:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Couldn't consume purchase after restoring it, this most likely means the product has already been consumed.");
            case 9:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" productId list is empty, skipping queryProductDetailsAsync call");
            case 10:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Purchase history is empty.");
            case 11:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Cleaning previously sent tokens");
            case 12:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Configuring with UI preview mode user ID");
            case 13:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Identifying with empty App User ID will be treated as anonymous.");
            case 14:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" The App User ID passed to configure differs from the cached App User ID. This does not automatically log in or alias the cached user. Call logIn with the new App User ID to transfer purchases and attributes.");
            case 15:
                // The %s stays in the returned text; nothing here substitutes a value, so the
                // caller must format it.
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Setting new anonymous App User ID - %s");
            case 16:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Called logOut but the current user is anonymous");
            case 17:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Logged out successfully");
            case 18:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Start Offerings update from network.");
            case 19:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Offerings cache is stale, updating from network in foreground");
            case 20:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Vending Offerings from cache");
            case 21:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Vending CustomerInfo from cache.");
            case 22:
                // Kinds 21 and 22 return identical text.
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Vending CustomerInfo from cache.");
            case 23:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" No cached CustomerInfo, fetching from network.");
            case 24:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" CustomerInfo updated from network.");
            case 25:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" CustomerInfo updated from syncing pending purchases.");
            case 26:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Listener set");
            case 27:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" CustomerInfo updated, sending to listener.");
            case 28:
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" Sending latest CustomerInfo to listener.");
            default:
                // Also serves kind 29, the last kind in use, as well as any unlisted value.
                return j_2.f0(this.source.a(), "", null, null, null, 62).concat(" No pending purchases to sync");
        }
    }
}
