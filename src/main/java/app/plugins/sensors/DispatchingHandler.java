/*
 * One class implements several callback interfaces. The kind field picks the behaviour, and each
 * callback casts target to the type its branch expects, so a kind paired with the wrong target
 * fails with ClassCastException. Values come in from sample streams (accept), listener broadcasts
 * (dispatchToSink), asynchronous results (forwardToListener), billing responses
 * (handlePurchaseList and the startStream methods) and sensor-channel method calls
 * (handleMethodCall). Each is routed to the matching collector, tracker, pending result, billing
 * call or sensor stream handler. Kind and target are final and set once by a constructor, so an
 * instance keeps one behaviour for its whole life.
 */
package app.plugins.sensors;

import app.bridge.AudioAttrs;
import app.bridge.ConfigResponseCompanion;
import app.bridge.MediaDetails;
import app.bridge.PlaybackParams;
import app.bridge.PlayerSettings;

import android.hardware.SensorManager;
import android.view.View;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import async.PendingResult;

import billing.callbacks.BillingCall;
import billing.callbacks.CompletionCallback;
import billing.callbacks.PurchaseQuery;
import billing.callbacks.PurchaseQueryCall;
import billing.callbacks.SingleResultCall;
import billing.callbacks.StringResultCallback;
import billing.callbacks.ValueRequest;
import billing.client.BillingResponse;
import billing.client.PurchaseListListener;

import callbacks.ResultForwarder;

import catalog.ProductTypes;

import channel.CallHandler;

import codec.SampleEncoder;

import collect.ItemList;
import collect.SampleSink;

import com.android.billingclient.api.Purchase;

import credentials.CredentialCallback;
import credentials.CredentialStateCallback;

import cues.CueSet;

import listeners.ConfigKeys;
import listeners.SinkEvent;

import db.CollectionUtils;
import db.MapUtils;

import task.CountDelta;
import task.PlayerSnapshot;

import analytics.PlaybackSnapshot;
import playback.PlaybackTracker;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import load.LoadEvent;

import mapping.PurchaseMapper;

import reply.CallResult;

import app.keyset.KeysetManager;

import sensorstreams.SensorChannels;
import sensorstreams.SensorStreamListener;
import sensorstreams.SensorStreamHandler;

import source.PlaylistSource;

import subtitle.EncodedSample;
import subtitle.SampleCollector;
import subtitle.TimedSample;

import tasks.SuccessListener;

import util.LongArrays;

import app.events.bridge.EventBinding;

import purchases.PurchasesLogger;

import objects.ObjectsUtil;

/**
 * Shared callback implementation: {@code kind} selects the behaviour of each callback and
 * {@code target} holds the object that behaviour acts on.
 */
public final class DispatchingHandler implements ViewPredicate, PurchaseListListener, SuccessListener, SinkEvent, CallHandler, ConfigKeys {
    /**
     * Selector read by accept, dispatchToSink and forwardToListener; a value not listed in a
     * method's switch takes that method's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the kind's branch, for example a Class array for
     * matchesViewClass or SensorChannels for handleMethodCall.
     */
    public final Object target;

