package channeldata;

/** Stand-in for the Flutter text-input channel's client configuration. */
public class InputConfig {
    public final Autofill autofill;

    public InputConfig(Autofill autofill) {
        this.autofill = autofill;
    }

    /** The autofill part: the field's id and its initial editing state. */
    public static class Autofill {
        public final String uniqueIdentifier;
        public final EditingState editState;

        public Autofill(String uniqueIdentifier, EditingState editState) {
            this.uniqueIdentifier = uniqueIdentifier;
            this.editState = editState;
        }
    }
}
