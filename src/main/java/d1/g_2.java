package d1;

/** Consumer of parser output. */
public interface g_2 {
    void accept(Object value);
}
