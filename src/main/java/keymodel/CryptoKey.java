/*
 * Abstract key base; subclasses report the id their ciphertexts must carry.
 */
package keymodel;

/** A key: its material and parameters, and the key id its ciphertexts must carry (null for none). */
public abstract class CryptoKey {
    public abstract Integer getIdRequirement();
}
