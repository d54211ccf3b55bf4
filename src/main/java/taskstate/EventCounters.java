/*
 * Four plain int counters; callers synchronize on the instance when they update them.
 */
package taskstate;

/** A decoder's counters; writers update them under this object's monitor. */
public final class EventCounters {
    public int decoderInits;
    public int decoderReleases;
    public int renderedOutputBuffers;
    public int droppedBuffers;
}
