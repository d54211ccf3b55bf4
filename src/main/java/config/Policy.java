package config;

/** Type of KeysetManager's unused static field. */
public final class Policy {
}
