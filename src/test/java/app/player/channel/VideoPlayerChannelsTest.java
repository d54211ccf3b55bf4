/*
 * Tests VideoPlayerPlugin's message channels through an in-process BaseActivity.Messenger. Every
 * request is a list of arguments encoded with CODEC, and every reply decodes to a list. A success
 * is a one-element list with the value or null, and an error is three strings. Manager channels
 * are named MANAGER_API plus the method, and player channels PLAYER_API plus the method, a dot and
 * the player id; the PlayerManager returned by register holds the players those channels act on.
 */
package app.player.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activity.BaseActivity;
import com.belnolin.wristrehab.MainActivity;
import task.PlayerEngine;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerChannelsTest {
    /**
     * A new messenger and manager are built for each test, so player ids and registrations never
     * carry over between tests.
     */
    private final BaseActivity.Messenger messenger = new BaseActivity.Messenger();
    private PlayerManager manager;

    @Before
    public void setUp() {
        manager = VideoPlayerPlugin.register(messenger);
    }

    private List send(String channel, Object... args) {
        return send(messenger, channel, args);
    }

    private static List send(BaseActivity.Messenger to, String channel, Object... args) {
        // Encodes the arguments as one list, sends it and decodes the reply; a null reply would
        // fail inside decodeMessage rather than returning null.
        return (List) VideoPlayerPlugin.CODEC.decodeMessage(to.send(channel, VideoPlayerPlugin.CODEC.encodeMessage(Arrays.asList(args))));
    }

    @Test
    public void appRegistersTheManagerAndEachPlayersChannels() {
        // Here the activity's own messenger is used, which shows that MainActivity itself
        // registers the manager and, on creation, the new player's channels.
        BaseActivity.Messenger app = Robolectric.buildActivity(MainActivity.class).setup().get().messenger;
        CreateRequest request = new CreateRequest("https://example.com/v.mp4", null, Collections.emptyMap(), null);
        long id = (Long) send(app, VideoPlayerPlugin.MANAGER_API + "createForPlatformView", request).get(0);
        assertEquals(Arrays.asList(0L), send(app, VideoPlayerPlugin.PLAYER_API + "getCurrentPosition." + id));
    }

    private List manager(String method, Object... args) {
        return send(VideoPlayerPlugin.MANAGER_API + method, args);
    }

    private List player(long id, String method, Object... args) {
        return send(VideoPlayerPlugin.PLAYER_API + method + "." + id, args);
    }

    private long create() {
        CreateRequest request = new CreateRequest("https://example.com/v.mp4", null, Collections.emptyMap(), null);
        return (Long) manager("createForPlatformView", request).get(0);
    }

    /**
     * Reaches into the manager's player map for the engine so tests can read its state directly.
     */
    private PlayerEngine engine(long id) {
        return (PlayerEngine) ((PlayerInstance) manager.players.get(id)).player;
    }

    @Test
    public void managerCreatesDisposesAndInitializes() {
        long first = create();
        CreateRequest request = new CreateRequest("asset:///a.mp4", null, Collections.emptyMap(), null);
        PlayerManager.TextureIds ids = (PlayerManager.TextureIds) manager("createForTextureView", request).get(0);
        // Player ids are handed out in sequence across both create methods, so the second player
        // gets first + 1.
        assertEquals(first + 1, ids.playerId);
        assertEquals(Arrays.asList(0L), player(ids.playerId, "getCurrentPosition"));

        PlayerEngine firstEngine = engine(first);
        // Dispose replies [null], moves the engine to idle and unregisters the player's channels.
        assertEquals(Collections.singletonList(null), manager("dispose", first));
        assertEquals(PlayerEngine.STATE_IDLE, firstEngine.state);
        // The disposed player's channels are gone: the engine answers null.
        assertNull(messenger.send(VideoPlayerPlugin.PLAYER_API + "play." + first, VideoPlayerPlugin.CODEC.encodeMessage(Arrays.asList())));

        PlayerEngine second = engine(ids.playerId);
        // initialize disposes every remaining player and empties the map.
        manager("initialize");
        assertEquals(0, manager.players.size());
        assertEquals(PlayerEngine.STATE_IDLE, second.state);

        manager("setMixWithOthers", true);
        assertTrue(manager.options.mixWithOthers);
        // Without a package the key is "flutter_assets/" plus the asset path; with a package,
        // "packages/<package>/" goes between them.
        assertEquals(Arrays.asList("flutter_assets/videos/a.mp4"), manager("getLookupKeyForAsset", "videos/a.mp4", null));
        assertEquals(Arrays.asList("flutter_assets/packages/pkg/a.mp4"), manager("getLookupKeyForAsset", "a.mp4", "pkg"));
    }

    @Test
    public void failureRepliesTheThreeErrorStrings() {
        // The reply holds the exception's simple class name, its toString, and a string that
        // starts with its cause and stack trace.
        List error = manager("dispose", 42L);
        assertEquals(3, error.size());
        assertEquals("IllegalStateException", error.get(0));
        assertEquals("java.lang.IllegalStateException: No player found with playerId <42>", error.get(1));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"));
    }

    @Test
    public void malformedArgumentsGetNoAnswer() {
        // Arguments are unpacked outside the handler's try: the dispatcher answers null.
        assertNull(messenger.send(VideoPlayerPlugin.MANAGER_API + "dispose", VideoPlayerPlugin.CODEC.encodeMessage(Arrays.asList("x"))));
    }

    @Test
    public void playerSelectorsActOnTheirPlayer() {
        long id = create();
        PlayerEngine engine = engine(id);
        List ok = Collections.singletonList(null);
        // A seek to 5000 leaves both the current and the buffered position at 5000, and the state
        // is READY.
        assertEquals(ok, player(id, "seekTo", 5000L));
        assertEquals(Arrays.asList(5000L), player(id, "getCurrentPosition"));
        assertEquals(Arrays.asList(5000L), player(id, "getBufferedPosition"));
        assertEquals(Arrays.asList((long) PlayerEngine.STATE_READY), player(id, "getPlaybackState"));
        // Looping maps to repeat mode 2 when on and 0 when off.
        player(id, "setLooping", true);
        assertEquals(2, engine.repeatMode);
        player(id, "setLooping", false);
        assertEquals(0, engine.repeatMode);
        // Volume is clamped to the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
        player(id, "setVolume", 1.5);
        assertEquals(1f, engine.volume, 0);
        player(id, "setVolume", -0.2);
        assertEquals(0f, engine.volume, 0);
        player(id, "setPlaybackSpeed", 2.0);
        assertEquals(2f, engine.playbackConfig.speed, 0);
        player(id, "play");
        assertTrue(engine.playing);
        player(id, "pause");
        assertFalse(engine.playing);
        // Setting a range of 1000 to 2000 while at 5000 moves the position into the range, to its
        // end at 2000.
        assertEquals(ok, player(id, "updateRange", 1000L, 2000L));
        assertEquals(Arrays.asList(2000L), player(id, "getCurrentPosition"));
        player(id, "updateLimits", 100L, 500L);
        // getVideoInfo reports the limits as a pair; enabling auto quality resets them to 0 and
        // Long.MAX_VALUE.
        assertEquals(Arrays.asList(Arrays.asList(100L, 500L)), player(id, "getVideoInfo"));
        assertEquals(ok, player(id, "enableAutoVideoQuality"));
        assertEquals(Arrays.asList(Arrays.asList(0L, Long.MAX_VALUE)), player(id, "getVideoInfo"));
    }

    @Test
    public void playerErrorsComeBackAsErrorReplies() {
        long id = create();
        // A range whose start is after its end is refused with IllegalArgumentException.
        assertEquals("IllegalArgumentException", player(id, "updateRange", 2000L, 1000L).get(0));
        // Registered under id 99 without a second component, this player makes auto quality fail
        // with IllegalStateException.
        PlayerInstance noPicker = new PlayerInstance(new PlayerEngine("u"), null);
        VideoPlayerPlugin.setUpPlayer(messenger, noPicker, 99);
        assertEquals("IllegalStateException", player(99, "enableAutoVideoQuality").get(0));
    }
}
