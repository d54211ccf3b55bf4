/*
 * Serves per-player channel calls: selector picks one operation on the VideoPlayerApi, and handle
 * unpacks args, runs the operation inside a try and replies once through result.sendResult. Most
 * operations reach the PlayerEngine held in PlayerInstance.player; the video-quality branch goes
 * through PlayerInstance.trackPicker instead. A successful operation replies with
 * ResultWrapper.wrap of its value, or of null when it returns nothing. Any Throwable becomes a
 * three-string error list of class name, toString, and a joined cause and stack trace.
 */
package app.player.channel;

import android.util.Log;

import bridge.PlaybackParameters;

import channel.ChannelHandler;

import collections.ListUtils;

import java.util.List;

import app.keyset.KeysetManager;

import results.ResultWrapper;

import task.PlayerControls;
import task.PlayerEngine;

import text.TextJoiner;

import tracks.TrackPicker;
import tracks.TrackPickerParameters;
import tracks.TrackPickerParametersBuilder;

public final class PlayerMethodHandler implements ChannelHandler {
    /**
     * Selector map: 0 position, 1 buffered position, 2 playback state, 3 updateRange, 4 repeat
     * mode, 5 video info, 6 updateLimits, 7 automatic video quality, 8 volume, 9 speed, 10 play,
     * 11 pause, and any other value seeks.
     */
    public final int selector;
    public final VideoPlayerApi player;

    public PlayerMethodHandler(final VideoPlayerApi player, final int selector) {
        this.selector = selector;
        this.player = player;
    }

    @Override
    public final void handle(final Object args, final KeysetManager result) {
        switch (this.selector) {
            case 0: {
                // Casting player to PlayerInstance and its player field to PlayerEngine both
                // happen inside the try, so a wrong type is reported as an error reply.
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    reply = ResultWrapper.wrap(((PlayerEngine) ((PlayerInstance) player).player).getPosition());
                } catch (Throwable e) {
                    final String[] error = new String[3];
                    error[0] = e.getClass().getSimpleName();
                    error[1] = e.toString();
                    final Throwable cause = e.getCause();
                    error[2] = TextJoiner.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(e), cause);
                    reply = ListUtils.listOf(error);
                }
                // As in every branch, the reply is sent after the try, whether it holds the value
                // or the error list.
                result.sendResult(reply);
                return;
            }
            case 1: {
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    // Buffered position is read from the same engine as case 0, and the value is
                    // wrapped as returned, with no conversion here.
                    reply = ResultWrapper.wrap(((PlayerEngine) ((PlayerInstance) player).player).getBufferedPosition());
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
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    // Playback state comes from PlayerInstance itself rather than from the engine,
                    // unlike the two position queries above.
                    reply = ResultWrapper.wrap(((PlayerInstance) player).getPlaybackState());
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
                final VideoPlayerApi player = this.player;
                final List values = (List) args;
                // Start and end are unboxed from positions 0 and 1 before the try, so a short list
                // or a null entry throws out of handle without a reply.
                final long start = (Long) values.get(0);
                final long end = (Long) values.get(1);
                List reply;
                try {
                    ((PlayerInstance) player).updateRange(start, end);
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
                final VideoPlayerApi player = this.player;
                final List values = (List) args;
                // Only a boolean is read, so no repeat mode other than the two chosen below can be
                // requested through this branch.
                final boolean repeat = (Boolean) values.get(0);
                List reply;
                try {
                    // The controls field is cast to PlayerEngine for this call, and setRepeatMode
                    // is reached through the engine type, not through PlayerControls.
                    final PlayerControls controls = ((PlayerInstance) player).player;
                    // 2 repeats everything, 0 turns repeating off
                    final int mode = repeat ? 2 : 0;
                    ((PlayerEngine) controls).setRepeatMode(mode);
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
            case 5: {
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    // Whatever getVideoInfo returns is passed to ResultWrapper.wrap unchanged as
                    // the success value.
                    reply = ResultWrapper.wrap(((PlayerInstance) player).getVideoInfo());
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
            case 6: {
                final VideoPlayerApi player = this.player;
                final List values = (List) args;
                // The unpacking matches the range branch: two Longs at positions 0 and 1, read
                // outside the try.
                final long start = (Long) values.get(0);
                final long end = (Long) values.get(1);
                List reply;
                try {
                    ((PlayerInstance) player).updateLimits(start, end);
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
            case 7: {
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    final TrackPicker trackPicker = ((PlayerInstance) player).trackPicker;
                    // A missing track picker becomes an IllegalStateException, which the catch
                    // below converts into an error reply carrying this message.
                    if (trackPicker == null) {
                        throw new IllegalStateException("Cannot enable auto video quality: track selector is null");
                    }
                    // The builder is seeded with the picker's current parameters, and only
                    // resetVideoConstraints is called on it before the result is applied.
                    final TrackPickerParameters parameters = trackPicker.getParameters();
                    final TrackPickerParametersBuilder builder = new TrackPickerParametersBuilder(parameters);
                    builder.resetVideoConstraints();
                    // The new TrackPickerParameters is built from the builder and passed to
                    // setParameters on the same picker it was read from.
                    trackPicker.setParameters(new TrackPickerParameters(builder));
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
            case 8: {
                final VideoPlayerApi player = this.player;
                // A non-Double entry, such as an Integer, fails this cast before the try, and no
                // reply is sent.
                final double volume = (Double) ((List) args).get(0);
                List reply;
                try {
                    final PlayerInstance instance = (PlayerInstance) player;
                    // keep the volume within 0..1
                    final float clamped = (float) Math.max(0.0, Math.min(1.0, volume));
                    ((PlayerEngine) instance.player).setVolume(clamped);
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
            case 9: {
                final VideoPlayerApi player = this.player;
                // Speed is not clamped the way volume is. Any Double is narrowed to float and
                // handed to PlaybackParameters as is.
                final double speed = (Double) ((List) args).get(0);
                List reply;
                try {
                    final PlayerInstance instance = (PlayerInstance) player;
                    // The double is narrowed to float here; 1.25, for instance, stays exact, while
                    // a value beyond float range becomes infinite.
                    final PlaybackParameters config = new PlaybackParameters((float) speed);
                    ((PlayerEngine) instance.player).setPlaybackConfig(config);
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
            case 10: {
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    ((PlayerEngine) ((PlayerInstance) player).player).setPlaying(true);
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
            case 11: {
                final VideoPlayerApi player = this.player;
                List reply;
                try {
                    ((PlayerEngine) ((PlayerInstance) player).player).setPlaying(false);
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
            // Selector 12 and above, and any negative value, land here.
            default: {
                final VideoPlayerApi player = this.player;
                // The position is read before the try from args index 0 and must be a Long.
                final long position = (Long) ((List) args).get(0);
                List reply;
                try {
                    final PlayerEngine engine = (PlayerEngine) ((PlayerInstance) player).player;
                    // The seek stays within the item at getCurrentIndex(), which is read just
                    // before the call, and moves only the position within that item.
                    engine.seekTo(engine.getCurrentIndex(), position, false);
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
        }
    }
}
