/*
 * Single-method interface, so a lambda can serve as the callback.
 */
package config;

/**
 * A one-argument callback returning a result.
 */
public interface ConfigKeys {
    Object invoke(Object value);
}
