package billing;

/** A message pushed to a listener; config messages are one kind of it. */
public class ChannelMessage {
}
