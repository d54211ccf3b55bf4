/*
 * Registers one message channel for each manager and per-player method, where a name's index in
 * its array is the selector handed to the handler. register wires the manager once and returns it;
 * setUpPlayer is called with a player on create and with null on dispose to clear the handlers
 * again. PlayerCodec extends the standard codec with tags for CreateRequest and TextureIds.
 */
package app.player.channel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import codecs.StandardMessageCodec;
import registry.MessageChannel;

/**
 * Registers the video player's channels: the manager's six (CacheMethodHandler selectors 0 to 5)
 * once, and each created player's thirteen (PlayerMethodHandler selectors 0 to 12), whose names
 * end in "." and the player id. Method names are listed in selector order.
 */
public final class VideoPlayerPlugin {
    static final String MANAGER_API = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.";
    static final String PLAYER_API = "dev.flutter.pigeon.video_player_android.VideoPlayerInstanceApi.";
    /**
     * Order matters: index i is the selector CacheMethodHandler receives, so reordering or
     * inserting names changes which call runs.
     */
    static final String[] MANAGER_METHODS = {"initialize", "createForPlatformView", "createForTextureView", "dispose",
            "setMixWithOthers", "getLookupKeyForAsset"};
    /**
     * Same rule for PlayerMethodHandler: the position of each name is its selector, from 0 to 12.
     */
    static final String[] PLAYER_METHODS = {"getCurrentPosition", "getBufferedPosition", "getPlaybackState", "updateRange",
            "setLooping", "getVideoInfo", "updateLimits", "enableAutoVideoQuality", "setVolume", "setPlaybackSpeed", "play",
            "pause", "seekTo"};
    /**
     * One codec instance is shared by every channel.
     */
    static final StandardMessageCodec CODEC = new PlayerCodec();

    private VideoPlayerPlugin() {
    }

    public static PlayerManager register(qa.BinaryMessenger messenger) {
        PlayerManager manager = new PlayerManager(messenger);
        for (int i = 0; i < MANAGER_METHODS.length; i++) {
            new MessageChannel(messenger, MANAGER_API + MANAGER_METHODS[i], CODEC).setMessageHandler(new CacheMethodHandler(manager, i));
        }
        return manager;
    }

    // A null player removes its channels.
    static void setUpPlayer(qa.BinaryMessenger messenger, PlayerInstance player, long id) {
        for (int i = 0; i < PLAYER_METHODS.length; i++) {
            // Names end with the player id; e.g. player 3's seekTo channel is PLAYER_API followed
            // by seekTo.3.
            new MessageChannel(messenger, PLAYER_API + PLAYER_METHODS[i] + "." + id, CODEC)
                    .setMessageHandler(player == null ? null : new PlayerMethodHandler(player, i));
        }
    }

    /** The standard codec plus the player's own values, each a type byte and a list. */
    static final class PlayerCodec extends StandardMessageCodec {
        /**
         * The writer emits these tag values and the reader checks for them, so both sides must use
         * the same numbers.
         */
        private static final int CREATE_REQUEST = 129;
        private static final int TEXTURE_IDS = 130;

        @Override
        public void writeValue(ByteArrayOutputStream out, Object value) {
            if (value instanceof CreateRequest) {
                out.write(CREATE_REQUEST);
                // The value is written as its tag byte followed by its field list in the standard
                // encoding.
                writeValue(out, ((CreateRequest) value).toList());
            } else if (value instanceof PlayerManager.TextureIds) {
                out.write(TEXTURE_IDS);
                writeValue(out, ((PlayerManager.TextureIds) value).toList());
            } else {
                super.writeValue(out, value);
            }
        }

        @Override
        public Object readValue(ByteBuffer buffer) {
            if (buffer.hasRemaining()) {
                // Peeks at the type byte without moving the position, so other types reach the
                // standard reader intact.
                int type = buffer.get(buffer.position()) & 0xff;
                if (type == CREATE_REQUEST || type == TEXTURE_IDS) {
                    // Consumes the tag only once it is known to be one of these two.
                    buffer.get();
                    List values = (List) super.readValue(buffer);
                    // TextureIds reads its two longs by position; an entry that is not a Long
                    // throws ClassCastException.
                    return type == CREATE_REQUEST ? CreateRequest.fromList(values)
                            : new PlayerManager.TextureIds((Long) values.get(0), (Long) values.get(1));
                }
            }
            // Also reached for an empty buffer, which is left to the standard reader.
            return super.readValue(buffer);
        }
    }
}
