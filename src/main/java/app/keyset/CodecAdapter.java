/*
 * Declares the decoder operations renderers call: dequeuing and filling input buffers, dequeuing,
 * rendering or dropping output buffers, changing surfaces and parameters, and flush and release.
 */
package app.keyset;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import crypto.CryptoInfo;

/** A decoder as the renderers drive it: buffers in and out, surfaces, parameters, release. */
public interface CodecAdapter {
    int dequeueInputIndex();

    /**
     * Fills info with the metadata of the dequeued output buffer.
     */
    int dequeueOutput(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer fetchInputBuffer(int index);

    ByteBuffer fetchOutputBuffer(int index);

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    /**
     * Queues encrypted input, described by info, instead of plain input.
     */
    void queueSecureInput(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void discardOutputBuffer(int index);

    /**
     * Takes the render time before the index, in the opposite order from the other buffer methods.
     */
    void renderOutputBuffer(long renderTimeNs, int index);

    void flush();

    void release();

    void setFrameRenderedListener(video.FrameRenderedListener listener, Handler handler);

    void attachOutputSurface(Surface surface);

    void detachSurface();

    void setParameters(Bundle parameters);

    void setScalingMode(int mode);

    void subscribeVendorParameters(ArrayList names);

    void unsubscribeVendorParameters(ArrayList names);
}
