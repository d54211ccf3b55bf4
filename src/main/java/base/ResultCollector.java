/*
 * Its public int field lets several lambdas update one shared count.
 */
package base;

/**
 * A counter shared by callbacks (a captured mutable int).
 */
public final class ResultCollector {
    public int element;
}
