/*
 * Gives messages a copy through Object.clone.
 */
package com.google.crypto.tink.shaded.protobuf;

/** Base of the mutable key messages; MessageBuilder copies a built message before editing it again. */
public abstract class GeneratedMessageLite implements Cloneable {
    public GeneratedMessageLite copy() {
        try {
            return (GeneratedMessageLite) clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone itself does not throw here; the
            // AssertionError only marks that path.
            throw new AssertionError(e);
        }
    }
}
