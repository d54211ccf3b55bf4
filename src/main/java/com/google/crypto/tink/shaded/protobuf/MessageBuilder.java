/*
 * A copy-on-write builder over one message.
 */
package com.google.crypto.tink.shaded.protobuf;

/**
 * Message builder: edits go to the message in b. Once b() has handed the message out, the next
 * e() copies it first, so a built message never changes.
 */
public class MessageBuilder {
    public Object b;
    /**
     * True from b() until the next e(); while it is set, the message in b is the one already
     * handed out.
     */
    private boolean built;

    public MessageBuilder(GeneratedMessageLite message) {
        this.b = message;
    }

    /** Called before each edit. */
    public void e() {
        if (built) {
            // Example: b() hands out m1, then the next e() swaps in a copy m2 and clears the flag,
            // so edits land on m2 while m1 stays as it was handed out.
            b = ((GeneratedMessageLite) b).copy();
            built = false;
        }
    }

    public Object b() {
        built = true;
        return b;
    }
}
