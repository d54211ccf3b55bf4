// Stand-in for the media player's component listener: the renderer events it gets go to the player.
package h1;

import task.PlayerImpl;

public final class ComponentListener {
    public final PlayerImpl player;

    public ComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
