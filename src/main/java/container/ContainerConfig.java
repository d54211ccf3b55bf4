package container;

/** Options of the container extractor; the key adapter built from one only passes results on. */
public final class ContainerConfig {
}
