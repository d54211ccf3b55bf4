package clients;

import android.content.Context;

import settings.ClientSettings;

/** Stands in for a Play services API client; it binds to no service, it only holds its context and settings. */
public class ServiceClient {
    /** The API the clients are created for. */
    public static final Object registry = "Blockstore.API";

    public final Context context;
    public final ClientSettings settings;

    public ServiceClient(Context context, ClientSettings settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.settings = settings;
    }
}
