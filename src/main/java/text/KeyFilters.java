/*
 * Tells generated anonymous ids apart from others: both the prefix and an exact length of 47 must
 * match.
 */
package text;

/**
 * App user ids the SDK made up itself ("$RCAnonymousID:..."); their attributes are never posted.
 */
public final class KeyFilters {
    private KeyFilters() {
    }

    public static boolean isInternalKey(String appUserId) {
        return appUserId.startsWith("$RCAnonymousID:") && appUserId.length() == 47;
    }
}
