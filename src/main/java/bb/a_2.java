package bb;

/** Provider: hands out the object it stands for. */
public interface a_2 {
    Object get();
}
