// Stand-in for the media player's decoder counters; renderers update them under the object's lock.
package h1;

public final class DecoderCounters {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
