/*
 * Wraps an array as an ArrayImmutableList; the size comes first here but second in the
 * constructor.
 */
package collect;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    public static ArrayImmutableList fromArray(int size, Object[] array) {
        return new ArrayImmutableList(array, size);
    }
}
