// Stand-in for the media player's component listener: the renderer events it gets go to the player.
package h1;

import task.e0_2;

public final class ComponentListener {
    public final e0_2 player;

    public ComponentListener(e0_2 player) {
        this.player = player;
    }
}
