/*
 * Keeps players in a LongSparseArray keyed by ids counted up from 1 and wires up each player's
 * channels when it is created. create builds the engine and picker, registers the channels, sets
 * onDispose to unregister them, then stores the player; disposePlayer undoes this. Texture ids
 * come from a second counter that also starts at 1.
 */
package app.player.channel;

import android.util.LongSparseArray;

import java.util.Arrays;
import java.util.List;

import task.PlayerEngine;
import tracks.TrackPicker;

/**
 * Creates, keeps and disposes the players by id. Each created player gets its own channels on the
 * messenger, removed again when it is disposed.
 */
public final class PlayerManager implements PlayerManagerApi {
    public final LongSparseArray players = new LongSparseArray();
    public final PlayerOptions options = new PlayerOptions();
    private final qa.BinaryMessenger messenger;
    /**
     * Ids are never reused during one manager's life; a disposed id is not handed out again.
     */
    private long nextPlayerId = 1;
    private long nextTextureId = 1;

    public PlayerManager(qa.BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    // A player shown in a platform view: replies its id.
    public Object createPlayer(CreateRequest request) {
        return create(request);
    }

    // A player drawn on a texture: replies [player id, texture id].
    public Object createViewPlayer(CreateRequest request) {
        // create runs first, so a null uri throws before a texture id is taken; e.g. the first
        // texture player gets player id 1 and texture id 1.
        return new TextureIds(create(request), nextTextureId++);
    }

    private long create(CreateRequest request) {
        if (request.uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        final long id = nextPlayerId++;
        final PlayerInstance player = new PlayerInstance(new PlayerEngine(request.uri), new TrackPicker());
        VideoPlayerPlugin.setUpPlayer(messenger, player, id);
        // The lambda captures id, so disposal clears exactly this player's channel names.
        player.onDispose = () -> VideoPlayerPlugin.setUpPlayer(messenger, null, id);
        players.put(id, player);
        return id;
    }

    public void disposePlayer(long playerId) {
        final PlayerInstance player = (PlayerInstance) players.get(playerId);
        // An unknown or already disposed id throws rather than being ignored.
        if (player == null) {
            throw new IllegalStateException("No player found with playerId <" + playerId + ">");
        }
        // Disposed before removal, so a failure in dispose leaves the player in the map.
        player.dispose();
        players.remove(playerId);
    }

    // Key of a bundled asset in the app's assets, as the UI engine lays them out.
    public String lookupKey(String asset, String packageName) {
        // e.g. asset img.png in package pkg gives flutter_assets/packages/pkg/img.png; with no
        // package it gives flutter_assets/img.png.
        return packageName == null ? "flutter_assets/" + asset : "flutter_assets/packages/" + packageName + "/" + asset;
    }

    /** The ids of a texture player. */
    public static final class TextureIds {
        public final long playerId;
        public final long textureId;

        TextureIds(long playerId, long textureId) {
            this.playerId = playerId;
            this.textureId = textureId;
        }

        /**
         * Serialized as [playerId, textureId]; PlayerCodec reads the values back in this order.
         */
        List toList() {
            return Arrays.asList(playerId, textureId);
        }
    }
}
