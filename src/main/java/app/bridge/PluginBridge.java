/*
 * Implements several callback and factory interfaces in one class, and the int type fixed at
 * construction decides what each instance is for. The constructors either build a delegate for
 * that type or store the one they are given. Every method casts delegate to the class it needs, so
 * a method only works on an instance whose delegate has that class; otherwise it throws
 * ClassCastException. onMethodCall and getDelegate also branch on type. The remaining methods rely
 * on the delegate's class alone: updateEditingValue, mergeStatus and getValue share state inside
 * the delegate, while parseId3Tag reuses the delegate as a scratch window.
 */
package app.bridge;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import core.UpdateEvent;

/**
 * Multi-purpose adapter: {@code type} selects what the shared methods do and
 * {@code delegate} holds the state they work on.
 */
public final class PluginBridge implements config.ConfigFetcher, events.EventSink, rendering.RendererTarget, updates.UpdateSink, factories.InstanceFactory, remote.BinderCall, suppliers.InstanceSource, channel.CallHandler {
    /**
     * Set once per instance. It picks the delegate the int-only constructor builds and the branch
     * that onMethodCall and getDelegate take; other values fall to their default branches.
     */
    public final int type;
    /**
     * Public and mutable, and shared by every method of the instance. Its runtime class must match
     * whatever the called method casts it to.
     */
    public Object delegate;

    /**
     * Builds a fresh delegate for the known type codes. Any other code gets a FlagCollector, which
     * recordIfEnabled expects.
     */
    public PluginBridge(int type) {
        this.type = type;
        switch (type) {
            case 2:
                delegate = new CopyOnWriteArrayList<>();
                break;
            case 6:
                // A 10-byte scratch buffer, which parseId3Tag later grows to a 20-byte sliding
                // window.
                delegate = new media.ByteScanner(10);
                break;
            case 21:
                // The third argument true selects access order, so each get moves an entry to the
                // end and iteration starts from the least recently accessed key. Initial capacity
                // 0 defers table allocation until the first put.
                delegate = new LinkedHashMap(0, 0.75f, true);
                break;
            case 24:
                delegate = new SparseArray<>();
                break;
            case 25:
                // Starts at INITIAL, which mergeStatus treats as replaceable by any incoming
                // status.
                delegate = new state.StateCell(sync.SyncStates.INITIAL);
                break;
            default:
                delegate = new FlagCollector();
                break;
        }
    }

