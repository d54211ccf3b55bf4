package rewards;

/** What a rewards call answered: Success, or any other payload for a failure. */
public abstract class Payload {
}
