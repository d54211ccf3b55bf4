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
        if (kind != 11) {
            throw new IllegalStateException("unknown comparator kind " + kind);
        }
        l1.b_2 firstUrl = (l1.b_2) first;
        l1.b_2 secondUrl = (l1.b_2) second;
        int byPriority = Integer.compare(firstUrl.c, secondUrl.c);
        return byPriority != 0 ? byPriority : firstUrl.b.compareTo(secondUrl.b);
    }
}
