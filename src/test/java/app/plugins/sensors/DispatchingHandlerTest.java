/*
 * Tests DispatchingHandler, one class that takes a number and a target object and drives a
 * different callback for each pairing: view-class matching, subtitle sample encoding, player and
 * metrics listener events, task-result forwarding, purchase completions, sensor sampling-period
 * calls and boolean replies. Each test builds the handler, calls the entry point that pairing
 * serves, and checks what ended up in a plain list or recorder. The into helper turns method-call
 * replies into list entries, so replies can be compared as values. One test instead sends method
 * calls through the launched activity's messenger, reaching the sensors channel from end to end.
 */
package app.plugins.sensors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import app.bridge.*;
import billing.callbacks.*;
import billing.client.BillingResponse;
import codec.SampleEncoder;
import codecs.StandardMethodCodec;
import collect.ItemList;
import com.android.billingclient.api.Purchase;
import com.belnolin.wristrehab.MainActivity;
import cues.CueGroup;
import cues.CueSet;
import mapping.StoreTransaction;
import playback.PlaybackTracker;
import purchases.PurchasesLogger;
import sensorstreams.SensorChannels;
import sensorstreams.SensorStreamListener;
import subtitle.EncodedSample;
import subtitle.SampleCollector;
import subtitle.TimedSample;
import task.PlayerSnapshot;
import util.ListenerEvent;

@RunWith(RobolectricTestRunner.class)
public class DispatchingHandlerTest {
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    /**
     * Records a success as its result, an error as its code alone and notImplemented as the string
     * "notImplemented", so one list keeps all three outcomes in call order; a null success result
     * is recorded as null.
     */
    static reply.CallResult into(List<Object> calls) {
        return new reply.CallResult() {
            public void success(Object result) {
                calls.add(result);
            }

            public void error(String code, String message, Object details) {
                calls.add(code);
            }

            public void notImplemented() {
                calls.add("notImplemented");
            }
        };
    }

    @Test
    public void viewClassCheckMatchesAnyListedClass() {
        Context context = RuntimeEnvironment.getApplication();
        // A TextView is one of the listed classes and passes; a plain View is neither ImageView
        // nor TextView, so it fails.
        DispatchingHandler predicate = new DispatchingHandler(0, new Class[] {ImageView.class, TextView.class});
        assertTrue(predicate.matchesViewClass(new TextView(context)));
        assertFalse(predicate.matchesViewClass(new View(context)));
    }

    @Test
    public void subtitleSamplesAreEncodedAndOutputFromTheStartTime() {
        List<EncodedSample> output = new ArrayList<>();
        SampleCollector collector = new SampleCollector(output::add);
        ItemList cues = new ItemList(Arrays.asList("Hello", "World"));
        DispatchingHandler encoder = new DispatchingHandler(7, collector);
        encoder.accept(new TimedSample(1000, 500, cues, 500L));
        // All three samples are collected, but only two are output: the start time of 2000 is set
        // after the first sample, and the 1500 sample falls before it.
        collector.startTimeUs = 2000;
        encoder.accept(new TimedSample(1500, 500, cues, 500L));
        encoder.accept(new TimedSample(2000, 500, cues, 500L));
        assertEquals(3, collector.samples.size());
        assertEquals(2, output.size());
        // The output bytes equal SampleEncoder.encode of the 500L value and the cue list, which is
        // the same encoding for every sample here.
        assertArrayEquals(SampleEncoder.encode(500L, cues), output.get(0).data);
    }

    @Test
    public void playerAndMetricsEventsReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        // A listener written in the collector's vocabulary gets the player's events too.
        ConfigResponseCompanion listener = new ConfigResponseCompanion() {
            public void onMediaMetadataChanged(MediaMetadata metadata) {
                seen.add(metadata);
            }

            public void onAudioAttributesChanged(AudioAttributes attributes) {
                seen.add(attributes);
            }

            public void onCues(CueGroup cues) {
                seen.add(cues);
            }

            public void onPlaybackParametersChanged(ConfigSource parameters) {
                seen.add(parameters);
            }

            public void onCues(List cues) {
                seen.add(cues);
            }
        };
        PlayerSnapshot.State state = new PlayerSnapshot.State();
        state.mediaDetails = new MediaDetails("u");
        // Numbers 16 to 21 line up with these six targets in order, and each event passes its
        // target to the listener method that matches it, so seen should echo targets.
        Object[] targets = {new MediaDetails("t"), new AudioAttrs(1, 2), new CueSet(Collections.emptyList(), 0),
                new PlayerSnapshot(state), new PlaybackParams(2f, 1f), Collections.singletonList("cue")};
        for (int i = 0; i < targets.length; i++) {
            ListenerEvent event = new DispatchingHandler(16 + i, targets[i]);
            event.invoke(listener);
        }
        // The snapshot target is not delivered itself; its event passes on the state's media
        // details, so the expected list swaps in state.mediaDetails, the one built from "u".
        targets[3] = state.mediaDetails;
        assertEquals(Arrays.asList(targets), seen);

