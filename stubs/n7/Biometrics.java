package n7;

import javax.crypto.Cipher;

/**
 * Stand-in for the device's biometric prompt. No user is here to authenticate, so it refuses
 * unless a test sets accept; an accepted prompt hands the unlocked cipher to the callback.
 */
public final class Biometrics {
    public static volatile boolean accept;

    private Biometrics() {
    }

    public static void authenticate(Cipher cipher, StorageCallback callback) {
        if (accept) {
            callback.c(cipher);
        } else {
            callback.o(new Exception("Biometric authentication refused"));
        }
    }
}
