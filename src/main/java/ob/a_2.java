package ob;

/** Function without arguments (Kotlin's Function0, invoke is c). */
public interface a_2 {
    Object c();
}