        // Video disabled (event 1020, as DispatchTask sends it): the frame counts add up.
        PlaybackTracker tracker = new PlaybackTracker();
        h1.DecoderCounters counters = new h1.DecoderCounters();
        counters.droppedBufferCount = 2;
        counters.renderedOutputBufferCount = 30;
        // Two events with the same counters double them: 2 dropped per event gives primaryTotal 4,
        // and 30 rendered per event gives secondaryTotal 60.
        new ab.VideoDisabledEvent(null, counters, 24).invoke(tracker);
        new ab.VideoDisabledEvent(null, counters, 24).invoke(tracker);
        assertEquals(4, tracker.primaryTotal);
        assertEquals(60, tracker.secondaryTotal);
    }

    @Test
    public void taskSuccessGoesToItsResultOrCallback() {
        List<Object> got = new ArrayList<>();
        // Each number drives a different callback shape: 5 hands its value to a PendingResult, 12
        // calls onResult, 13 calls the state callback with null whatever value is passed, and 3
        // forwards its value unchanged, giving 5, "credential", null, "forwarded".
        new DispatchingHandler(5, (async.PendingResult) got::add).forwardToListener(5);
        new DispatchingHandler(12, new credentials.CredentialCallback() {
            public void onResult(Object result) {
                got.add(result);
            }

            public void onFailure(Object error) {
                fail();
            }
        }).forwardToListener("credential");
        new DispatchingHandler(13, (credentials.CredentialStateCallback) got::add).forwardToListener("ignored");
        new DispatchingHandler(3, (callbacks.ResultForwarder) got::add).forwardToListener("forwarded");
        assertEquals(Arrays.asList(5, "credential", null, "forwarded"), got);
    }

    @Test
    public void purchaseResultsCompleteTheirCalls() {
        List<Object> received = new ArrayList<>();
        List<BillingResponse> errors = new ArrayList<>();
        BillingResponse ok = new BillingResponse(BillingResponse.OK, "");
        PurchaseQueryCall query = new PurchaseQueryCall(new PurchaseQuery("subs"), received::add, errors::add);
        // An OK response with two purchases completes the query with one map, keyed by
        // PurchasesLogger.keyFor of each purchase's second argument, in the order the purchases
        // came.
        new DispatchingHandler(0, query).handlePurchaseList(ok, Arrays.asList(new Purchase("monthly", "t1"), new Purchase("yearly", "t2")));
        Map byKey = (Map) received.remove(0);
        assertEquals(Arrays.asList(PurchasesLogger.keyFor("t1"), PurchasesLogger.keyFor("t2")), new ArrayList<>(byKey.keySet()));
        assertEquals("yearly", ((StoreTransaction) byKey.get(PurchasesLogger.keyFor("t2"))).productId);

        SingleResultCall call = new SingleResultCall(new ValueRequest("t1"), received::add, errors::add);
        // The named start and the after-purchase start both complete the call with its request
        // value "t1". The SERVICE_UNAVAILABLE response goes to the error callback as that same
        // BillingResponse object and adds nothing to received.
        new DispatchingHandler(0, call).startStreamWithName(ok, "t1");
        new DispatchingHandler(0, call).startStreamAfterPurchase(ok);
        BillingResponse down = new BillingResponse(BillingResponse.SERVICE_UNAVAILABLE, "down");
        new DispatchingHandler(0, call).startStreamAfterPurchase(down);
        assertEquals(Arrays.asList("t1", "t1"), received);
        assertEquals(Arrays.asList(down), errors);
    }

    @Test
    public void samplingPeriodsAreSetThroughTheSensorsChannel() {
        // setup takes the activity through its start-up lifecycle, after which messages sent on
        // its messenger reach the sensors channel.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> replies = new ArrayList<>();
        // The gyroscope call gets an envelope that decodes to null; the compass call gets no reply
        // bytes, which the lambda records as notImplemented.
        for (String method : new String[] {"setGyroscopeSamplingPeriod", "setCompassSamplingPeriod"}) {
            activity.messenger.send("dev.fluttercommunity.plus/sensors/method", CODEC.encodeMethodCall(method, 5000),
                    reply -> replies.add(reply == null || !reply.hasRemaining() ? "notImplemented" : CODEC.decodeEnvelope(reply)));
        }
        assertEquals(Arrays.asList(null, "notImplemented"), replies);
    }

    @Test
    public void samplingPeriodChangeReregistersAnActiveListener() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        SensorChannels channels = new SensorChannels(context);
        SensorStreamListener listener = new SensorStreamListener(values -> { });
        // Installing a listener makes the gyroscope handler active, so the period change must
        // register it with the manager again, which hasListener checks afterwards.
        channels.gyroscopeStreamHandler.listener = listener;
        List<Object> replies = new ArrayList<>();
        new DispatchingHandler(0, channels).handleMethodCall(CODEC.decodeMethodCall(CODEC.encodeMethodCall("setGyroscopeSamplingPeriod", 5000)), into(replies));
        assertEquals(Collections.singletonList(null), replies);
        assertEquals(5000, channels.gyroscopeStreamHandler.samplingPeriod);
        assertTrue(shadowOf(manager).hasListener(listener));
        // A handler the plugin never set up fails instead of replying.
        assertThrows(kotlin.UninitializedPropertyAccessException.class, () -> new DispatchingHandler(0, new SensorChannels())
                .handleMethodCall(CODEC.decodeMethodCall(CODEC.encodeMethodCall("setBarometerSamplingPeriod", 1)), into(replies)));
    }

    @Test
    public void publishBooleanRepliesToTheCall() {
        List<Object> replies = new ArrayList<>();
        new DispatchingHandler(0, into(replies)).publishBoolean(Boolean.TRUE);
        assertEquals(Collections.singletonList(Boolean.TRUE), replies);
    }
}
