/*
 * Base for keyset keys, adding a signature-settings hook and an upper-casing helper that ignores
 * the locale.
 */
package keys;

import keymodel.CryptoKey;

/** The keyset's key type; every CryptoKey the keyset holds is one. */
public abstract class Key extends CryptoKey {

    /** The signature settings of a verification mode; keys and modes without any give null. */
    public billing.VerificationSettings getSignatureSettings() {
        return null;
    }

    /** ASCII upper case: other characters stay as they are, whatever the locale. */
    public static String upperCase(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Only a to z shift by 32 to A to Z, so "hmac-sha256" becomes "HMAC-SHA256" while a
            // letter like é stays unchanged.
            if (chars[i] >= 'a' && chars[i] <= 'z') {
                chars[i] -= 32;
            }
        }
        return new String(chars);
    }
}
