package q4;

/** DI factory: builds the object it stands for on each get(). */
public interface b_2 {
    Object get();
}
