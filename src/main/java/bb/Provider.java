/*
 * One untyped accessor; callers cast the result to the type they expect.
 */
package bb;

/** Provider: hands out the object it stands for. */
public interface Provider {
    Object get();
}
