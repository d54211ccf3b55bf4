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
        l1.b_2 a = (l1.b_2) first;
        l1.b_2 b = (l1.b_2) second;
        int byPriority = Integer.compare(a.c, b.c);
        return byPriority != 0 ? byPriority : a.b.compareTo(b.b);
    }
}
