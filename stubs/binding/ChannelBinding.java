package binding;

/** Stand-in for an engine channel binding: the handler the engine calls. */
public class ChannelBinding {
    public Object handler;
}
