/*
 * Immutable reward record: a String id and a long amount.
 */
package rewards;

/** One reward: its id and amount. */
public final class Reward {
    public final String id;
    public final long amount;

    public Reward(String id, long amount) {
        this.id = id;
        this.amount = amount;
    }
}
