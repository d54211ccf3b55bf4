package u9;

/** Failed result; a = the message. */
public final class l_2 {
    public final Object a;

    public l_2(Object message) {
        this.a = message;
    }
}
