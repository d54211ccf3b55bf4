package ob;

/** One-argument function (callbacks that map or receive a value). */
public interface l_2 {
    Object b(Object value);
}
