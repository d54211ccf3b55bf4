/*
 * Computes how far a growing backing array should expand.
 */
package collect;

public final class CapacityMath {
    private CapacityMath() {
    }

    /** Grows by half plus one, or to the next power of two when that is still short. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        // Example: old 10 gives 10 + 5 + 1 = 16, and if 40 are needed, highestOneBit(39) is 32,
        // doubled to 64. A sum past MAX_VALUE turns negative and is clamped to MAX_VALUE below.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