    @Override
    public final boolean matchesViewClass(View view) {
        // Returns true as soon as any class in the array matches the view, subclasses included
        // through isInstance; an empty array gives false.
        for (Class i : (Class[]) this.target) {
            if (i.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 7:
                SampleCollector collector = (SampleCollector) this.target;
                TimedSample sample = (TimedSample) value;
                long durationUs = sample.durationUs;
                ItemList items = sample.items;
                // Every sample is encoded and kept in the collector's list, but it is output only
                // when no start time is set or the sample begins at or after that start. For
                // example, with a start of 1000 µs, a sample at 999 µs is stored but not output.
                EncodedSample encodedSample = new EncodedSample(durationUs, SampleEncoder.encode(sample.payload, items));
                collector.samples.add(encodedSample);
                long startTimeUs = collector.startTimeUs;
                if (startTimeUs == LongArrays.TIME_UNSET || sample.startTimeUs >= startTimeUs) {
                    collector.output(encodedSample);
                }
                break;
            default:
                ((SampleSink) this.target).onSample((TimedSample) value);
                break;
        }
    }

    @Override
    public void dispatchToSink(Object listener) {
        // Kinds 16 to 21 push target to a ConfigResponseCompanion callback, kinds 23 to 25 update
        // a PlaybackTracker field, and any other kind, including 26 from the key constructor, does
        // nothing.
        switch (this.kind) {
            case 21:
                ((ConfigResponseCompanion) listener).onListChanged((List) this.target);
                return;
            case 25:
                LoadEvent loadEvent = (LoadEvent) this.target;
                PlaybackTracker tracker = (PlaybackTracker) listener;
                // Only the latest load info is kept, because each dispatch overwrites the one
                // before.
                tracker.lastLoadInfo = loadEvent.loadInfo;
                return;
            case 24:
                CountDelta countDelta = (CountDelta) this.target;
                PlaybackTracker tracker2 = (PlaybackTracker) listener;
                // Deltas accumulate, so the same CountDelta dispatched twice is counted twice. For
                // example, totals 5 and 2 plus a delta of 3 and 1 become 8 and 3.
                tracker2.primaryTotal += countDelta.primary;
                tracker2.secondaryTotal += countDelta.secondary;
                return;
            case 23:
                ((PlaybackTracker) listener).pendingPlayerError = (PlayerSettings) this.target;
                return;
            case 18:
                ((ConfigResponseCompanion) listener).onCues((CueSet) this.target);
                return;
            case 17:
                ((ConfigResponseCompanion) listener).onAudioAttributesChanged((AudioAttrs) this.target);
                return;
            case 20:
                ((ConfigResponseCompanion) listener).onParametersChanged((PlaybackParams) this.target);
                return;
            case 16:
                ((ConfigResponseCompanion) listener).onMetadataChanged((MediaDetails) this.target);
                return;
            case 19:
                PlayerSnapshot playerSnapshot = (PlayerSnapshot) this.target;
                ((ConfigResponseCompanion) listener).onMetadataChanged(playerSnapshot.player.mediaDetails);
                return;
            default:
                return;
        }
    }

    @Override
    public void forwardToListener(Object message) {
        // Kinds 5, 6, 15 and 27 complete a PendingResult with the message. Kinds 12 and 13 hand
        // the message and the credential callback to CredentialProviderPlayServicesImpl's static
        // helpers. Every other kind treats target as a ResultForwarder.
        switch (this.kind) {
            case 5:
                ((PendingResult) this.target).complete(message);
                break;
            case 6:
                ((PendingResult) this.target).complete(message);
                break;
            case 13:
                CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y((CredentialStateCallback) this.target, message);
                break;
            case 12:
                CredentialProviderPlayServicesImpl.$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc((CredentialCallback) this.target, message);
                break;
            case 15:
                ((PendingResult) this.target).complete(message);
                break;
            case 27:
                ((PendingResult) this.target).complete(message);
                break;
            default:
                ((ResultForwarder) this.target).forward(message);
                break;
        }
    }

    public final void startStreamAfterPurchase(BillingResponse response) {
        // Target must be a SingleResultCall whose request is a ValueRequest; the call completes
        // with the request's payload and a CompletionCallback wrapping the same call.
        SingleResultCall call = (SingleResultCall) this.target;
        BillingCall.complete(call, response, ((ValueRequest) call.request).payload, new CompletionCallback(call, 0), 4);
    }

    @Override
    public final void handlePurchaseList(BillingResponse response, List list) {
        PurchaseQueryCall call = (PurchaseQueryCall) this.target;
        String str = ((PurchaseQuery) call.request).productType;
        // The map is presized from sizeOrDefault(list, 10) through capacityFor, never below 16.
        int capacity = MapUtils.capacityFor(CollectionUtils.sizeOrDefault(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            String rawKey = purchase.b();
            // Purchases are keyed by PurchasesLogger.keyFor of each purchase's b() value, in list
            // order, and each is mapped with the product type parsed from the query. A later
            // purchase with the same key replaces the earlier value, while the key keeps its first
            // position.
            linkedHashMap.put(PurchasesLogger.keyFor(rawKey), PurchaseMapper.toPayload(purchase, ProductTypes.fromName(str), null, null, null, null));
        }
        // The built map, not the raw list, is the value handed to the billing call.
        BillingCall.complete(call, response, linkedHashMap, null, 12);
    }

    @Override
    public void handleMethodCall(KeysetManager keysetManager, CallResult result) {
        // Target must be SensorChannels; the method name picks one of five stream handlers.
        SensorChannels channels = (SensorChannels) this.target;
        String method = (String) keysetManager.target;
        SensorStreamHandler streamHandler = null;
        switch (method) {
            case "setAccelerationSamplingPeriod":
                streamHandler = channels.accelerometerStreamHandler;
                if (streamHandler == null) {
                    // A recognised method whose handler is still null throws through
                    // throwUninitialized instead of reporting notImplemented.
                    ObjectsUtil.throwUninitialized("accelerometerStreamHandler");
                    throw null;
                }
                break;
            case "setBarometerSamplingPeriod":
                streamHandler = channels.barometerStreamHandler;
                if (streamHandler == null) {
                    ObjectsUtil.throwUninitialized("barometerStreamHandler");
                    throw null;
                }
                break;
            case "setGyroscopeSamplingPeriod":
                streamHandler = channels.gyroscopeStreamHandler;
                if (streamHandler == null) {
                    ObjectsUtil.throwUninitialized("gyroscopeStreamHandler");
                    throw null;
                }
                break;
            case "setMagnetometerSamplingPeriod":
                streamHandler = channels.magnetometerStreamHandler;
                if (streamHandler == null) {
                    ObjectsUtil.throwUninitialized("magnetometerStreamHandler");
                    throw null;
                }
                break;
            case "setUserAccelerometerSamplingPeriod":
                streamHandler = channels.userAccelStreamHandler;
                if (streamHandler == null) {
                    ObjectsUtil.throwUninitialized("userAccelStreamHandler");
                    throw null;
                }
                break;
            default:
                break;
        }
        if (streamHandler != null) {
            // The new period is stored before re-registering, so the registerListener call below
            // reads it. When no listener is active, it is only stored.
            streamHandler.samplingPeriod = (Integer) keysetManager.extra;
            SensorManager sensorManager = streamHandler.sensorManager;
            SensorStreamListener listener = streamHandler.listener;
            // Re-register an active listener so the new sampling period takes effect
            if (listener != null) {
                sensorManager.unregisterListener(listener);
                sensorManager.registerListener(streamHandler.listener, streamHandler.sensor, streamHandler.samplingPeriod);
            }
        }
        // Unknown method names leave streamHandler null and get notImplemented; recognised ones
        // succeed with no value.
        if (streamHandler != null) {
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    public final void startStreamWithName(BillingResponse response, String str) {
        SingleResultCall call = (SingleResultCall) this.target;
        // Works like startStreamAfterPurchase, but the string argument becomes the completed value
        // and a StringResultCallback wraps the call.
        BillingCall.complete(call, response, str, new StringResultCallback(call, 0), 4);
    }

    /**
     * Keeps only the load event, as the kind-25 target that dispatchToSink copies into
     * PlaybackTracker.lastLoadInfo; the other arguments are not stored.
     */
    public DispatchingHandler(PlaybackSnapshot eventSink, PlaylistSource readablePlaylist, LoadEvent playerError, IOException exception, boolean wasPrepared) {
        this.kind = 25;
        this.target = playerError;
    }

    /**
     * Target must be the channel call's CallResult. The value is delivered as its success.
     */
    public final void publishBoolean(Boolean bool) {
        ((CallResult) this.target).success(bool);
    }

    /**
     * Keeps only the key, under kind 26; the snapshot and arrival time are not stored.
     */
    public DispatchingHandler(PlaybackSnapshot eventSink, Object key, long arrivalUnixMicros) {
        this.kind = 26;
        this.target = key;
    }

    public DispatchingHandler(PlaybackSnapshot eventSink, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The caller must pair kind with a target of the type that kind's branch casts to.
     */
    public DispatchingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
