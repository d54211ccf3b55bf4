package pb;

/** A mutable reference a lambda captures (Kotlin's Ref.ObjectRef). */
public final class n_2 {
    public Object a;
}
