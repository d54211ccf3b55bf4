// Stand-in for the media player's video renderer event dispatcher: b is the listener its events reach.
package d2;

import h1.ComponentListener;

public final class h0_2 {
    public final ComponentListener b;

    public h0_2(ComponentListener b) {
        this.b = b;
    }
}
