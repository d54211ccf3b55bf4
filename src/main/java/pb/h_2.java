package pb;

/** Base of the shrunk Kotlin lambdas: it records the function's arity. */
public abstract class h_2 {
    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
