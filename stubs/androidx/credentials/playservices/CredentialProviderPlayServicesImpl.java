// Stand-in for the Play-services credential provider: its task success lambdas hand the result
// to the caller's callback.
package androidx.credentials.playservices;

import credentials.CredentialCallback;
import credentials.CredentialStateCallback;

public final class CredentialProviderPlayServicesImpl {
    private CredentialProviderPlayServicesImpl() {
    }

    /** Clearing the credential state succeeded: the callback gets no value. */
    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(CredentialStateCallback callback, Object unused) {
        callback.onResult(null);
    }

    /** A credential was obtained: the callback gets it. */
    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(CredentialCallback callback, Object response) {
        callback.onResult(response);
    }

    /** Clearing the credential state failed: the callback gets the failure as a clear-credential error. */
    public static void $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(a0.CredentialManagerCallback callback, Exception e) {
        callback.onError(new b0.ClearCredentialException(e.getMessage()));
    }

    /** A request failed with the error the task left in the reference: the callback gets it. */
    public static void $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(a0.CredentialManagerCallback callback, kotlin.jvm.internal.Ref.ObjectRef error) {
        callback.onError(error.element);
    }
}
