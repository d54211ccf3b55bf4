package io.flutter.plugin.platform;

/**
 * Stand-in for the Flutter embedding's platform view slot: d is its support.ViewLock (the
 * texture frames under a lock), e its support.ViewController.
 */
public final class f_2 {
    public final Object d;
    public final Object e;

    public f_2(Object viewLock, Object viewController) {
        this.d = viewLock;
        this.e = viewController;
    }
}
