package h1;

/** A function from one value to another. */
public interface u_2 {
    Object apply(Object input);
}
