package bc;

/** Consumes one message of an actor's queue. */
public interface b_2 {
    void a(Object message);
}