    /**
     * Returns the advertising id only when tracking is not limited and the id is not the all-zero
     * placeholder. Every other path returns null: limited tracking, the zero id, or any of the
     * caught failures. Each failure is logged rather than propagated, so callers only ever see a
     * String or null.
     */
    public static String getAppUserId(Application application) {
      try {
        // keeps the TimeoutException handler below valid Java
        if (false) {
          throw (TimeoutException) null;
        }
        // Any of the exceptions caught below can come from this lookup, and each is handled the
        // same way apart from its message index.
        services.AdIdInfo info = adid.AdIdClient.getInfo(application);
        String id = info.id;
        // With limited tracking the try block ends without returning, so control reaches the final
        // return null.
        if (!info.isLimitTracking()) {
          // An id made only of zeros carries no per-user information, so it is reported with a
          // warning and treated as absent.
          if (util.ObjectsUtil.equal(id, "00000000-0000-0000-0000-000000000000")) {
            logging.LogLevel level = logging.LogLevel.WARNING;
            app.task.LogMessageProvider message = new app.task.LogMessageProvider(level, 0);
            // The mapping table turns the level's ordinal into a case number. That number only
            // chooses the severity (debug, warn, info or error) used for output.
            switch (logging.LogLevelMappings.$SwitchMap$logging$LogLevel[level.ordinal()]) {
              case 1:
              case 5:
              case 8:
              case 9: {
                core.LogSeverity severity = core.LogSeverity.DEBUG;
                core.LogHandler handler = logging.Loggers.current();
                // Debug, warn and info messages are emitted only when the configured minimum level
                // is at or below this severity; a higher setting drops them silently.
                if (logging.LogSettings.level().compareTo(severity) <= 0) {
                  handler.debug("[Purchases] - " + severity.name(), (String) message.text());
                }
                break;
              }
              case 2:
              case 6:
              case 12:
              case 14:
                // Error-class levels bypass the configured-level check and are always passed to
                // the current handler.
                logging.Loggers.current().error((String) message.text(), null);
                break;
              case 3:
              case 10:
              case 11:
              case 13: {
                core.LogSeverity severity = core.LogSeverity.WARN;
                core.LogHandler handler = logging.Loggers.current();
                if (logging.LogSettings.level().compareTo(severity) <= 0) {
                  handler.warn("[Purchases] - " + severity.name(), (String) message.text());
                }
                break;
              }
              case 4:
              case 7: {
                core.LogSeverity severity = core.LogSeverity.INFO;
                core.LogHandler handler = logging.Loggers.current();
                if (logging.LogSettings.level().compareTo(severity) <= 0) {
                  handler.info("[Purchases] - " + severity.name(), (String) message.text());
                }
                break;
              }
              default:
                break;
            }
            // Null tells the caller that no usable id exists, the same result as a lookup failure.
            return null;
          }
          return id;
        }
      } catch (playservices.ServicesUnavailableException ad) {
        // All the failure handlers log at GOOGLE_ERROR. The second constructor argument picks
        // which message variant the provider produces, 0 through 3 for the throwable-based
        // handlers.
        logging.LogLevel level = logging.LogLevel.GOOGLE_ERROR;
        tasks.LogThrowableProvider message = new tasks.LogThrowableProvider(level, 0, ad);
        switch (logging.LogLevelMappings.$SwitchMap$logging$LogLevel[level.ordinal()]) {
          case 1:
          case 5:
          case 8:
          case 9: {
            core.LogSeverity severity = core.LogSeverity.DEBUG;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              // Unlike the zero-id warning, the failure handlers build their tag through
              // LogText.prefixed instead of concatenating the severity name.
              handler.debug(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 2:
          case 6:
          case 12:
          case 14:
            logging.Loggers.current().error((String) message.text(), null);
            break;
          case 3:
          case 10:
          case 11:
          case 13: {
            core.LogSeverity severity = core.LogSeverity.WARN;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.warn(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 4:
          case 7: {
            core.LogSeverity severity = core.LogSeverity.INFO;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.info(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          default:
            break;
        }
      } catch (TimeoutException timeoutException) {
        logging.LogLevel level = logging.LogLevel.GOOGLE_ERROR;
        // Index 1 selects the timeout message variant; the caught exception travels with it.
        tasks.LogThrowableProvider message = new tasks.LogThrowableProvider(level, 1, timeoutException);
        switch (logging.LogLevelMappings.$SwitchMap$logging$LogLevel[level.ordinal()]) {
          case 1:
          case 5:
          case 8:
          case 9: {
            core.LogSeverity severity = core.LogSeverity.DEBUG;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.debug(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 2:
          case 6:
          case 12:
          case 14:
            logging.Loggers.current().error((String) message.text(), null);
            break;
          case 3:
          case 10:
          case 11:
          case 13: {
            core.LogSeverity severity = core.LogSeverity.WARN;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.warn(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 4:
          case 7: {
            core.LogSeverity severity = core.LogSeverity.INFO;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.info(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          default:
            break;
        }
      } catch (IOException ex) {
        logging.LogLevel level = logging.LogLevel.GOOGLE_ERROR;
        // Index 2 is used for I/O failures during the lookup.
        tasks.LogThrowableProvider message = new tasks.LogThrowableProvider(level, 2, ex);
        switch (logging.LogLevelMappings.$SwitchMap$logging$LogLevel[level.ordinal()]) {
          case 1:
          case 5:
          case 8:
          case 9: {
            core.LogSeverity severity = core.LogSeverity.DEBUG;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.debug(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 2:
          case 6:
          case 12:
          case 14:
            logging.Loggers.current().error((String) message.text(), null);
            break;
          case 3:
          case 10:
          case 11:
          case 13: {
            core.LogSeverity severity = core.LogSeverity.WARN;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.warn(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 4:
          case 7: {
            core.LogSeverity severity = core.LogSeverity.INFO;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.info(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          default:
            break;
        }
      } catch (NullPointerException ne) {
        logging.LogLevel level = logging.LogLevel.GOOGLE_ERROR;
        // Index 3 covers a NullPointerException thrown inside the lookup, so it is logged here
        // instead of escaping.
        tasks.LogThrowableProvider message = new tasks.LogThrowableProvider(level, 3, ne);
        switch (logging.LogLevelMappings.$SwitchMap$logging$LogLevel[level.ordinal()]) {
          case 1:
          case 5:
          case 8:
          case 9: {
            core.LogSeverity severity = core.LogSeverity.DEBUG;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.debug(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 2:
          case 6:
          case 12:
          case 14:
            logging.Loggers.current().error((String) message.text(), null);
            break;
          case 3:
          case 10:
          case 11:
          case 13: {
            core.LogSeverity severity = core.LogSeverity.WARN;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.warn(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 4:
          case 7: {
            core.LogSeverity severity = core.LogSeverity.INFO;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.info(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          default:
            break;
        }
      } catch (NoSuchMethodError noSuchMethodError) {
        logging.LogLevel level = logging.LogLevel.GOOGLE_ERROR;
        // No throwable is passed here. The fixed message with index 1 is used for a
        // NoSuchMethodError raised by the lookup.
        app.task.LogMessageProvider message = new app.task.LogMessageProvider(level, 1);
        switch (logging.LogLevelMappings.$SwitchMap$logging$LogLevel[level.ordinal()]) {
          case 1:
          case 5:
          case 8:
          case 9: {
            core.LogSeverity severity = core.LogSeverity.DEBUG;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.debug(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 2:
          case 6:
          case 12:
          case 14:
            logging.Loggers.current().error((String) message.text(), null);
            break;
          case 3:
          case 10:
          case 11:
          case 13: {
            core.LogSeverity severity = core.LogSeverity.WARN;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.warn(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          case 4:
          case 7: {
            core.LogSeverity severity = core.LogSeverity.INFO;
            core.LogHandler handler = logging.Loggers.current();
            if (logging.LogSettings.level().compareTo(severity) <= 0) {
              handler.info(text.LogText.prefixed(severity, new StringBuilder("[Purchases] - ")), (String) message.text());
            }
            break;
          }
          default:
            break;
        }
      }
      // Reached after limited tracking or after any caught failure.
      return null;
    }

    /**
     * Type 12 with a wrapped id source as delegate; no method in this class checks for type 12.
     */
    public static PluginBridge create(int playlistId) {
        return new PluginBridge(12, holders.Wrapper.wrap(common.IdSource.forId(playlistId)));
    }

    /**
     * The delegate must be a sinks.Sink; it is wrapped in a SinkAction together with the fixed
     * code 19 before being handed on with the source.
     */
    @Override
    public void attach(core.UpdateSource sticker) {
        android.support.v4.media.session.b_2.s0(sticker, new actions.SinkAction((sinks.Sink) this.delegate, 19));
    }

    @Override
    public void setRenderer(io.flutter.embedding.engine.renderer.FlutterRenderer renderer) {
        // Shares the RendererHolder.renderer field with clearRenderer, which sets it back to null.
        rendering.RendererHolder holder = (rendering.RendererHolder) this.delegate;
        holder.renderer = renderer;
    }

    @Override
    public void onMethodCall(app.keyset.KeysetManager call, results.CallResult result) {
        // Type 27 answers localization calls, type 28 handles platform-view calls, and any other
        // type treats the delegate as a state.Ref holding the stylus helpers. Each branch does
        // nothing when its handler object is null.
        int type = this.type;
        switch (type) {
            // Only one method name is served here; every other name gets notImplemented.
            case 27: {
                remote.ValueHolder service = (remote.ValueHolder) this.delegate;
                if ((channeldata.LocalizationSource) service.secondary != null) {
                    if (!((String) call.target).equals("Localization.getStringResource")) {
                        result.notImplemented();
                        return;
                    }
                    JSONObject extra = (JSONObject) call.extra;
                    try {
                        String key = extra.getString("key");
                        // The key is required, while the locale is optional and passed as null
                        // when absent. A missing key raises JSONException and becomes an error
                        // reply carrying the exception message.
                        String locale = extra.has("locale") ? extra.getString("locale") : null;
                        result.success(((channeldata.LocalizationSource) service.secondary).getStringResource(key, locale));
                        return;
                    } catch (JSONException error) {
                        String stackTraceString = error.getMessage();
                        result.error("error", stackTraceString, null);
                        return;
                    }
                }
                return;
            }
            // Each sub-case replies exactly once: success with null or a value, error with the
            // stack trace of an IllegalStateException, or notImplemented for an unknown method
            // name.
            case 28: {
                remote.ValueHolder service = (remote.ValueHolder) this.delegate;
                io.flutter.plugin.platform.PlatformViewsHandler platform = (io.flutter.plugin.platform.PlatformViewsHandler) service.secondary;
                if (platform != null) {
                    String target = (String) call.target;
                    Object extra = call.extra;
                    switch (target) {
                        case "isSurfaceControlEnabled": {
                            // Reports false when the controller has no FlutterJNI instance instead
                            // of failing.
                            FlutterJNI e = ((io.flutter.plugin.platform.PlatformViewsController) platform.controller).flutterJNI;
                            result.success(e != null ? e.IsSurfaceControlEnabled() : false);
                            return;
                        }
                        case "create": {
                            Map<String, Object> map = (Map<String, Object>) extra;
                            try {
                                // Params are optional and wrapped without copying when present.
                                // The id, viewType and direction keys are read unconditionally.
                                ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                                int id = (int) map.get("id");
                                String viewType = (String) map.get("viewType");
                                int direction = (int) map.get("direction");
                                // Every geometry argument is zero here, so only the id, type,
                                // direction and params matter for this creation path.
                                channeldata.ViewCreationRequest request = new channeldata.ViewCreationRequest(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, 0, params);
                                ((io.flutter.plugin.platform.PlatformViewsHandler) service.secondary).createForPlatformViewLayer(request);
                                result.success(null);
                                return;
                            } catch (IllegalStateException error) {
                                // The full stack trace, not just the message, is returned as the
                                // error details.
                                String stackTraceString = Log.getStackTraceString(error);
                                result.error("error", stackTraceString, null);
                                return;
                            }
                        }
                        case "touch": {
                            List<Object> args = (List<Object>) extra;
                            // The touch payload is a positional list of 16 entries. Entries 9 and
                            // 10 arrive as doubles and are narrowed to float, and entry 15 is read
                            // as a long from any Number.
                            channeldata.ViewTouchEvent motionEvent = new channeldata.ViewTouchEvent((Integer) args.get(0), (Number) args.get(1), (Number) args.get(2), (Integer) args.get(3), (Integer) args.get(4), args.get(5), args.get(6), ((Integer) args.get(7)).intValue(), ((Integer) args.get(8)).intValue(), (float) ((Double) args.get(9)).doubleValue(), (float) ((Double) args.get(10)).doubleValue(), ((Integer) args.get(11)).intValue(), ((Integer) args.get(12)).intValue(), ((Integer) args.get(13)).intValue(), ((Integer) args.get(14)).intValue(), ((Number) args.get(15)).longValue());
                            try {
                                ((io.flutter.plugin.platform.PlatformViewsHandler) service.secondary).onTouch(motionEvent);
                                result.success(null);
                                return;
                            } catch (IllegalStateException error) {
                                String stackTraceString = Log.getStackTraceString(error);
                                result.error("error", stackTraceString, null);
                                return;
                            }
                        }
                        case "setDirection": {
                            Map<String, Object> args = (Map<String, Object>) extra;
                            int id = (int) args.get("id");
                            int direction = (int) args.get("direction");
                            try {
                                ((io.flutter.plugin.platform.PlatformViewsHandler) service.secondary).setDirection(id, direction);
                                result.success(null);
                                return;
                            } catch (IllegalStateException error) {
                                String stackTraceString = Log.getStackTraceString(error);
                                result.error("error", stackTraceString, null);
                                return;
                            }
                        }
                        case "clearFocus": {
                            // Unlike the other calls, clearFocus receives the bare view id as its
                            // argument instead of a map.
                            int id = ((Integer) extra).intValue();
                            try {
                                ((io.flutter.plugin.platform.PlatformViewsHandler) service.secondary).clearFocus(id);
                                result.success(null);
                                return;
                            } catch (IllegalStateException error) {
                                String stackTraceString = Log.getStackTraceString(error);
                                result.error("error", stackTraceString, null);
                                return;
                            }
                        }
                        case "dispose": {
                            Map<String, Object> args = (Map<String, Object>) extra;
                            int id = (int) args.get("id");
                            try {
                                ((io.flutter.plugin.platform.PlatformViewsHandler) service.secondary).dispose(id);
                                result.success(null);
                                return;
                            } catch (IllegalStateException error) {
                                String stackTraceString = Log.getStackTraceString(error);
                                result.error("error", stackTraceString, null);
                                return;
                            }
                        }
                        default:
                            result.notImplemented();
                            return;
                    }
                }
                return;
            }
            default: {
                // The ref's value may be null until set, in which case the call is ignored.
                remote.ValueHolder scribe = (remote.ValueHolder) ((state.Ref) this.delegate).value;
                if (scribe != null) {
                    String method = (String) call.target;
                    switch (method) {
                        case "Scribe.isStylusHandwritingAvailable":
                            // Availability needs API 34, while starting handwriting below needs
                            // only API 33. Below the required level an error reply is sent and the
                            // input method manager is not touched.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                result.error("error", "Requires API level 34 or higher.", null);
                                return;
                            }
                            try {
                                result.success(((InputMethodManager) scribe.primary).isStylusHandwritingAvailable());
                            } catch (IllegalStateException error) {
                                result.error("error", error.getMessage(), null);
                            }
                            return;
                        case "Scribe.startStylusHandwriting":
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                result.error("error", "Requires API level 33 or higher.", null);
                                return;
                            }
                            try {
                                ((InputMethodManager) scribe.primary).startStylusHandwriting((View) scribe.secondary);
                                result.success(null);
                            } catch (IllegalStateException error) {
                                result.error("error", error.getMessage(), null);
                            }
                            return;
                        case "Scribe.isFeatureAvailable":
                            try {
                                // Short-circuit evaluation means that below API 34 the manager is
                                // never queried and the reply is false instead of an error.
                                boolean available = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                        && ((InputMethodManager) scribe.primary).isStylusHandwritingAvailable();
                                result.success(available);
                            } catch (IllegalStateException error) {
                                result.error("error", error.getMessage(), null);
                            }
                            return;
                        default:
                            result.notImplemented();
                            return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Each update is paired with the shared empty value before being sent to the delegate sink.
     */
    @Override
    public void handleUpdate(UpdateEvent update) {
        ((sinks.Sink) this.delegate).send(helpers.CommonUtils.pairOf(update, values.EmptyValue.INSTANCE));
    }

    /**
     * Sends the delegate request across the binder as a one-way call with transaction code 1 and
     * no reply parcel. The task is completed with null once transact returns. Any throwable,
     * checked or not, is rethrown unchanged through rethrow$.
     */
    @Override
    public void accept(Object client, Object completion) {
      try {
        // Both casts are unchecked at compile time, so a client or service of another class fails
        // here with ClassCastException, which is then rethrown.
        com.google.android.gms.common.internal.BaseGmsClient serviceClient = (binder.ServiceClient) client;
        f6.TaskCompletionSource taskCompletionSource = (f6.TaskCompletionSource) completion;
        com.google.android.gms.internal.play_billing.e_2 proxy = (binder.ServiceProxy) serviceClient.getService();
        services.RequestParcel args = (services.RequestParcel) this.delegate;
        Parcel obtain = Parcel.obtain();
        // The interface token must come first so the receiving side can check which interface the
        // parcel targets.
        obtain.writeInterfaceToken(proxy.c);
        int i = parcel.ParcelUtils.CODE;
        // A leading 0 marks a missing request and a leading 1 means the request body follows, so
        // the receiver can tell the two apart.
        if (args == null) {
          obtain.writeInt(0);
          try {
          proxy.b.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
        } finally {
          obtain.recycle();
        }
        // Completion happens only after a transact that did not throw; a failure skips setResult
        // and propagates instead.
        taskCompletionSource.setResult(null);
        return;
        }
        obtain.writeInt(1);
        args.writeToParcel(obtain, 0);
        try {
          proxy.b.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
      } finally {
        obtain.recycle();
      }
      taskCompletionSource.setResult(null);
      return;
      } catch (Throwable error) {
        // The throw keyword satisfies the compiler; rethrow$ itself always throws the original
        // throwable.
        throw rethrow$(error);
      }
    }

    /**
     * Records the format only when animated is true; otherwise the call has no effect.
     */
    public void recordIfEnabled(int format, boolean animated) {
        FlagCollector flags = (FlagCollector) this.delegate;
        if (animated) {
            flags.add(format);
        }
    }

    /**
     * Initialization does not run inline: a task holding this bridge, the application and the
     * listener is queued on the delegate's serial executor.
     */
    @Override
    public void initialize(Application application, billing.callbacks.ListenerWrapper motionEventListener) {
        common.SerialExecutor.enqueue((common.SerialExecutor) this.delegate, new app.task.DispatchTask(this, application, motionEventListener));
    }

    /**
     * Reads the cell directly with no retry loop, since a single read needs none.
     */
    public sync.SyncState getValue() {
        state.StateCell cell = (state.StateCell) this.delegate;
        Object value = state.StateCell.STATE.get(cell);
        // The cell stores a sentinel object in place of null, so the sentinel is mapped back
        // before returning.
        if (value == symbols.NullSymbol.VALUE) {
            value = null;
        }
        return (sync.SyncState) value;
    }

    /**
     * Always logs the error. It forwards the error through the dispatcher (event code 8) only when
     * the dispatcher has a handler; otherwise it is only logged.
     */
    public void onError(Exception e) {
        media.Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        audioevents.AudioEventDispatcher dispatcher = ((app.dispatch.AudioRenderer) this.delegate).eventDispatcher;
        Handler handler = dispatcher.handler;
        // Posting defers delivery to the handler's thread instead of calling listeners on the
        // caller's thread.
        if (handler != null) {
            handler.post(new app.dispatch.DispatchTask(dispatcher, e, 8));
        }
    }

    /**
     * Peeks through consecutive ID3 tags at the current input position and decodes only the first
     * one, skipping any later ones. It also scans up to searchLimit further single-byte steps for
     * a frame header. The peek position always ends exactly tagBytes past where the reset returns
     * it, so the caller sees the total tag length skipped. The result is the first tag's metadata,
     * or null when none was found.
     */
    public TagMetadata parseId3Tag(extractor.PeekableInput extractorInput, id3.FrameFilter customFrameLoader, int searchLimit) throws IOException {
        // The delegate must be the 10-byte ByteScanner set up for type 6; its array is used as the
        // window and may be replaced by reset.
        media.ByteScanner scratch = (media.ByteScanner) this.delegate;
        TagMetadata metadata = null;
        int tagBytes = 0;
        // After each tag the inner loop is left with attempts back at zero, so the next 10 bytes
        // are checked for another tag.
        while (true) {
            int attempts = 0;
            while (true) {
                // The window is 10 bytes sliding through a 20-byte array. For example, attempt 13
                // gives offset 3 and end 13, so it reads one new byte into index 12 and examines
                // indexes 3 to 12.
                int offset = attempts % 10;
                int end = offset + 10;
                // Every tenth attempt the last 9 bytes move to the front. Attempt 10 then examines
                // indexes 0 to 9 again, so the window never runs past the array.
                if (offset == 0 && attempts != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                // The first attempt fills all 10 bytes at once. Later attempts fetch a single
                // byte, which slides the window forward by one.
                int length = attempts == 0 ? 10 : 1;
                try {
                    extractorInput.peekFully(scratch.data, end - length, length);
                } catch (EOFException e) {
                    // Running out of input is not an error here: the peek position is restored to
                    // just past the tags already counted and whatever was decoded is returned.
                    extractorInput.resetPeekPosition();
                    extractorInput.advancePeekPosition(tagBytes);
                    return metadata;
                }
                // Position and limit are set before each check so that bytesLeft and the reads
                // below see only the current window.
                scratch.setPosition(offset);
                scratch.setLimit(end);
                if (scratch.bytesLeft() < 3) {
                    com.amazon.device.iap.internal.b.f_2.g(scratch.position, scratch.limit);
                    return null;
                }
                int header = scratch.readUnsignedInt24();
                // Reading the 3-byte header advances the position, so it is moved back to keep
                // start pointing at the header's first byte.
                int start = scratch.position -= 3;
                // "ID3" tag header
                if (header == 4801587) {
                    scratch.skipBytes(6);
                    int bodySize = scratch.readSynchSafeInt();
                    // The decoded body size excludes the 10-byte header, which is added back. For
                    // example, a body size of 1000 gives a tag size of 1010.
                    int tagSize = bodySize + 10;
                    // Only the first tag is fully read and decoded; its 10 header bytes come from
                    // the window and the body is peeked right after them.
                    if (metadata == null) {
                        byte[] tag = new byte[tagSize];
                        System.arraycopy(scratch.data, start, tag, 0, 10);
                        extractorInput.peekFully(tag, 10, bodySize);
                        metadata = new id3.TagDecoder(customFrameLoader).decode(tag, tagSize);
                    } else {
                        // Later tags are skipped by moving the peek position past their body,
                        // because their header was already peeked.
                        extractorInput.advancePeekPosition(bodySize);
                    }
                    // Counts every tag found, decoded or skipped, so the final advance lands after
                    // all of them.
                    tagBytes += tagSize;
                    break;
                }
                // A return of -1 means these 4 bytes do not form a frame header, so the scan goes
                // on. Any other size ends the search at once.
                if (media.mp3.Mp3Tables.frameSize(scratch.readInt()) == -1) {
                    if (attempts == 0) {
                        // The window grows to 20 bytes only once, on the first miss, because later
                        // attempts write up to index 19.
                        scratch.reset(20);
                    }
                    // With searchLimit 0 the first miss already ends the scan. With a limit of n,
                    // up to n single-byte steps are tried.
                    if (++attempts <= searchLimit) {
                        continue;
                    }
                }
                // Rewinds the peek position and then skips only the tag bytes, so any bytes
                // scanned while searching are not consumed.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition(tagBytes);
                return metadata;
            }
        }
    }

    /**
     * Each call builds a new instance from the context held by the delegate and two indexed
     * actions, so no instance is cached.
     */
    @Override
    public Object get() {
        Context context = (Context) ((channeldata.LocalizationSource) this.delegate).context;
        callbacks.IndexedAction first = new callbacks.IndexedAction(27);
        callbacks.IndexedAction second = new callbacks.IndexedAction(26);
        return new n7.f_2(context, first, second, 10, false);
    }

    /**
     * Only clears the shared field; the renderer object itself is left untouched.
     */
    @Override
    public void clearRenderer() {
        rendering.RendererHolder holder = (rendering.RendererHolder) this.delegate;
        holder.renderer = null;
    }

    /**
     * Replaces the plugin's client, configuration and editable state for a new input session. The
     * old editable stops notifying the plugin before it is replaced, and the new one starts only
     * after every field is set.
     */
    public void startInput(int client, channeldata.InputConfig config) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.delegate;
        // Called first, while the previous configuration is still in place.
        plugin.notifyViewExited();
        plugin.configuration = config;
        plugin.inputTarget = new ConfigRepository(2, client);
        // Detaching first keeps the old editable from calling back into the plugin after it has
        // been replaced.
        plugin.editable.removeEditingStateListener(plugin);
        // The new editable starts from the autofill edit state when the configuration has autofill
        // data, and with no initial state otherwise.
        plugin.editable = new io.flutter.plugin.editing.ListenableEditingState((config.autofill != null ? (channeldata.EditingState) config.autofill.editState : null), plugin.view);
        plugin.updateAutofillConfigurationIfNeeded(config);
        // With restartInputPending true, the next updateEditingValue skips the composing comparison,
        // restarts input, then clears it.
        plugin.restartInputPending = true;
        if (plugin.inputTarget.type == 3) {
            plugin.isInputConnectionLocked = false;
        }
        plugin.lastClientRect = null;
        // Registered last, so the listener does not fire while the session is still half set up.
        plugin.editable.addEditingStateListener(plugin);
    }

    /**
     * Maps the rectangle from the origin to (left, right) through a 4x4 matrix into view
     * coordinates. It then scales the result by the screen density and stores it as
     * lastClientRect. Element 15 is the perspective divisor and elements 12 and 13 are the
     * translation.
     */
    public void updateComposingRect(double left, double right, double[] matrix) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.delegate;
        // With elements 3 and 7 at zero and element 15 at one the transform is affine, which the
        // accumulator may use when including points.
        boolean affine = matrix[3] == 0.0d && matrix[7] == 0.0d && matrix[15] == 1.0d;
        double w = matrix[15];
        double[] bounds = new double[4];
        // The bounds start as the transformed origin, with minimum and maximum equal, before the
        // other three corners widen them.
        double x = matrix[12] / w;
        bounds[0] = x;
        bounds[1] = x;
        double y = matrix[13] / w;
        bounds[2] = y;
        bounds[3] = y;
        geometry.BoundsAccumulator accumulator = new geometry.BoundsAccumulator();
        accumulator.affine = affine;
        accumulator.matrix = matrix;
        accumulator.bounds = bounds;
        // The three remaining corners of the rectangle are included; the origin corner was already
        // used to seed the bounds.
        accumulator.include(left, 0.0d);
        accumulator.include(left, right);
        accumulator.include(0.0d, right);
        double density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        // Bounds 0 and 2 give left and top, and 1 and 3 give right and bottom. Minimums are
        // truncated and maximums rounded up, so the rectangle never shrinks. For example, density
        // 2.0 and bounds 1.3, 10.2, 4.0, 8.6 give Rect(2, 8, 21, 18).
        plugin.lastClientRect = new Rect((int) (bounds[0] * density), (int) (bounds[2] * density), (int) Math.ceil(bounds[1] * density), (int) Math.ceil(bounds[3] * density));
    }

    /**
     * Applies a framework editing state to the plugin's editable and restarts the input method
     * when needed. The comparison only runs when no restart is already pending and the last state
     * had a non-empty composing range.
     */
    public void updateEditingValue(channeldata.EditingState editingState) {
        io.flutter.plugin.editing.TextInputPlugin plugin = (io.flutter.plugin.editing.TextInputPlugin) this.delegate;
        View view = plugin.view;
        // A pending restart from startInput skips the comparison, because input will restart
        // anyway.
        if (!plugin.restartInputPending) {
            channeldata.EditingState previous = plugin.lastKnownFrameworkTextEditingState;
            if (previous != null) {
                int start = previous.composingStart;
                // A negative start or an empty range means the previous state had no composing
                // text, so the pending flag stays false.
                if (start >= 0) {
                    int end = previous.composingEnd;
                    if (end > start) {
                        int length = end - start;
                        int newEnd = editingState.composingEnd;
                        int newStart = editingState.composingStart;
                        // input restarts unless the composing text is unchanged
                        boolean changed = true;
                        // Equal lengths are required before comparing characters. For example,
                        // previous "ab" at 3 to 5 and new "ab" at 0 to 2 match, so no restart is
                        // requested; new "ac" differs at index 1 and does.
                        if (length == newEnd - newStart) {
                            int index = 0;
                            while (true) {
                                if (index >= length) {
                                    changed = false;
                                    break;
                                }
                                if (previous.text.charAt(index + start) != editingState.text.charAt(index + newStart)) {
                                    break;
                                }
                                index++;
                            }
                        }
                        plugin.restartInputPending = changed;
                    }
                }
            }
        }
        // Stored before applying, so the next call compares against this state.
        plugin.lastKnownFrameworkTextEditingState = editingState;
        plugin.editable.setEditingState(editingState);
        // The flag is cleared right after the restart, so the next update compares composing text
        // again.
        if (plugin.restartInputPending) {
            plugin.imm.restartInput(view);
            plugin.restartInputPending = false;
        }
    }

    /**
     * The cell holds the sentinel in place of null. If any other thread changed the cell between
     * the read and the compare-and-set, the loop re-reads and merges again.
     */
    public void mergeStatus(sync.SyncState status) {
        state.StateCell cell = (state.StateCell) this.delegate;
        Object current;
        Object next;
        // lock-free update: retry until the compare-and-set succeeds
        do {
            // Read again on each attempt so the merge always starts from the latest value.
            current = state.StateCell.STATE.get(cell);
            next = symbols.NullSymbol.VALUE;
            if (current == next) {
                current = null;
            }
            sync.SyncState merged = (sync.SyncState) current;
            // A replaceable state or INITIAL is overwritten by the incoming status
            // unconditionally.
            if (!(merged instanceof sync.ReplaceableState)
                    && !util.ObjectsUtil.equal(merged, sync.SyncStates.INITIAL)) {
                // A ranked state is replaced only by a strictly higher rank. For example, current
                // rank 2 gives way to rank 3 but keeps its place against another rank 2.
                if (!(merged instanceof sync.RankedState)) {
                    // A final state is kept as it is. Any other state class ends the merge through
                    // Errors.unexpected without writing.
                    if (!(merged instanceof sync.FinalState)) {
                        Errors.unexpected();
                        return;
                    }
                } else if (status.rank > merged.rank) {
                    merged = status;
                }
            } else {
                merged = status;
            }
            // The null read earlier is turned back into the sentinel, so the compare-and-set
            // matches the stored object.
            if (current == null) {
                current = symbols.NullSymbol.VALUE;
            }
            if (merged != null) {
                next = merged;
            }
        } while (!cell.compareAndSet(current, next));
    }

    /**
     * The second argument serves as the signature checked by verifyRaw. The delegate's prefix
     * array, when present, must start the message and is removed before checking, while a
     * non-empty suffix array is appended to the signature. Only verifyRaw decides acceptance; this
     * method just shapes its inputs.
     */
    public void verify(byte[] message, byte[] outputPrefix) throws GeneralSecurityException {
        signing.SignatureVerifier verifier = (signing.SignatureVerifier) this.delegate;
        byte[] newOutputPrefix = (byte[]) verifier.suffix;
        byte[] newSignature = (byte[]) verifier.prefix;
        // With both arrays empty, message and signature go to verifyRaw unchanged.
        if (newSignature.length == 0 && newOutputPrefix.length == 0) {
            verifier.verifyRaw(message, outputPrefix);
            return;
        }
        // For example, with a 5-byte prefix and a 20-byte message, only bytes 5 to 19 are
        // verified.
        if (common.ByteArrays.isPrefix(newSignature, message)) {
            // The signature is copied only when there is a suffix to append; otherwise the given
            // array is passed through as is.
            byte[] signature = (newOutputPrefix.length != 0) ? helpers.CommonUtils.concat(outputPrefix, newOutputPrefix) : outputPrefix;
            verifier.verifyRaw(Arrays.copyOfRange(message, newSignature.length, message.length), signature);
            return;
        }
        // A message that does not start with the prefix is rejected before any cryptographic check
        // runs.
        errors.Failures.securityFailure("Invalid signature (output prefix mismatch)");
    }

    @Override
    public void onReset() {
    }

    /**
     * Type 10 wraps another bridge whose delegate holds the context, and returns that context
     * inside a new ContextBinding. Every other type returns the holder's context directly.
     */
    @Override
    public Object getDelegate() {
        Object context;
        switch (this.type) {
            case 10:
                // The inner bridge's delegate must itself be a ContextHolder, or this cast fails.
                context = ((appcontext.ContextHolder) ((PluginBridge) this.delegate).delegate).context;
                context = new appcontext.ContextBinding((Context) context);
                break;
            default:
                context = ((appcontext.ContextHolder) this.delegate).context;
                break;
        }
        return context;
    }

    @Override
    public Object getCipher(String algo) throws GeneralSecurityException {
        // Providers are tried in this order, and any not installed are skipped. The first that
        // creates an engine wins. If all fail, the first failure becomes the cause; if none is
        // installed, the default provider is used.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList providers = new ArrayList();
        // The bound 3 matches the length of the name array above.
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator it = providers.iterator();
        Exception firstFailure = null;
        while (it.hasNext()) {
            Provider provider = (Provider) it.next();
            try {
                // The cast sits inside the try, so a delegate of the wrong class is recorded as a
                // failure like any provider error.
                crypto.EngineFactory engineFactory = (crypto.EngineFactory) this.delegate;
                return engineFactory.create(algo, provider);
            } catch (Exception e) {
                if (firstFailure == null) {
                    firstFailure = e;
                }
            }
        }
        // A null failure after the loop can only mean the list was empty, because each installed
        // provider either returns an engine or records a failure.
        if (firstFailure == null) {
            return ((crypto.EngineFactory) this.delegate).create(algo, null);
        }
        throw new GeneralSecurityException("No good Provider found.", firstFailure);
    }

    public PluginBridge(int type, boolean supportStylus) {
        this.type = type;
    }

    /**
     * Type 17; the session payload must have the billing type named in the cast.
     */
    public PluginBridge(billingsession.SessionData session) {
        this.type = 17;
        this.delegate = (com.google.android.gms.internal.play_billing.t_2) session.payload;
    }

    /**
     * Copies the set into a list, so the order is whatever the set yields during iteration; later
     * changes to the set do not reach the list.
     */
    public PluginBridge(HashSet injectables) {
        this.type = 16;
        this.delegate = new ArrayList(Collections.unmodifiableList(new ArrayList(injectables)));
    }

    /**
     * Type 8, with two empty byte arrays passed to the verifier after the signature.
     */
    public PluginBridge(byte[] signature) {
        this.type = 8;
        this.delegate = new signing.SignatureVerifier(signature, new byte[0], new byte[0]);
    }

    /**
     * Stores the given delegate as is, so the caller must supply the class that the methods for
     * this type will cast to.
     */
    public PluginBridge(int type, Object delegate) { 
        this.type = type; 
        this.delegate = delegate;
    }

    /**
     * The unchecked cast to T lets any Throwable, including checked exceptions, be thrown without
     * a throws clause. The RuntimeException return type lets callers write throw rethrow$(e) so
     * the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
