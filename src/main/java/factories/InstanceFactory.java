/*
 * getCipher returns Object, so callers cast to the engine class they asked for.
 */
package factories;

import java.security.GeneralSecurityException;

/** Creates a JCE engine for an algorithm from the preferred provider. */
public interface InstanceFactory {
    Object getCipher(String algorithm) throws GeneralSecurityException;
}
