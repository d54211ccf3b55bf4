package a6;

/** Callback of the biometric key relocation flow; onError() reports why it stopped. */
public interface e_2 extends n7.StorageCallback {
}
