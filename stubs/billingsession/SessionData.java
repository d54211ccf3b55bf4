package billingsession;

/** Stand-in for a Play billing session: the request it carries. */
public class SessionData {
    public final Object payload;

    public SessionData(Object payload) {
        this.payload = payload;
    }
}
