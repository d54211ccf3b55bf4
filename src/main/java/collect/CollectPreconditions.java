/*
 * Checks an argument: it returns a non-negative value unchanged and otherwise throws with the
 * argument's name in the message.
 */
package collect;

public final class CollectPreconditions {
    private CollectPreconditions() {
    }

    public static int checkNonnegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
