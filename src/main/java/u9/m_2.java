package u9;

/** Successful result; a = the value. */
public final class m_2 {
    public final Object a;

    public m_2(Object value) {
        this.a = value;
    }
}
