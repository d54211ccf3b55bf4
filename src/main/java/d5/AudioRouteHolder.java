package d5;

/** The audio output's route holder, as the routing listener's owner knows it. */
public class AudioRouteHolder extends holders.RouteHolder {
}
