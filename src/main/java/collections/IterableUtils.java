/*
 * Joins items into text, and copies an iterable into a new ArrayList.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

import functions.Function1;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** A null prefix or postfix is empty, a null transform uses toString; mask is not needed. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        StringBuilder out = new StringBuilder(prefix != null ? prefix : "");
        int count = 0;
        for (Object item : items) {
            // The counter puts the separator before every item except the first; [a,b] with
            // separator "-" and prefix "<" gives "<a-b", followed by the postfix.
            if (count++ > 0) {
                out.append(separator);
            }
            out.append(transform != null ? transform.invoke(item) : item);
        }
        return out.append(postfix != null ? postfix : "").toString();
    }

    public static List toList(Object iterable) {
        List list = new ArrayList();
        // The argument must be an Iterable, or the cast throws ClassCastException.
        for (Object item : (Iterable) iterable) {
            list.add(item);
        }
        return list;
    }
}
