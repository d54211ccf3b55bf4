package a6;

/** Callback of the biometric key relocation flow; o() reports why it stopped. */
public interface e_2 extends n7.StorageCallback {
}
