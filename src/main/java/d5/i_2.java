package d5;

/** The audio output's route holder, as the routing listener's owner knows it. */
public class i_2 extends holders.RouteHolder {
}
