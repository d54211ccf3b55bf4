/*
 * Runs one of the jobs numbered 0 to 18, chosen by the integer kind fixed at construction. Each
 * job treats first and second as its operands and casts them to the types it expects. Most
 * branches pass a value on to a listener, callback or service, or update a field on a holder. The
 * routing branch shows how tasks chain: one task posts another TaskRunnable of a different kind
 * onto a Handler. Kind 10 handles one incoming RTSP message, and kind 18 delegates to
 * handleBillingResult, which turns a billing setup response code into an error report, a connected
 * notification, a log line or a reconnect with a doubling delay; any other kind reports second as
 * a BillingError.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.amazon.device.iap.model.RequestId;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import amazon.AmazonProductRequester;
import amazon.AmazonUserRequester;
import amazon.ProductRequest;
import amazon.UserRequest;
import analytics.AnalyticsCollector;
import analytics.NoOpEventInvoker;
import app.util.Listeners;
import app.util.SecureStoreHelper;
import billing.BillingClientImpl;
import billing.LazyMessage;
import billingapi.ProductResponse;
import billingapi.ProductResponseCache;
import billingapi.SourceInfo;
import callbacks.ErrorCallback;
import checks.Preconditions;
import collect.ImmutableList;
import collect.ListBuilder;
import collect.ListCursor;
import collect.ListUtils;
import collect.RtpInfoList;
import collections.MapUtils;
import connection.ConnectionListener;
import deferred.DeferredMessage;
import diagnostics.BillingListener;
import diagnostics.FailureReason;
import errorfactory.BillingErrors;
import errorformat.ErrorFormatter;
import media.mp3.SeekMap;
import extractor.SessionInfo;
import holders.RouteHolder;
import intrinsics.ObjectsUtil;
import logging.LogFormatter;
import mediautil.Consumer;
import mediautil.LongArrays;
import mediautil.TypefaceCallback;
import messages.CallbackMessage;
import notifier.Notifier;
import parsing.RtspParseException;
import preload.PreloadItem;
import preload.PreloadSource;
import preload.PreloadTask;
import preloadcache.PreloadEntry;
import purchases.AppInfo;
import purchases.LogConfig;
import purchases.LogLevel;
import purchases.LogLevelMapping;
import purchases.PurchasesLogger;
import purchases.StringEncoder;
import purchasescore.BillingError;
import purchasescore.ErrorCode;
import purchasescore.LogHandler;
import purchasescore.LogPriority;
import rtsp.KeepAliveTask;
import rtsp.PendingRequest;
import rtsp.RtpInfoParser;
import rtsp.RtspHeaderBuilder;
import rtsp.RtspHeaders;
import rtsp.RtspOutput;
import rtsp.RtspRange;
import rtsp.RtspSession;
import rtsp.RtspUtil;
import rtsp.SdpParser;
import rtsp.UnsupportedTransportException;
import rtsperrors.RtspProtocolException;
import rtsplog.RtspLogger;
import source.MediaPeriodId;
import source.SeekMapListener;
import app.keyset.KeysetManager;
import support.QueryHolder;
import support.ViewController;
import support.ViewLock;
import tasks.TaskHolder;
import taskstate.EventCounters;
import taskstate.TaskConfig;
import taskstate.TaskEvent;

/**
 * Runnable whose work is selected by {@code kind}; {@code first} and {@code second} are the operands of that task.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run. Values 0 to 18 each have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;

    /**
     * Untyped operands whose real types depend on kind. For example, kind 2 expects a
     * SecureStoreHelper and an AudioDeviceInfo. Nothing checks them at construction, so a wrong
     * pairing only fails when run casts them.
     */
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, kind, second. The routing branch relies on it when it builds new
     * TaskRunnable(helper, 2, device) to hand a device to the kind-2 branch.
     */
    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each branch returns or breaks straight after its work, so exactly one job runs per call.
        // A ClassCastException here means the task was built with operands that do not match its
        // kind.
        switch (this.kind) {
            case 0: {
                // Passes the event to the sink reached through holder.config.holder. The holder's
                // other state is not touched.
                final TaskHolder holder = (TaskHolder) this.first;
                final TaskEvent event = (TaskEvent) this.second;
                final TaskConfig config = holder.config;
                Listeners.dispatch(config.holder.sink, event);
                return;
            }
            case 1: {
                final TaskHolder holder = (TaskHolder) this.first;
                // Empty block: only synchronizes with writers of the counters.
                synchronized ((EventCounters) this.second) {
                }
                // The counters object is used only as a monitor above. The rest of this branch
                // reads the analytics collector from the same config path as kind 0.
                final TaskConfig config = holder.config;
                AnalyticsCollector collector = config.holder.analytics;
                // The playing period (queue head), as video's 1020 uses; sixth is the reading one.
                collector.sendEvent(
                        collector.snapshotForMediaPeriod((MediaPeriodId) collector.mediaPeriodQueueTracker.fifth),
                        1013,
                        new NoOpEventInvoker(24));
            }
            return;
            case 2: {
                // Handles a new routed audio device. The handler is reached by casting
                // helper.secondary to RouteHolder and its route to SeekPoints.
                final SecureStoreHelper helper = (SecureStoreHelper) this.first;
                final AudioDeviceInfo device = (AudioDeviceInfo) this.second;
                // Nothing happens while helper.quaternary is null or there is no audio handler.
                if (helper.quaternary != null) {
                    AudioRouteHandler handler = ((SeekPoints) ((RouteHolder) helper.secondary).route).audioHandler;
                    // Storing the device before calling apply means the next report of the same
                    // device fails the equals test and is skipped. This avoids computing and
                    // applying the same route twice. A null handler skips the update as well.
                    if (handler != null && !device.equals(handler.routedDevice)) {
                        handler.routedDevice = device;
                        // AudioRouteMapper.mapRoute combines the handler's context, its audio
                        // attributes and the new device into the value that apply receives.
                        handler.apply(AudioRouteMapper.mapRoute(
                                handler.context,
                                handler.audioAttributes,
                                device));
                    }
                }
            }
            return;
            case 3: {
                final SecureStoreHelper helper = (SecureStoreHelper) this.first;
                // The AudioRouting is read on the thread that runs this task. The resulting device
                // is then handed to the Handler's thread, where the kind-2 branch compares and
                // applies it.
                AudioRouting routing = (AudioRouting) this.second;
                // A null routed device is ignored. Otherwise the work moves onto the Handler in
                // helper.tertiary as a kind-2 task.
                AudioDeviceInfo device = routing.getRoutedDevice();
                if (device != null) {
                    ((Handler) helper.tertiary).post(new TaskRunnable(helper, 2, device));
                }
            }
            return;
            case 4: {
                // Marks the cached preload entry for the item's URI as ready. The entry is looked
                // up in the PreloadSource cache held in holder.route.
                final PreloadTask task = (PreloadTask) this.first;
                final PreloadItem item = (PreloadItem) this.second;
                RouteHolder holder = task.holder;
                final Uri uri = item.uri;
                // The lookup is keyed by Uri, so the item's uri must be the same key that was used
                // when the entry was stored.
                PreloadEntry entry = (PreloadEntry) ((PreloadSource) holder.route).cache.entries
                        .get(uri);
                entry.markReady(true);
                return;
            }
            case 5: {
                // Forwards the event to the Notifier stored in notifier.target rather than to
                // notifier itself.
                final Notifier notifier = (Notifier) this.first;
                Object event = this.second;
                Notifier dispatcher = (Notifier) notifier.target;
                dispatcher.dispatch(event);
                return;
            }
            case 6: {
                // The loading flag is cleared first, so while load(uri) runs, the entry no longer
                // reports an earlier load in progress.
                final PreloadEntry entry = (PreloadEntry) this.first;
                Uri uri = (Uri) this.second;
                entry.loading = false;
                entry.load(uri);
                return;
            }
            case 7: {
                // Releases the ViewController found in the slot. Then, while holding the
                // ViewLock's monitor, it flushes the lock and runs the wrapped runnable, so the
                // flush and the runnable form one step for other code that synchronizes on
                // viewLock.lock.
                io.flutter.plugin.platform.f_2 slot = (io.flutter.plugin.platform.f_2) this.first;
                TaskRunnable deferredRunnable = (TaskRunnable) this.second;
                ((ViewController) slot.e).release();
                ViewLock viewLock = (ViewLock) slot.d;
                synchronized (viewLock.lock) {
                    viewLock.flush();
                    deferredRunnable.run();
                }
                return;
            }
            case 8: {
                // Re-encodes the listeners with the holder's attributes, starting at offset 0, and
                // stores the result in queryHolder.encoded, replacing any earlier value.
                QueryHolder queryHolder = (QueryHolder) this.first;
                Listeners listeners = (Listeners) this.second;
                queryHolder.encoded.set(queryHolder.encode(listeners, queryHolder.attributes, 0));
                return;
            }
            // Delivers a loaded Typeface to the callback held in first.
            case 9:
                ((TypefaceCallback) this.first).onTypefaceLoaded((Typeface) this.second);
                return;
            case 10: {
                // Incoming RTSP message: either the response to a pending request or a request answered with 405.
                RtspHeaderBuilder builder;
                final KeysetManager receiver = (KeysetManager) this.first;
                final ImmutableList lines = (ImmutableList) this.second;
                // Works through the RtspSession stored in receiver.extra. The pending array maps
                // CSeq numbers to the requests that are still waiting for an answer.
                RtspSession session = (RtspSession) receiver.extra;
                com.google.android.gms.internal.play_billing.v_2 messenger = session.messenger;
                SparseArray pending = session.pending;
                Pattern responsePattern = RtspUtil.responsePattern;
                Matcher matcher;
                // The response pattern is tried first. Any first line it does not match is treated
                // as a request, and the request pattern must then match, or checkArgument rejects
                // the message.
                if (responsePattern.matcher((CharSequence) lines.get(0)).matches()) {
                    // A second matcher is built because matches() must succeed on a Matcher before
                    // group() can read the status code from it.
                    matcher = responsePattern.matcher((CharSequence) lines.get(0));
                    Preconditions.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    int code = Integer.parseInt(group);
                    int index = lines.indexOf("");
                    Preconditions.checkArgument(index > 0);
                    List headerList = lines.subList(1, index);
                    builder = new RtspHeaderBuilder();
                    builder.addAll(headerList);
                    RtspHeaders headers = new RtspHeaders(builder);
                    String charsetName = RtspUtil.encoding;
                    StringEncoder encoder = new StringEncoder(charsetName, 4);
                    List bodyLines = lines.subList(index + 1, lines.size());
                    String body = encoder.decode(bodyLines);
                    // CSeq is parsed before the try below, so a missing or non-numeric CSeq header
                    // throws out of run instead of failing the session.
                    String cseq = headers.get("CSeq");
                    int cseqNumber = Integer.parseInt(cseq);
                    RtspLogger logger = session.logger;
                    // A CSeq with no pending entry is dropped without any reply or error. Removing
                    // the entry before handling means a second response with the same CSeq is also
                    // dropped.
                    PendingRequest pendingRequest = (PendingRequest) pending.get(cseqNumber);
                    if (pendingRequest != null) {
                        pending.remove(cseqNumber);
                        // The stored method code of the original request decides how a 200 is
                        // handled and names the method in failure messages.
                        int method = pendingRequest.method;
                        // RtspParseException and IllegalArgumentException thrown inside become a
                        // session failure. An IllegalStateException from the method switch or a
                        // state check is not caught here.
                        try {
                            switch (code) {
                                // A 200 is handled per method of the request. Each inner case
                                // returns or throws, so control never falls into the redirect
                                // cases.
                                case 200: {
                                    Uri uri;
                                    String sessionId;
                                    switch (method) {
                                        // A method code with no case below throws
                                        // IllegalStateException, which the catch clause does not
                                        // handle.
                                        default:
                                            throw new IllegalStateException();
                                        // For these method codes, the removal from pending above
                                        // is the whole of the handling.
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            return;
                                        case 2:
                                            // The body is parsed as SDP and wrapped together with
                                            // the headers and the constant 20 into a new
                                            // KeysetManager, which setupTracks then consumes.
                                            KeysetManager setup = new KeysetManager(headers, 20, SdpParser.parse(body));
                                            receiver.setupTracks(setup);
                                            return;
                                        case 4: {
                                            // The Public header lists the methods the server
                                            // supports, parsed into codes so that contains(2) can
                                            // test them.
                                            ImmutableList methods = ImmutableList.copyOf(RtspUtil.parsePublicHeader(headers.get("Public")));
                                            // Once a keep-alive task exists, a 200 to this method
                                            // is a keep-alive answer, and nothing more happens.
                                            if (session.keepAlive != null) {
                                                return;
                                            }
                                            // An empty Public list is treated as allowing the
                                            // follow-up request. Otherwise 2 must be listed, and
                                            // its absence fails the timeline request, not the session.
                                            if (methods.isEmpty() || methods.contains(2)) {
                                                uri = session.uri;
                                                sessionId = session.sessionId;
                                                messenger.i(messenger.e(2, sessionId,
                                                        ListUtils.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                            } else {
                                                logger.error("DESCRIBE not supported.", null);
                                                return;
                                            }
                                            return;
                                        }
                                        case 5:
                                            receiver.resumePlayback();
                                            return;
                                        case 6: {
                                            RtpInfoList rtpInfo;
                                            // A missing Range header falls back to
                                            // RtspRange.DEFAULT, which supplies the start position
                                            // passed to onPlay.
                                            String rangeString = headers.get("Range");
                                            RtspRange range = rangeString == null ? RtspRange.DEFAULT : RtspRange.parse(rangeString);
                                            // RTP-Info is optional. A missing header and a header
                                            // that fails to parse both give RtpInfoList.empty, so
                                            // a bad RTP-Info never fails the session.
                                            try {
                                                String rtpInfoHeader = headers.get("RTP-Info");
                                                if (rtpInfoHeader == null) {
                                                    ListCursor cursor = ImmutableList.emptyCursor;
                                                    rtpInfo = RtpInfoList.empty;
                                                } else {
                                                    rtpInfo = RtpInfoParser.parse(session.uri, rtpInfoHeader);
                                                }
                                            } catch (RtspParseException ignored) {
                                                ListCursor cursor = ImmutableList.emptyCursor;
                                                rtpInfo = RtpInfoList.empty;
                                            }
                                            // An immutable copy is what reaches the listener, so
                                            // later changes to rtpInfo cannot affect it.
                                            ImmutableList rtpInfoList = ImmutableList.copyOf(rtpInfo);
                                            int state = session.state;
                                            // The session must be in state 1 or 2 before moving to
                                            // 2. A second 200 for this method while already in
                                            // state 2 passes the check.
                                            Preconditions.checkState(state == 1 || state == 2);
                                            session.state = 2;
                                            // The keep-alive is created only once and then runs at
                                            // half the session timeout. For example, a timeout of
                                            // 60000 gives a delay of 30000, and an odd 60001 also
                                            // gives 30000 through integer division.
                                            if (session.keepAlive == null) {
                                                long delay = session.sessionTimeout / 2L;
                                                KeepAliveTask keepAlive = new KeepAliveTask(session, delay);
                                                session.keepAlive = keepAlive;
                                                // The started flag stops the same KeepAliveTask from
                                                // being posted to its handler twice.
                                                if (!keepAlive.started) {
                                                    keepAlive.started = true;
                                                    keepAlive.handler.postDelayed(keepAlive, delay);
                                                }
                                            }
                                            // Clears the pending seek position before the listener
                                            // sees the new playback start.
                                            session.pendingSeekUs = util.LongArrays.TIME_UNSET;

                                            // range.start goes through LongArrays.msToUs before it
                                            // reaches the listener, together with the per-track
                                            // RTP info.
                                            session.listener.onPlay(LongArrays.msToUs(range.start), rtpInfoList);

                                            return;
                                        }
                                        case 10: {
                                            // Both the Session and the Transport headers are
                                            // required for this method. If either is missing, an
                                            // RtspParseException is thrown, and the catch clause
                                            // turns it into a session failure.
                                            String sessionHeader = headers.get("Session");
                                            String transport = headers.get("Transport");
                                            if (sessionHeader != null && transport != null) {
                                                SessionInfo sessionInfo = RtspUtil.parseSession(sessionHeader);
                                                // State -1 must not be overwritten here. Any other
                                                // state moves to 1, and the parsed id and timeout
                                                // are recorded for later requests and the keep-alive
                                                // delay.
                                                Preconditions.checkState(session.state != -1);
                                                session.state = 1;
                                                session.sessionId = (String) sessionInfo.idStart;
                                                session.sessionTimeout = sessionInfo.timeout;

                                                // Moves on to the next track once this one has a
                                                // session id and timeout.
                                                session.setUpNextTrack();
                                                return;
                                            }
                                            throw RtspParseException.create("Missing mandatory session or transport header", null);
                                        }
                                    }
                                }
                                // Redirects put the session back to state 0 unless it is in state
                                // -1, which is left untouched.
                                case 301:
                                case 302: {
                                    if (session.state != -1) {
                                        session.state = 0;
                                    }
                                    String location = headers.get("Location");
                                    // A missing Location fails the timeline request; the state has
                                    // been reset at this point.
                                    if (location == null) {
                                        logger.error("Redirection without new location.", null);
                                        return;
                                    }
                                    // The new URI replaces session.uri before the request is
                                    // re-sent, so later requests go to the redirect target.
                                    session.uri = Uri.parse(location);
                                    // Source info is replaced only when the new URI yields some.
                                    // If it yields none, the earlier value is kept.
                                    SourceInfo sourceInfo = RtspUtil.parseSourceInfo(session.uri);
                                    if (sourceInfo != null) {
                                        session.sourceInfo = sourceInfo;
                                    }
                                    // Re-sends the same request that the 200 branch issues for
                                    // method 4, with an Accept header of application/sdp, now
                                    // aimed at the redirected URI.
                                    Uri uri = session.uri;
                                    String sessionId = session.sessionId;
                                    messenger.i(messenger.e(2, sessionId,
                                            ListUtils.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                    return;
                                }
                                case 401: {
                                    int challengeIndex;
                                    // A 401 fails the session at once when there is no source info
                                    // or a retry has already happened. At most one retry is tried
                                    // after a challenge.
                                    if (session.sourceInfo == null || session.authRetried) {
                                        RtspSession.fail(session, new RtspProtocolException(RtspUtil.methodName(method) + " " + code));
                                        return;
                                    }
                                    // Every WWW-Authenticate value is read, because a server may
                                    // offer several challenges.
                                    ImmutableList authList = headers.multimap.get(RtspHeaders.name("WWW-Authenticate"));
                                    if (!authList.isEmpty()) {
                                        challengeIndex = 0;
                                        // Takes the first challenge whose scheme is 2. If none
                                        // matches, the loop runs off the end with
                                        // session.authChallenge holding the last value parsed. For
                                        // example, challenges with schemes [1, 2, 1] stop at the
                                        // second.
                                        while (true) {
                                            if (challengeIndex < authList.size()) {
                                                session.authChallenge = RtspUtil.parseAuth((String) authList.get(challengeIndex));
                                                if (session.authChallenge.scheme == 2) {
                                                } else {
                                                    challengeIndex++;
                                                    continue;
                                                }
                                            }
                                            messenger.h();
                                            // Setting authRetried after the retry means a second
                                            // 401 reaches the failure branch above.
                                            session.authRetried = true;
                                            return;
                                        }
                                    }
                                    // An empty challenge list is a protocol error, turned into a
                                    // session failure by the catch clause.
                                    throw RtspParseException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                case 461: {
                                    // The failure message joins the method name and the status
                                    // code, for example a method name followed by " 461".
                                    String status = RtspUtil.methodName(method) + " " + code;
                                    String transport = pendingRequest.headers.get("Transport");
                                    // Only a request of method 10 whose Transport header lacks
                                    // "TCP" gets UnsupportedTransportException. Any other 461 is a
                                    // plain RtspProtocolException.
                                    RtspSession.fail(session, (method != 10 || transport.contains("TCP") ? new RtspProtocolException(status) : new UnsupportedTransportException(status)));
                                    return;
                                }
                                default: {
                                    // Any status without a case, such as 404 or 500, fails the
                                    // session with the method name and the code.
                                    RtspSession.fail(session, new RtspProtocolException(RtspUtil.methodName(method) + " " + code));
                                    return;
                                }
                            }
                        } catch (RtspParseException | IllegalArgumentException e) {
                            // The caught exception becomes the cause of the RtspProtocolException
                            // that fails the session.
                            RtspSession.fail(session, new RtspProtocolException(e));
                        }
                    }
                } else {
                    // A message from the server that is a request rather than a response. It is
                    // parsed the same way as a response and always answered with 405.
                    matcher = RtspUtil.requestPattern.matcher((CharSequence) lines.get(0));
                    Preconditions.checkArgument(matcher.matches());
                    String method = matcher.group(1);
                    RtspUtil.methodCode(method);
                    String uriStr = matcher.group(2);
                    Uri.parse(uriStr);
                    int index = lines.indexOf("");
                    Preconditions.checkArgument(index > 0);
                    List headerList = lines.subList(1, index);
                    builder = new RtspHeaderBuilder();
                    builder.addAll(headerList);
                    RtspHeaders headers = new RtspHeaders(builder);
                    String charsetName = RtspUtil.encoding;
                    StringEncoder encoder = new StringEncoder(charsetName, 4);
                    List bodyLines = lines.subList(index + 1, lines.size());
                    encoder.decode(bodyLines);
                    // The reply must echo the request's CSeq, so it is parsed the same way as in
                    // the response branch.
                    String cseq = headers.get("CSeq");
                    int cseqNumber = Integer.parseInt(cseq);
                    // Every request from the server is refused with 405, whatever its method.
                    int code = 405;
                    RtspSession owner = (RtspSession) messenger.d;
                    // The reply headers are built from the session's user agent, its session id
                    // and the echoed CSeq number.
                    RtspHeaderBuilder clone = new RtspHeaderBuilder(owner.userAgent, owner.sessionId, cseqNumber);
                    String body = "";
                    com.google.android.gms.internal.play_billing.v_2 response =
                            new com.google.android.gms.internal.play_billing.v_2(code, new RtspHeaders(clone), body);
                    RtspHeaders responseHeaders = (RtspHeaders) response.c;
                    int statusCode = response.b;
                    // Stops with an error if the built headers somehow lack CSeq, because the
                    // reply could not be matched to the request otherwise.
                    Preconditions.checkArgument(responseHeaders.get("CSeq") != null);
                    ListBuilder builder2 = new ListBuilder(4);
                    RtpInfoList responseLines;
                    build: {
                        String statusText;
                        // Maps the status code to its reason phrase. The codes listed are the only
                        // ones this builder can turn into a reply.
                        switch (statusCode) {
                            case 200:
                                statusText = "OK";
                                break;
                            case 454:
                                statusText = "Session Not Found";
                                break;
                            case 455:
                                statusText = "Method Not Valid In This State";
                                break;
                            case 456:
                                statusText = "Header Field Not Valid";
                                break;
                            case 457:
                                statusText = "Invalid Range";
                                break;
                            case 461:
                                statusText = "Unsupported Transport";
                                break;
                            case 301:
                                statusText = "Move Permanently";
                                break;
                            case 302:
                                statusText = "Move Temporarily";
                                break;
                            case 400:
                                statusText = "Bad Request";
                                break;
                            case 401:
                                statusText = "Unauthorized";
                                break;
                            case 404:
                                statusText = "Not Found";
                                break;
                            case 405:
                                statusText = "Method Not Allowed";
                                break;
                            case 500:
                                statusText = "Internal Server Error";
                                break;
                            case 505:
                                statusText = "RTSP Version Not Supported";
                                break;
                            // An unlisted status produces no reply lines. With the status fixed at
                            // 405 above, this branch is not reached from here.
                            default:
                                com.amazon.device.iap.internal.b.f_2.e();
                                responseLines = null;
                                break build;
                        }
                        // Builds the status line, for example "RTSP/1.0 405 Method Not Allowed".
                        builder2.add("RTSP/1.0 " + statusCode + " " + statusText);
                        // Writes one "name: value" line per value, so a header with two values
                        // gives two lines. Locale.US keeps the formatting independent of the
                        // device locale.
                        Iterator headerNames = responseHeaders.multimap.map.keySet().iterator();
                        while (headerNames.hasNext()) {
                            String name = (String) headerNames.next();
                            ImmutableList headerValues = responseHeaders.multimap.get(name);
                            for (int j = 0; j < headerValues.size(); ++j) {
                                Object[] fmtArgs = new Object[]{name, headerValues.get(j)};
                                builder2.add(String.format(Locale.US, "%s: %s", fmtArgs));
                            }
                        }
                        // The empty line ends the headers and the body follows. The reply
                        // assembled here has an empty body.
                        builder2.add("");
                        builder2.add((String) response.d);
                        responseLines = builder2.build();
                    }
                    // Queues the finished reply lines on the session's responder.
                    owner.responder.add(responseLines);
                    // Raises messenger.b to at least one past the server's CSeq. For example, b =
                    // 3 and a server CSeq of 7 give 8, while b = 9 and CSeq 7 leave 9.
                    int nextCseq = messenger.b;
                    int currentCseq = cseqNumber + 1;
                    messenger.b = Math.max(nextCseq, currentCseq);
                }
                return;
            }
            case 11: {
                // Writes the bytes to the output stream. Any exception from the write is caught
                // and dropped, so the task finishes either way.
                final RtspOutput output = (RtspOutput) this.first;
                byte[] bytes = (byte[]) this.second;
                try {
                    output.stream.write(bytes);
                } catch (Exception ignored) {
                }
                break;
            }
            case 12: {
                // Ends the view transition on the given child so the ViewGroup can finish
                // detaching it.
                ViewGroup group = (ViewGroup) this.first;
                group.endViewTransition((android.view.View) this.second);
                return;
            }
            case 13: {
                // Tells the JobService the job is done. Passing false asks the system not to
                // reschedule it.
                final JobService service = (JobInfoSchedulerService) this.first;
                JobParameters params = (JobParameters) this.second;
                service.jobFinished(params, false);
            }
            return;
            case 14: {
                // Timeout for a product-data request. The pending entry is removed while holding
                // the requester's monitor, so a request already taken out of pending elsewhere
                // gets no timeout error.
                final AmazonProductRequester b1 = (AmazonProductRequester) this.first;
                final RequestId c1 = (RequestId) this.second;
                ProductRequest request;
                synchronized (b1) {
                    request = (ProductRequest) b1.pending.remove(c1);
                }
                // A null here means the request is no longer pending, and the timeout does
                // nothing.
                if (request != null) {
                    ErrorCode code = ErrorCode.UnknownError;
                    Object[] args = new Object[]{request.skus.toString()};
                    // The SKU list is put into the message through its toString, and the error is
                    // reported with ErrorCode.UnknownError.
                    String error = String.format("Timeout error trying to get Amazon product data for SKUs: %s. Please check that the SKUs are correct.", Arrays.copyOf(args, 1));
                    request.callback.onError(new BillingError(code, error));
                }
            }
            return;
            case 15: {
                // Same timeout handling as kind 14, applied to a pending user-data request. Its
                // error message names no SKUs.
                final AmazonUserRequester b1 = (AmazonUserRequester) this.first;
                final RequestId c1 = (RequestId) this.second;
                UserRequest request;
                synchronized (b1) {
                    request = (UserRequest) b1.pending.remove(c1);
                }
                if (request != null) {
                    ErrorCode code = ErrorCode.UnknownError;
                    String error = "Timeout error trying to get Amazon user data.";
                    ((ErrorCallback) request.callback).onError(new BillingError(code, error));
                }
            }
            return;
            case 16:
                ((Consumer) this.first).accept(this.second);
                return;
            case 17:
                ((SeekMapListener) this.first).onSeekMap((SeekMap) this.second);
                return;
            case 18:
                // Here first is the ProductResponse and second is the BillingClientImpl.
                handleBillingResult();
                return;
            default:
                ((ErrorCallback) this.first).onError((BillingError) this.second);
                return;
        }

    }

    /**
     * Handles a billing setup result: reports an unavailable service, notifies listeners on success,
     * or logs the problem and schedules a reconnect.
     */
    private final void handleBillingResult() {
        // Reads the response code once and routes on it. Codes 6, 12, -1, 1 and 2 log a warning
        // and reconnect. Codes 4, 7 and 8 only log. Code 0 is the connected path, -2 and 3 report
        // an error, and any other code returns with no effect.
        ProductResponse response = (ProductResponse) this.first;
        BillingClientImpl client = (BillingClientImpl) this.second;
        int responseCode = response.code;
        ProductResponse featureResponse = null;
        // Leaving this block by break, or falling out when the code is 6, leads to the warning and
        // reconnect code after it. Returning inside skips the reconnect.
        reconnect: {
            if (responseCode != 6) {
                if (responseCode != 7 && responseCode != 8) {
                    if (responseCode == 12) {
                        break reconnect;
                    }
                    switch (responseCode) {
                        // These codes mean billing cannot be used on this device. They are logged
                        // and reported to the client as an error, and no reconnect follows.
                        case -2:
                        case 3: {
                            String desc = ErrorFormatter.describe(response);
                            BillingError billingError3;
                            // The debug message is checked for this text to choose a
                            // StoreProblemError with Play Store advice. Any other message goes
                            // through BillingErrors.create with the raw response code.
                            if (ObjectsUtil.contains(response.debugMessage, "Google Play In-app Billing API version is less than 3")) {
                                String message = String.format("Billing is not available in this device. Make sure there's an account configured in Play Store. Reopen the Play Store or clean its caches if this keeps happening. Original error message: %s", Arrays.copyOf(new Object[]{desc}, 1));
                                billingError3 = new BillingError(ErrorCode.StoreProblemError, message);
                                PurchasesLogger.log(billingError3);
                            } else {
                                billingError3 = BillingErrors.create(
                                        String.format("Billing is not available in this device. %s", Arrays.copyOf(new Object[]{desc}, 1)),
                                        response.code);
                                PurchasesLogger.log(billingError3);
                            }
                            // The error reaches the client only after it has been logged.
                            client.onErrorReceived(billingError3);
                            return;
                        }
                        case -1:
                        case 1:
                        case 2:
                            break reconnect;
                        // Connected: logs at DEBUG, notifies the connection listener, resets the
                        // client's state and retry delay, then checks the cached feature response.
                        case 0: {
                            final LogLevel level = LogLevel.DEBUG;
                            // The message text is built only if get() is called, so a log level
                            // that filters the message never formats it.
                            final LazyMessage connected = new LazyMessage(level, client, 1);
                            // levelSwitchMap turns the LogLevel into a case number. Each case
                            // picks a LogPriority, and a few cases log as errors.
                            switch (LogLevelMapping.levelSwitchMap[level.ordinal()]) {
                                case 1: {
                                    LogPriority priority = LogPriority.DEBUG;
                                    LogHandler log = PurchasesLogger.handler;
                                    // Output is filtered: the message is printed only when
                                    // LogConfig.level orders at or before this priority.
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        final String label = LogFormatter.format(priority, new StringBuilder("[Purchases] - "));
                                        log.debug(label, (String) connected.get());
                                    }
                                    break;
                                }
                                // Error cases print through the handler with no threshold check
                                // and a null throwable.
                                case 2:
                                    PurchasesLogger.handler.error((String) connected.get(), null);
                                    break;
                                case 3: {
                                    LogPriority priority = LogPriority.WARN;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) connected.get());
                                    }
                                    break;
                                }
                                case 4: {
                                    LogPriority priority = LogPriority.INFO;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) connected.get());
                                    }
                                    break;
                                }
                                case 5: {
                                    LogPriority priority = LogPriority.DEBUG;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        final String label = LogFormatter.format(priority, new StringBuilder("[Purchases] - "));
                                        log.debug(label, (String) connected.get());
                                    }
                                    break;
                                }
                                case 6:
                                    PurchasesLogger.handler.error((String) connected.get(), null);
                                    break;
                                case 7: {
                                    LogPriority priority = LogPriority.INFO;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) connected.get());
                                    }
                                    break;
                                }
                                case 8: {
                                    LogPriority priority = LogPriority.DEBUG;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        final String label = LogFormatter.format(priority, new StringBuilder("[Purchases] - "));
                                        log.debug(label, (String) connected.get());
                                    }
                                    break;
                                }
                                case 9: {
                                    LogPriority priority = LogPriority.DEBUG;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        final String label = LogFormatter.format(priority, new StringBuilder("[Purchases] - "));
                                        log.debug(label, (String) connected.get());
                                    }
                                    break;
                                }
                                case 10: {
                                    LogPriority priority = LogPriority.WARN;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) connected.get());
                                    }
                                    break;
                                }
                                case 11: {
                                    LogPriority priority = LogPriority.WARN;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) connected.get());
                                    }
                                    break;
                                }
                                case 12:
                                    PurchasesLogger.handler.error((String) connected.get(), null);
                                    break;
                                case 13: {
                                    LogPriority priority = LogPriority.WARN;
                                    LogHandler log = PurchasesLogger.handler;
                                    if (LogConfig.level.compareTo(priority) <= 0) {
                                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) connected.get());
                                    }
                                    break;
                                }
                                case 14:
                                    PurchasesLogger.handler.error((String) connected.get(), null);
                                    break;
                                // A LogLevel whose mapping has no case here prints nothing.
                                default:
                                    break;
                            }
                            // The listener is read while holding the client's monitor but called
                            // after releasing it, so onConnected runs without the client's lock
                            // held.
                            ConnectionListener listener3;
                            synchronized (client) {
                                listener3 = client.connectionListener;
                            }
                            if (listener3 != null) {
                                listener3.onConnected();
                            }
                            // A successful connection resets the backoff, so the next failure
                            // starts again at 1000 ms.
                            client.resetState();
                            client.retryDelayMs = 1000L;
                            // Without a billing listener, there is no one to report an unsupported
                            // feature to, and the check below is skipped.
                            if (client.billingListener == null) {
                                return;
                            }
                            // The cache may be absent. In that case featureResponse stays null,
                            // and the method returns without reporting anything.
                            ProductResponseCache cache = client.responseCache;
                            if (cache != null) {
                                featureResponse = cache.get("fff");
                            }
                            if (featureResponse != null) {
                                int resultCode6 = featureResponse.code;
                                // Only a cached code of -2 triggers the report. Any other cached
                                // code ends the method quietly.
                                if (resultCode6 == -2) {
                                    final BillingListener listener4 = client.billingListener;
                                    final String debugMessage6 = featureResponse.debugMessage;
                                    FailureReason reason8 = FailureReason.PRODUCT_DETAILS_NOT_SUPPORTED;
                                    AppInfo appInfo4 = (AppInfo) listener4.appInfo;
                                    String play4 = appInfo4.playStoreVersion;
                                    // A missing Play Store or Play Services version is sent as an
                                    // empty string, so no value in the map is null.
                                    String playStoreVersion = play4 == null ? "" : play4;
                                    KeyValuePair pair9 = new KeyValuePair("play_store_version", playStoreVersion);
                                    String play_ver = appInfo4.playServicesVersion;
                                    String playServicesVersion = play_ver != null ? play_ver : "";
                                    KeyValuePair[] pairs = new KeyValuePair[4];
                                    pairs[0] = pair9;
                                    pairs[1] = new KeyValuePair("play_services_version", playServicesVersion);
                                    Integer respCode4 = resultCode6;
                                    pairs[2] = new KeyValuePair("billing_response_code", respCode4);
                                    pairs[3] = new KeyValuePair("billing_debug_message", debugMessage6);
                                    // Builds a four-entry map of the two versions, the response
                                    // code and the debug message, sent with
                                    // PRODUCT_DETAILS_NOT_SUPPORTED.
                                    Map map17 = MapUtils.of(pairs);
                                    listener4.notifyFailure(reason8, map17);
                                    return;
                                }
                            }
                            return;
                        }
                        // Code 4 breaks out of the switch only, so it reaches the same log-only
                        // block as 7 and 8.
                        case 4:
                            break;
                        // Codes with no case here, for example 5, return without logging or
                        // reconnecting.
                        default:
                            return;
                    }
                }
                // Logs the response at GOOGLE_WARNING for codes 4, 7 and 8, then returns without
                // scheduling a reconnect.
                LogLevel level46 = LogLevel.GOOGLE_WARNING;
                CallbackMessage callback46 = new CallbackMessage(level46, response, 7);
                switch (LogLevelMapping.levelSwitchMap[level46.ordinal()]) {
                    case 1: {
                        LogPriority priority = LogPriority.DEBUG;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 2:
                        PurchasesLogger.handler.error((String) callback46.get(), null);
                        break;
                    case 3: {
                        LogPriority priority = LogPriority.WARN;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 4: {
                        LogPriority priority = LogPriority.INFO;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 5: {
                        LogPriority priority = LogPriority.DEBUG;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 6:
                        PurchasesLogger.handler.error((String) callback46.get(), null);
                        break;
                    case 7: {
                        LogPriority priority = LogPriority.INFO;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 8: {
                        LogPriority priority = LogPriority.DEBUG;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 9: {
                        LogPriority priority = LogPriority.DEBUG;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 10: {
                        LogPriority priority = LogPriority.WARN;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 11: {
                        LogPriority priority = LogPriority.WARN;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 12:
                        PurchasesLogger.handler.error((String) callback46.get(), null);
                        break;
                    case 13: {
                        LogPriority priority = LogPriority.WARN;
                        LogHandler log = PurchasesLogger.handler;
                        if (LogConfig.level.compareTo(priority) <= 0) {
                            log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) callback46.get());
                        }
                        break;
                    }
                    case 14:
                        PurchasesLogger.handler.error((String) callback46.get(), null);
                        break;
                    default:
                        break;
                }
                // These codes do not trigger a reconnect.
                return;
            }
        }
        // Reconnect path: the response is logged at GOOGLE_WARNING first, with a different message
        // variant from the log-only path.
        LogLevel level = LogLevel.GOOGLE_WARNING;
        CallbackMessage message67 = new CallbackMessage(level, response, 6);
        // The same mapping table is used for all three log blocks that follow.
        int[] table = LogLevelMapping.levelSwitchMap;
        switch (table[level.ordinal()]) {
            case 1: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 2:
                PurchasesLogger.handler.error((String) message67.get(), null);
                break;
            case 3: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 4: {
                LogPriority priority = LogPriority.INFO;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 5: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 6:
                PurchasesLogger.handler.error((String) message67.get(), null);
                break;
            case 7: {
                LogPriority priority = LogPriority.INFO;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 8: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 9: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 10: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 11: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 12:
                PurchasesLogger.handler.error((String) message67.get(), null);
                break;
            case 13: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) message67.get());
                }
                break;
            }
            case 14:
                PurchasesLogger.handler.error((String) message67.get(), null);
                break;
            default:
                break;
        }
        // Only one reconnect may be pending. While reconnectScheduled is set, a repeated failure
        // logs a warning and schedules nothing.
        if (!client.reconnectScheduled) {
            LogLevel warning = LogLevel.WARNING;
            // This warning is built lazily from the client and logged before the reconnect is
            // scheduled.
            LazyMessage retrying = new LazyMessage(warning, client, 2);
            switch (table[warning.ordinal()]) {
                case 1: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 2:
                    PurchasesLogger.handler.error((String) retrying.get(), null);
                    break;
                case 3: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 4: {
                    LogPriority priority = LogPriority.INFO;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 5: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 6:
                    PurchasesLogger.handler.error((String) retrying.get(), null);
                    break;
                case 7: {
                    LogPriority priority = LogPriority.INFO;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 8: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 9: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 10: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 11: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 12:
                    PurchasesLogger.handler.error((String) retrying.get(), null);
                    break;
                case 13: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler log = PurchasesLogger.handler;
                    if (LogConfig.level.compareTo(priority) <= 0) {
                        log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) retrying.get());
                    }
                    break;
                }
                case 14:
                    PurchasesLogger.handler.error((String) retrying.get(), null);
                    break;
                default:
                    break;
            }
            // The flag is set before scheduling, and the current delay is used before it doubles.
            // Successive failures wait 1000, 2000, 4000 ms and so on up to 512000, then 900000
            // each time after that.
            client.reconnectScheduled = true;
            client.scheduleReconnect(client.retryDelayMs);
            // Exponential backoff, capped at 15 minutes.
            client.retryDelayMs = Math.min(client.retryDelayMs * 2, 900000L);
            return;
        }
        LogLevel warning = LogLevel.WARNING;
        // A reconnect is already pending, so only this deferred warning is logged and the retry
        // delay stays unchanged.
        DeferredMessage deferred9 = new DeferredMessage(warning, 5);
        switch (table[warning.ordinal()]) {
            case 1: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 2:
                PurchasesLogger.handler.error((String) deferred9.get(), null);
                break;
            case 3: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 4: {
                LogPriority priority = LogPriority.INFO;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 5: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 6:
                PurchasesLogger.handler.error((String) deferred9.get(), null);
                break;
            case 7: {
                LogPriority priority = LogPriority.INFO;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.info(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 8: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 9: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.debug(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 10: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 11: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 12:
                PurchasesLogger.handler.error((String) deferred9.get(), null);
                break;
            case 13: {
                LogPriority priority = LogPriority.WARN;
                LogHandler log = PurchasesLogger.handler;
                if (LogConfig.level.compareTo(priority) <= 0) {
                    log.warn(LogFormatter.format(priority, new StringBuilder("[Purchases] - ")), (String) deferred9.get());
                }
                break;
            }
            case 14:
                PurchasesLogger.handler.error((String) deferred9.get(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a kind-11 task that writes the byte array to the given RtspOutput when run.
     */
    public TaskRunnable(RtspOutput first, byte[] second, List third) {
        this.kind = 11;
        this.first = first;
        this.second = second;
    }
}
