package u9;

/** An event tracked for the backend; a = its serialized form. */
public final class e_2 {
    public final String a;

    public e_2(String serialized) {
        this.a = serialized;
    }

    @Override
    public String toString() {
        return a;
    }
}
