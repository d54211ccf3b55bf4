/*
 * Endpoint named post_attributes; toString returns exactly that string.
 */
package endpoints;

public final class PostAttributes extends Endpoint {
    public PostAttributes() {
        super("post_attributes");
    }
}
