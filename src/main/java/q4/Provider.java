/*
 * One method, get, with no arguments and an untyped result.
 */
package q4;

/** DI factory: builds the object it stands for on each get(). */
public interface Provider {
    Object get();
}
