/*
 * Endpoint named alias_user; two instances never compare equal.
 */
package endpoints;

public final class AliasUser extends Endpoint {
    public AliasUser() {
        super("alias_user");
    }
}
