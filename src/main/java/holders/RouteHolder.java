/*
 * route is public, mutable and untyped, starts as null, and owners cast it to their route type.
 */
package holders;

/** Holds the current route object of its owner (player seek points, preload source). */
public class RouteHolder {
    public Object route;
}
