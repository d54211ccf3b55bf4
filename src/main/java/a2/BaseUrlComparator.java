/*
 * Sorts l1.BaseUrl objects by ascending priority and breaks ties with the natural order of
 * serviceLocation.
 */
package a2;

import java.util.Comparator;

/** Comparator; kind 11 orders base URLs by priority, then service location. */
public final class BaseUrlComparator implements Comparator<Object> {
    private final int kind;

    public BaseUrlComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Any other kind fails on the first comparison, so a sort given such a comparator throws
        // instead of returning an order.
        if (kind != 11) {
            throw new IllegalStateException("unknown comparator kind " + kind);
        }
        l1.BaseUrl firstUrl = (l1.BaseUrl) first;
        l1.BaseUrl secondUrl = (l1.BaseUrl) second;
        int byPriority = Integer.compare(firstUrl.priority, secondUrl.priority);
        // Priorities 1 and 2 give a negative result without looking at locations, and only equal
        // priorities fall through to the serviceLocation comparison.
        return byPriority != 0 ? byPriority : firstUrl.serviceLocation.compareTo(secondUrl.serviceLocation);
    }
}
