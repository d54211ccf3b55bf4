package events;

/** Registers for the updates a sticker publishes. */
public interface EventSink {
    void attach(core.Sticker sticker);
}
