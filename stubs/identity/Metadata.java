package identity;

import gms.CallMetadata;

/** Stand-in: builds the metadata sent with each identity call. */
public final class Metadata {
    private Metadata() {
    }

    public static CallMetadata create() {
        return new CallMetadata();
    }
}
