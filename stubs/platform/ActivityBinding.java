package platform;

/** Stand-in for the Flutter engine's activity binding of a plugin. */
public class ActivityBinding {
}
