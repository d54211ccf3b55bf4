/*
 * Serves three roles through one set of fields, chosen by the constructor. Built on a session, it
 * numbers, builds, files and sends RTSP requests and can resend the last one. Built on a status,
 * it only carries a reply. Built on an expected size, it collects period/timeline pairs and
 * freezes them into a map. b, c and d change meaning with the role, so e, i and h expect d to hold
 * an RtspSession.
 */
package com.google.android.gms.internal.play_billing;

import android.net.Uri;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge.MediaTimeline;
import app.source.PeriodId;
import checks.Preconditions;
import immutable.FrozenMap;
import rtsp.PendingRequest;
import rtsp.RtspHeaderBuilder;
import rtsp.RtspHeaders;
import rtsp.RtspSession;
import rtsp.RtspUtil;

/**
 * Builds the frozen period -> timeline map of the media period tracker. Also the RTSP message
 * sender of a session (b = next CSeq, d = the session) and an RTSP reply (b = status, c = headers,
 * d = body).
 */
public final class v_2 {
    private LinkedHashMap entries = new LinkedHashMap();
    /**
     * Sticky: it is set once any put replaces a value and is never cleared.
     */
    private boolean duplicate;

    /**
     * In the sender role, the CSeq for the next request, starting at 0; in the reply role, the
     * status code.
     */
    public int b;
    public Object c;
    public Object d;
    private PendingRequest last;

    public v_2(RtspSession session) {
        this.d = session;
    }

    public v_2(int status, RtspHeaders headers, String body) {
        this.b = status;
        this.c = headers;
        this.d = body;
    }

    /** A request with the common headers (User-Agent, CSeq, Session, Authorization) and extra ones. */
    public Object e(int method, String sessionId, Map extraHeaders, Uri uri) {
        RtspSession session = (RtspSession) d;
        // Post-increment, so the first request carries CSeq 0 and the next one 1.
        RtspHeaderBuilder headers = new RtspHeaderBuilder(session.userAgent, sessionId, b++);
        if (session.authChallenge != null) {
            headers.add("Authorization", session.authChallenge.header(session.sourceInfo, uri, method));
        }
        headers.addAll(extraHeaders);
        return new PendingRequest(uri, method, new RtspHeaders(headers), "");
    }

    /** Sends a request and keeps it pending under its CSeq until the reply comes. */
    public void i(Object request) {
        PendingRequest sent = (PendingRequest) request;
        RtspSession session = (RtspSession) d;
        int cSeq = Integer.parseInt(sent.headers.get("CSeq"));
        SparseArray pending = session.pending;
        // A CSeq that is still pending fails the check, so no slot is filed twice, and last
        // changes only after the send.
        Preconditions.checkState(pending.get(cSeq) == null);
        pending.append(cSeq, sent);
        session.responder.add(RtspUtil.serialize(sent));
        last = sent;
    }

    /** Sends the last request again, with fresh common headers (after an auth challenge). */
    public void h() {
        // h needs a request already sent through i.
        Preconditions.checkState(last != null);
        Map extra = new LinkedHashMap();
        // Only the non-common headers carry over; e then issues a new CSeq and a fresh
        // Authorization from the current challenge.
        for (Object name : last.headers.multimap.map.keySet()) {
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                extra.put(name, last.headers.get((String) name));
            }
        }
        i(e(last.method, ((RtspSession) d).sessionId, extra, last.uri));
    }

    public v_2(int expectedSize) {
        // A capacity of twice the expected count keeps n entries under the 0.75 load factor, so
        // filling the map needs no rehash.
        this.entries = new LinkedHashMap(expectedSize * 2);
    }

    public v_2 f(PeriodId id, MediaTimeline timeline) {
        // A second timeline for the same id replaces the first and sets the flag, which a checks
        // later.
        duplicate |= entries.put(id, timeline) != null;
        return this;
    }

    /** A key put twice throws when throwOnDuplicate, else the last value wins. */
    public Object a(boolean throwOnDuplicate) {
        // The flag, not the map, records a duplicate, because the map keeps only one entry per
        // key.
        if (throwOnDuplicate && duplicate) {
            throw new IllegalArgumentException("Multiple entries with same key");
        }
        return FrozenMap.copyOf(entries);
    }
}
