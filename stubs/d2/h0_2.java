// Stand-in for the media player's video renderer event dispatcher: b is the listener its events reach.
package d2;

import h1.z_2;

public final class h0_2 {
    public final z_2 b;

    public h0_2(z_2 b) {
        this.b = b;
    }
}
