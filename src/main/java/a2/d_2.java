package a2;

import java.util.Comparator;

/** Comparator; kind 11 orders base URLs by priority, then service location. */
public final class d_2 implements Comparator<Object> {
    private final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 11) {
            throw new IllegalStateException("unknown comparator kind " + kind);
        }
        l1.BaseUrl a = (l1.BaseUrl) first;
        l1.BaseUrl b = (l1.BaseUrl) second;
        int byPriority = Integer.compare(a.priority, b.priority);
        return byPriority != 0 ? byPriority : a.serviceLocation.compareTo(b.serviceLocation);
    }
}
