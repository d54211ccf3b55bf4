/*
 * Tracks listener pairs per room and member in an insertion-ordered map. The first subscription
 * for a room and member sends one subscribe request through the transport's primary operation
 * queue. Later subscriptions for the same room and member only add their pair to the stored list.
 * All map reads and writes happen while holding this instance's lock.
 */
package messaging;

import util.OperationQueue;
import app.util.SecureStoreHelper;

import operations.OperationRequest;
import operations.Priority;

import billing.callbacks.ListenerWrapper;

import pairs.KeyValuePair;

import db.ArrayBackedList;
import db.ListBuilders;

import requests.SubscribeRequest;

import config.ConfigKeys;

import errors.ErrorHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class Subscriptions {

    /**
     * Keys are two-element lists [roomId, memberId], and List equality is element-wise, so equal
     * ids find the same entry.
     */
    public volatile Object subscriptions;
    public Object transport;

    public Subscriptions(SecureStoreHelper transport) {
        this.subscriptions = new LinkedHashMap();
        this.transport = transport;
    }

    public void subscribe(String roomId, String memberId, ConfigKeys membershipKey, ConfigKeys connectionKey) {
        // These calls throw NullPointerException for null ids before any state changes.
        roomId.getClass();
        memberId.getClass();
        List membershipParams = ListBuilders.asList(new String[]{roomId, memberId});
        KeyValuePair keyValuePair = new KeyValuePair(membershipKey, connectionKey);
        // Checking and inserting under one lock stops two concurrent first calls for a room and
        // member from both sending a request.
        synchronized (this) {
            try {
                boolean membershipExists = ((LinkedHashMap)this.subscriptions).containsKey(membershipParams);
                // A new entry starts with a mutable list holding only this pair, so later calls
                // can append to it.
                if (!membershipExists) {
                    ((LinkedHashMap)this.subscriptions).put(membershipParams, new ArrayList(new ArrayBackedList(new KeyValuePair[]{keyValuePair}, true)));
                    SecureStoreHelper handler = (SecureStoreHelper)this.transport;
                    // The request takes memberId first, the reverse of the key order.
                    SubscribeRequest subscribeRequest = new SubscribeRequest(memberId, roomId);
                    Priority priority = Priority.NONE;
                    // Both callbacks receive this instance and the same key list.
                    ListenerWrapper listenerWrapper = new ListenerWrapper(this, 17, membershipParams);
                    ErrorHandler errorHandler = new ErrorHandler(this, 1, membershipParams);
                    handler.getClass();
                    priority.getClass();
                    OperationRequest operationRequest = new OperationRequest(handler, subscribeRequest, null, listenerWrapper, errorHandler);

                    OperationQueue operationQueue = (OperationQueue)handler.primary;
                    SecureStoreHelper.enqueueOperation(operationRequest, operationQueue, priority);
                } else {
                    // An existing entry only gets the pair appended, and no request is sent;
                    // subscribing the same pair twice stores it twice.
                    Object membershipData = ((LinkedHashMap)this.subscriptions).get(membershipParams);
                    membershipData.getClass();
                    ((List)membershipData).add(keyValuePair);
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }

}
