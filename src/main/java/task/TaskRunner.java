/*
 * Runs one of several unrelated deferred jobs as a Runnable, chosen by the integer kind fixed at
 * construction. Each job reads its inputs from the three untyped slots first, second and third and
 * casts them to the types that job expects, so a caller must pass objects matching the kind, or
 * run throws ClassCastException. Kinds 0 to 6 each have their own branch, and every other value
 * falls to the event-dispatch branch. The connection-start job reports outcomes through the two
 * private logging helpers, which map a level to a severity and emit only when that severity is
 * enabled.
 */
package task;

import android.media.AudioTrack;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import action.Action;
import analytics.AnalyticsCollector;
import analytics.EventHint;
import androidx.lifecycle.ReleaseNotifier;
import audio.ReleaseListener;
import backend.TransportBackend;
import callback.ConfigController;
import callback.MapCallback;
import callback.RegistryHolder;
import app.events.bridge.EventDispatcher;
import client.ClientConnection;
import collect.BuiltList;
import immutable.FrozenList;
import collect.ListBuilder;
import content.Item;
import content.Loader;
import content.Payload;
import content.PayloadRegistry;
import content.Session;
import content.ViewState;
import db.CollectionSizes;
import db.MapUtils;
import delivery.DeliveryBackend;
import descriptor.Element;
import event.EventPayload;
import event.TransportContext;
import handle.Holder;
import keys.KeyIterables;
import logging.ErrorMessage;
import messaging.EventSink;
import app.bridge.Period;
import app.bridge.Player;
import purchases.LogConfig;
import purchases.LogLevel;
import purchases.LogLevelMapping;
import purchases.LogSettings;
import result.ResultCallback;
import shared.ConfigEntry;
import shared.ConfigRegistry;
import shared.ConfigSource;
import shared.LogHandler;
import shared.MessageFactory;
import shared.Severity;
import sink.TrackReleaser;
import source.PeriodId;
import player.PlayerCore;
import text.StringHelpers;
import app.billing.TintPeriodState;
import transport.EventScheduler;
import tuple.Couple;
import util.ElementLists;
import work.ScheduleTask;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch run executes; values other than 0 to 6 reach the default branch.
     */
    public final int kind;
    
    /**
     * The meaning and type of these three slots depend on kind, and run casts them without checks,
     * so a mismatched object fails only when the task runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    
    /**
     * Builds a kind-6 event-scheduling task with the scheduler in first, the context in second and
     * the payload in third.
     */
    public TaskRunner(EventScheduler first, TransportContext second, EventHint hint, EventPayload third) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                QueueNotifier notifier = (QueueNotifier) first;
                ListBuilder builder = (ListBuilder) second;
                PeriodId readingPeriod = (PeriodId) third;
                AnalyticsCollector collector = notifier.collector;
                BuiltList periods = builder.build();
                TintPeriodState tracker = collector.mediaPeriodQueueTracker;
                Player player = collector.player;
                // These getClass calls act as null checks, throwing NullPointerException before
                // any tracker state is written.
                player.getClass();
                tracker.getClass();
                // second must be set before findCurrentPeriod, which reads it.
                tracker.second = FrozenList.copyOf(periods);
                // An empty period list keeps the previous fifth and sixth.
                if (!periods.isEmpty()) {
                    tracker.fifth = (PeriodId) periods.get(0);
                    // This check runs after fifth is already set, so a null readingPeriod leaves
                    // fifth updated but sixth unchanged.
                    readingPeriod.getClass();
                    tracker.sixth = readingPeriod;
                }
                // fourth is resolved only once; a set value is kept across runs.
                if (tracker.fourth == null) {
                    tracker.fourth = TintPeriodState.findCurrentPeriod(player, (FrozenList) tracker.second, (PeriodId) tracker.fifth, (Period) tracker.first);
                }
                // Runs on every invocation, even when the period list was empty, using the
                // player's current timeline.
                tracker.updateTimelines(((PlayerCore) player).getCurrentTimeline());
            }
            
            
            case 1 -> {
                AudioTrack track = (AudioTrack) first;
                Handler handler = (Handler) second;
                final ReleaseListener audioTrackReleasedListener = (ReleaseListener) third;
                // The finally block makes the listener notification and the counter decrement
                // happen even when flush or release throws.
                try {
                    track.flush();
                    track.release();
                }                finally {
                    // Posting is skipped once the handler's looper thread has ended, because the
                    // notifier could not run there.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ReleaseNotifier(20, audioTrackReleasedListener));
                    }
                    // pendingReleases counts outstanding releases across all tasks sharing
                    // releaseLock, and the task that brings it to zero shuts down the shared
                    // executor and clears the field; with two pending, the first task leaves 1 and
                    // the second reaches 0 and shuts it down.
                    synchronized (TrackReleaser.releaseLock) {
                        if (--TrackReleaser.pendingReleases == 0) {
                            TrackReleaser.releaseExecutor.getClass();
                            TrackReleaser.releaseExecutor.shutdown();
                            TrackReleaser.releaseExecutor = null;
                        }
                    }
                }
            }
            
            
            case 2 -> {
                LinkedHashMap map = (LinkedHashMap) first;
                Iterable<? extends Element> elements = (List<? extends Element>) second;
                MapCallback callback = (MapCallback) third;
                // The size from sizeOrDefault, with 10 as the fallback, is only an initial
                // capacity and does not limit how many pairs are added.
                int capacity = CollectionSizes.sizeOrDefault(elements, 10);
                ArrayList pairs = new ArrayList(capacity);
                for (Element value : elements) {
                    // Each element becomes one pair of its descriptor name and its values as a
                    // list.
                    String key = value.descriptor().getName();
                    List values = ElementLists.toList(value);
                    pairs.add(new Couple(key, values));
                }
                MapUtils.putAll(map, pairs);
                // The callback receives the same map instance that was passed in as first, now
                // filled with the pairs.
                callback.onResult(map);
            }
            
            
            case 3 -> {
                RegistryHolder holder = (RegistryHolder) first;
                ConfigController controller = (ConfigController) second;
                final ConfigEntry excluded = (ConfigEntry) third;
                ConfigRegistry registry = holder.registry;
                registry.getClass();
                // Keys for which find returns null are dropped, so found holds only entries
                // present in the registry.
                Iterable keyNames = KeyIterables.keysOf(registry);
                ArrayList found = new ArrayList();
                for (Object keyName : keyNames) {
                    ConfigEntry entry = registry.find((String) keyName);
                    if (entry != null) {
                        found.add(entry);
                    }
                }
                ArrayList remaining = new ArrayList ();
                int count = found.size();
                for (int i = 0; i < count; i++) {
                    Object value = found.get(i);
                    // Drops each entry whose key equals the excluded entry's key; with a null
                    // excluded the comparison is against null, so every entry is kept.
                    if (!((ConfigEntry) value).key.equals(excluded != null ? excluded.key : null)) {
                        remaining.add(value);
                    }
                }
                ConfigSource configSource = controller.configSource;
                int size = remaining.size();
                for (int i = 0; i < size; i++) {
                    Object value = remaining.get(i);
                    // Entries are submitted in registry key order, and the completion action runs
                    // only after every submit returns; an exception from submit skips it.
                    configSource.submit((ConfigEntry) value);
                }
                Holder completion = controller.completion;
                // Throws NullPointerException when the controller has no completion holder.
                completion.getClass();
                Action pending = (Action) completion.target;
                pending.execute();
            }
            
            
            case 4 -> {
                ClientConnection connection = (ClientConnection) first;
                AtomicBoolean done = (AtomicBoolean) second;
                ResultCallback action = (ResultCallback) third;
                // Each path below either delivers FALSE or logs, chosen by getAndSet on done: only
                // the first to claim the flag delivers, and a later claimant logs instead.
                invalidArgument: {
                    try {
                        try {
                            connection.start();
                        }                        catch (IllegalArgumentException e) {
                            LogLevel context = LogLevel.GOOGLE_ERROR;
                            logGoogleError(context, new ErrorMessage(context, e, 1));
                            break invalidArgument;
                        }
                    }                    catch (Throwable e) {
                        if (done.getAndSet(true)) {
                            LogLevel context = LogLevel.GOOGLE_ERROR;
                            logGoogleError(context, new MessageFactory(context, 9));
                        }                        else {
                            action.deliver(Boolean.FALSE);
                        }
                        throw e;
                    }
                    // Reached when start returns normally; the return keeps this path from also
                    // running the check after the labeled block.
                    if (done.getAndSet(true)) {
                        LogLevel context = LogLevel.GOOGLE_ERROR;
                        logGoogleError(context, new MessageFactory(context, 7));
                    }                    else {
                        action.deliver(Boolean.FALSE);
                    }
                    return;
                }
                // Reached only through the break after an IllegalArgumentException.
                if (done.getAndSet(true)) {
                    LogLevel context = LogLevel.GOOGLE_ERROR;
                    logGoogleError(context, new MessageFactory(context, 8));
                }                else {
                    action.deliver(Boolean.FALSE);
                }
            }
            
            
            case 5 -> {
                final Loader loader = (Loader) first;
                String mediaTitle = (String) second;
                Item item = (Item) third;
                // The session comes from the loader's owner holder, and its title is set before
                // any payload is stored.
                Session session = (Session) loader.owner.target;
                ViewState viewState = session.viewState;
                session.title = mediaTitle;
                {
                    Payload payload = item.payload();
                    // Items without a payload leave the registry and the dirty flag untouched, but
                    // the view is still invalidated below.
                    if (payload != null) {
                        PayloadRegistry payloadRegistry = viewState.payloads;
                        int position = item.position();
                        payloadRegistry.store.entries.put(position, payload);
                        viewState.dirty = true;
                    }                }
                // Invalidation runs whether or not a payload was stored.
                viewState.invalidate();
            }
            case 6 -> {
                final EventScheduler scheduler = (EventScheduler) first;
                TransportContext context = (TransportContext) second;
                String backendName = context.backendName;
                EventPayload payload = (EventPayload) third;
                scheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    // Backends are looked up by the name carried in the transport context.
                    TransportBackend backend = scheduler.backends.get(backendName);
                    // An unregistered name only logs a warning; nothing is enqueued and run
                    // returns normally.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    }                    else {
                        // The backend decorates the payload before a kind-2 ScheduleTask carrying
                        // the scheduler, context and decorated payload is enqueued.
                        EventPayload decorated = ((DeliveryBackend) backend).decorate(payload);
                        scheduler.executor.enqueue(new ScheduleTask(scheduler, context, decorated, 2));
                    }
                }                catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
            }
            default -> {
                // The event is forwarded with its code only when the dispatcher has a sink;
                // otherwise it is dropped.
                EventDispatcher dispatcher = (EventDispatcher) first;
                String code = (String) second;
                Object event = third;
                EventSink eventListener = dispatcher.sink;
                if (eventListener != null) {
                    eventListener.emit(code, event, null);
                }            }
        }
    }
    
    // Maps the intent to a severity and forwards the message when that severity is enabled.
    private static void logGoogleError(LogLevel intent, ErrorMessage message) {
        // The mapping array turns the level's ordinal into a group number; groups 2, 6, 12 and 14
        // go to error without checking LogSettings.level, and any unmapped group logs nothing.
        switch (LogLevelMapping.$SwitchMap$purchases$LogLevel[intent.ordinal()]) {
            case 1, 5, 8, 9 -> {
                Severity severity = Severity.DEBUG;
                LogHandler handler = LogConfig.handler;
                // Emits when the configured level is at or below DEBUG in Severity order; for
                // example, a configured DEBUG emits DEBUG, WARN and INFO messages alike.
                if (LogSettings.level.compareTo(severity) <= 0) {
                    handler.debug("[Purchases] - " + severity.name(), (String) message.invoke());
                }
            }
            case 2, 6, 12, 14 -> LogConfig.handler.error((String) message.invoke(), null);
            case 3, 10, 11, 13 -> {
                Severity severity = Severity.WARN;
                LogHandler handler = LogConfig.handler;
                if (LogSettings.level.compareTo(severity) <= 0) {
                    handler.warn("[Purchases] - " + severity.name(), (String) message.invoke());
                }
            }
            case 4, 7 -> {
                Severity severity = Severity.INFO;
                LogHandler handler = LogConfig.handler;
                if (LogSettings.level.compareTo(severity) <= 0) {
                    handler.info("[Purchases] - " + severity.name(), (String) message.invoke());
                }
            }
            default -> {
            }
        }
    }
    
    // Maps the intent to a severity and forwards the message when that severity is enabled.
    private static void logGoogleError(LogLevel intent, MessageFactory message) {
        switch (LogLevelMapping.$SwitchMap$purchases$LogLevel[intent.ordinal()]) {
            case 1, 5, 8, 9 -> {
                Severity severity = Severity.DEBUG;
                LogHandler handler = LogConfig.handler;
                if (LogSettings.level.compareTo(severity) <= 0) {
                    // Same as the ErrorMessage overload except that the tag is built by appending
                    // the severity name to the prefix through StringHelpers.
                    handler.debug(StringHelpers.appendNameOf(severity, new StringBuilder("[Purchases] - ")), (String) message.invoke());
                }
            }
            case 2, 6, 12, 14 -> LogConfig.handler.error((String) message.invoke(), null);
            case 3, 10, 11, 13 -> {
                Severity severity = Severity.WARN;
                LogHandler handler = LogConfig.handler;
                if (LogSettings.level.compareTo(severity) <= 0) {
                    handler.warn(StringHelpers.appendNameOf(severity, new StringBuilder("[Purchases] - ")), (String) message.invoke());
                }
            }
            case 4, 7 -> {
                Severity severity = Severity.INFO;
                LogHandler handler = LogConfig.handler;
                if (LogSettings.level.compareTo(severity) <= 0) {
                    handler.info(StringHelpers.appendNameOf(severity, new StringBuilder("[Purchases] - ")), (String) message.invoke());
                }
            }
            default -> {
            }
        }
    }
    
    /**
     * General constructor used for every kind; kind is stored as given and not validated.
     */
    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first =  first;
        this.second =  second;
        this.third =  third;
    }
}
