/*
 * run returns Object, so callbacks without a result, such as AttributeFetch, return null.
 */
package functions;

/**
 * A callback taking no argument.
 */
public interface Callback {
    Object run();
}
