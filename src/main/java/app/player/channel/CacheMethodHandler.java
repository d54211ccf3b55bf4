/*
 * Serves player-management calls that arrive over a channel: selector picks one operation on a
 * PlayerManagerApi, and handle unpacks args, runs the operation inside a try and replies through
 * result.sendResult. A success reply is ResultWrapper.wrap of the operation's value, or of null
 * for operations that return nothing; any Throwable from the operation becomes a three-string
 * error list instead. Selector 0 disposes all players, 1 and 2 create players from a
 * CreateRequest, 3 disposes one by id, 4 sets the mix-with-others option, and every other value
 * looks up a key in a scope.
 */
package app.player.channel;

import android.util.Log;
import android.util.LongSparseArray;

import channel.ChannelHandler;

import collections.ListUtils;

import java.util.List;

import app.keyset.KeysetManager;

import results.ResultWrapper;

import text.TextJoiner;

public final class CacheMethodHandler implements ChannelHandler {
    /**
     * Fixed at construction; it chooses the switch branch in handle, and values outside 0 to 4
     * fall through to the key lookup.
     */
    public final int selector;
    public final PlayerManagerApi manager;

    public CacheMethodHandler(final PlayerManagerApi manager, final int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final void handle(final Object args, final KeysetManager result) {
        switch (this.selector) {
            case 0: {
                // The manager is cast to PlayerManager inside the try, so a manager of another
                // type yields an error reply rather than an escaping exception.
                final PlayerManagerApi manager = this.manager;
                List reply;
                try {
                    final LongSparseArray players = ((PlayerManager) manager).players;
                    // Each stored PlayerInstance is disposed before the array is cleared; clearing
                    // first would drop the players without disposing them, leaving no way to reach
                    // them.
                    for (int i = 0; i < players.size(); i++) {
                        ((PlayerInstance) players.valueAt(i)).dispose();
                    }
                    players.clear();
                    reply = ResultWrapper.wrap(null);
                } catch (Throwable e) {
                    // Error reply layout: index 0 is the exception's simple class name, 1 its
                    // toString, and 2 TextJoiner's join of the Cause and Stacktrace labels with
                    // the stack trace text and getCause, which may be null.
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                // The reply is sent after the try in both outcomes, so the caller gets one answer
                // whether the operation succeeded or failed.
                result.sendResult(reply);
                return;
            }
            case 1: {
                final PlayerManagerApi manager = this.manager;
                // Args are unpacked before the try: a list that is empty or holds something other
                // than a CreateRequest throws out of handle, and no reply is sent.
                final CreateRequest request = (CreateRequest) ((List) args).get(0);
                List reply;
                try {
                    reply = ResultWrapper.wrap(((PlayerManager) manager).createPlayer(request));
                } catch (Throwable e) {
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                result.sendResult(reply);
                return;
            }
            case 2: {
                final PlayerManagerApi manager = this.manager;
                final CreateRequest request = (CreateRequest) ((List) args).get(0);
                List reply;
                try {
                    reply = ResultWrapper.wrap(((PlayerManager) manager).createViewPlayer(request));
                } catch (Throwable e) {
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                result.sendResult(reply);
                return;
            }
            case 3: {
                final PlayerManagerApi manager = this.manager;
                // The Long is unboxed outside the try, so a null id throws NullPointerException
                // from handle itself.
                final long playerId = (Long) ((List) args).get(0);
                List reply;
                try {
                    ((PlayerManager) manager).disposePlayer(playerId);
                    reply = ResultWrapper.wrap(null);
                } catch (Throwable e) {
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                result.sendResult(reply);
                return;
            }
            case 4: {
                final PlayerManagerApi manager = this.manager;
                final boolean enabled = (Boolean) ((List) args).get(0);
                List reply;
                try {
                    ((PlayerManager) manager).options.mixWithOthers = enabled;
                    reply = ResultWrapper.wrap(null);
                } catch (Throwable e) {
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                result.sendResult(reply);
                return;
            }
            default: {
                final PlayerManagerApi manager = this.manager;
                final List values = (List) args;
                // Key and scope are read from list positions 0 and 1, so args needs at least two
                // entries.
                final String key = (String) values.get(0);
                final String scope = (String) values.get(1);
                List reply;
                try {
                    reply = ResultWrapper.wrap(((PlayerManager) manager).lookupKey(key, scope));
                } catch (Throwable e) {
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                result.sendResult(reply);
                return;
            }
        }
    }
}
