/*
 * Each instance owns one platform MediaCodec.CryptoInfo, created once and reused in place.
 */
package crypto;

import android.media.MediaCodec;

/** Encryption info of one sample, held in the platform's form. */
public final class CryptoInfo {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
