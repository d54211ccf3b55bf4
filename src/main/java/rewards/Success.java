/*
 * Success payload: the granted reward plus an Iterable of further rewards, stored as given.
 */
package rewards;

/** A granted reward and the further rewards available. */
public final class Success extends Payload {
    public final Reward reward;
    public final Iterable rewards;

    public Success(Reward reward, Iterable rewards) {
        this.reward = reward;
        this.rewards = rewards;
    }
}
