package adid;

import android.app.Application;

import java.io.IOException;

import playservices.ServicesUnavailableException;
import services.AdIdInfo;

/**
 * Stand-in for the Play services advertising-id client. There are no Play services here, so it
 * reports them unavailable unless a test installs the info (or failure) the service would give.
 */
public final class AdIdClient {
    /** An AdIdInfo to answer with, or an IOException/RuntimeException to throw. */
    public static Object answer;

    private AdIdClient() {
    }

    /**
     * Answers on any thread; the Play services client throws IllegalStateException when called on
     * the main thread.
     */
    public static AdIdInfo getInfo(Application application) throws IOException, ServicesUnavailableException {
        Object current = answer;
        if (current instanceof AdIdInfo) {
            return (AdIdInfo) current;
        }
        if (current instanceof IOException) {
            throw (IOException) current;
        }
        if (current instanceof RuntimeException) {
            throw (RuntimeException) current;
        }
        throw new ServicesUnavailableException("Google Play services is not available on this device");
    }
}
