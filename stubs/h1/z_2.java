// Stand-in for the media player's component listener: the renderer events it gets go to player a.
package h1;

import task.e0_2;

public final class z_2 {
    public final e0_2 a;

    public z_2(e0_2 a) {
        this.a = a;
    }
}
