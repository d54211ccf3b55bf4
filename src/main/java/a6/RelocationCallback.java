package a6;

/** Callback of the biometric key relocation flow; o() reports why it stopped. */
public interface RelocationCallback extends n7.StorageCallback {
}
