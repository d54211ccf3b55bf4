/*
 * Three-valued feature flag: undetermined until known, then enabled or disabled.
 */
package app.billing;

public enum FeatureState {
    UNDETERMINED,
    ENABLED,
    DISABLED;

    FeatureState() {}
}
