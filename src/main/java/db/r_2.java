package db;

import java.util.Collections;
import java.util.List;

/** The shared empty list (Kotlin's EmptyList). */
public final class r_2 {
    public static final List a = Collections.emptyList();

    private r_2() {
    }
}
