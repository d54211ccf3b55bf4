package remote;

/** Stand-in for the Play services RemoteCall: one call made on a connected client. */
public interface BinderCall {
    void accept(Object client, Object completion);
}
