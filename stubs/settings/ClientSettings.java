package settings;

/** Stands in for the Play services client settings (api options, looper, account); defaults only. */
public final class ClientSettings {
    public final android.os.Looper looper = android.os.Looper.getMainLooper();
}
