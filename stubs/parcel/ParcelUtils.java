package parcel;

/** Stand-in for the Play services parcel helper; reading CODE loads it. */
public final class ParcelUtils {
    public static int CODE = 0;

    private ParcelUtils() {
    }
}
