/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor stores a
 * case number and a captured target. invoke casts both its argument and the target to the types
 * that case expects, then runs that case's work. Cases issue billing client queries, forward
 * errors to listeners, decode remote config, write entitlement mappings, build serialization
 * descriptor text, turn reward responses into maps and log through PurchasesLogger. Each switchId
 * must be paired with a target of the matching type, or invoke throws ClassCastException.
 */
package billing.callbacks;

import amazon.ReceiptHolder;

import app.checkpoints.CheckpointData;
import app.state.StateHolder;
import app.util.ResultCallback;

import billingclient.BillingClient;
import billingclient.BillingResult;
import billingclient.PurchaseTask;

import cache.EntitlementCache;

import channels.ResultSink;

import common.BillingState;
import common.BooleanListener;
import common.ErrorFunction;
import common.ErrorListener;
import common.LogHandler;
import common.LogPriority;
import common.PurchasesError;
import common.ReceiptErrorCallback;
import common.Serialization;

import app.core.UiConfig;
import app.remoteconfig.Topic;

import entitlements.ProductEntitlements;

import events.FailureCallback;
import events.FetchCallback;

import formatting.LogFormatter;

import handlers.QueryResultCallback;

import catalog.ProductTypes;
import helpers.ReceiptMode;

import holders.Holder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kc.PluginGeneratedSerialDescriptor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.SerializationException;

import listeners.HistoryListener;

import logging.EventSink;
import logging.LogConfig;
import logging.LogEvent;
import logging.UserIdCache;
import logging.LogLevel;
import logging.LogLevelMapping;
import logging.PurchasesLogger;

import logs.LogPriority_log;

import mappers.RewardMapper;

import o0.FileDataStore;
import o0.StoreConnection;
import o0.Final;

import observers.ReceiptListener;

import org.json.JSONObject;

import outcomes.ReceiptResult;

import purchasescore.ErrorCode;

import products.ProductInfo;

import receipts.ReceiptSink;

import requests.ReceiptRequest;

import results.BillingResultBuilder;

import rewards.Payload;
import rewards.Response;
import rewards.Reward;
import rewards.Success;

import dispatch.DispatchRunnable;

/**
 * Shared single-argument callback: {@code switchId} selects which behaviour runs against the captured {@code target}.
 */
public final class DispatchLambda extends Lambda implements Function1 {
   /**
    * Chooses the branch in invoke; values 0 through 23 have their own cases and every other value
    * falls to the default branch.
    */
   public final int switchId;
   /**
    * Captured object that each case casts to its own expected type, so its type has to agree with
    * switchId.
    */
   public final Object target;

   public DispatchLambda(int switchId, Object target) {
      // Arity 1 tells the Kotlin Lambda base class that this function takes exactly one argument.
      super(1);
      this.switchId = switchId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      // Every case returns Unit except 4 and 17, which return a decoded object or null, and 5 and
      // 9, which return a formatted string.
      switch(this.switchId) {
      case 0: {
         PurchasesError error = (PurchasesError)arg;
         PurchaseHandler handler = (PurchaseHandler)this.target;
         // A null error is the success signal and resets the handler; a non-null error goes to the
         // handler's listener instead.
         if (error == null) {
            handler.reset();
         } else {
            handler.listener.onError(error);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         BillingClient client = (BillingClient)arg;
         // getClass is called only so that a null client throws NullPointerException here; the
         // same idiom guards the argument in most later cases.
         client.getClass();
         // A fresh flag is created on each invocation and handed to ResultCallback together with
         // the started-callback target.
         AtomicBoolean isComplete = new AtomicBoolean(false);
         PurchaseCallback onBillingClientStarted = (PurchaseCallback)this.target;
         ResultCallback resultCallback = new ResultCallback(isComplete, 1, onBillingClientStarted);
         // Runs the purchase task with a 30000 ms limit, passing DispatchRunnable as the timeout
         // action. When withTimeout returns null, the client's timeout result is reported through
         // notifyError and delivered straight to resultCallback with a null list, so the caller
         // still receives an answer.
         if (BillingClient.withTimeout(new PurchaseTask(client, resultCallback), 30000L, new DispatchRunnable(client, resultCallback, 8, false), client.getIoExecutor(), client.getMainHandler()) == null) {
            BillingResult result = client.getTimeoutResult();
            client.notifyError(25, 13, result);
            resultCallback.deliver(result, null);
         }

         return Unit.INSTANCE;
      }
      case 2: {
         Unit unit = Unit.INSTANCE;
         BillingClient client = (BillingClient)arg;
         client.getClass();
         AtomicBoolean isComplete = new AtomicBoolean(false);
         PurchaseRequest onBillingClientStarted = (PurchaseRequest)this.target;
         HistoryRequest historyRequest = (HistoryRequest)onBillingClientStarted.request;
         historyRequest.params.getClass();
         Date date = new Date();
         // ProductTypes.find maps the request's type string to a ProductInfo, and null means the
         // type is not recognised.
         ProductInfo productInfo = ProductTypes.find(historyRequest.type);
         // queried becomes Unit once a query has been issued and stays null when the type was not
         // found; the null drives the error branch below.
         Unit queried;
         if (productInfo != null) {
            client.query(productInfo, new HistoryListener(isComplete, onBillingClientStarted, date, 1));
            queried = unit;
         } else {
            queried = null;
         }

         if (queried == null) {
            PurchasesLogger.logger.error(String.format("Invalid product type passed to %s.", Arrays.copyOf(new Object[]{"queryPurchaseHistory"}, 1)), null);
            BillingResultBuilder builder = BillingResult.builder();
            // Builds a failure result with response code 5 and passes it through query$default, so
            // the request still completes when no query could be made.
            builder.responseCode = 5;
            PurchaseHandler.query$default(onBillingClientStarted, builder.build(), null, null, 12);
         }

         return unit;
      }
      case 3: {
         Unit unit = Unit.INSTANCE;
         BillingClient client = (BillingClient)arg;
         client.getClass();
         PurchaseRequest onBillingClientStarted = (PurchaseRequest)this.target;
         QueryPurchasesRequest request = (QueryPurchasesRequest)onBillingClientStarted.request;
         ProductInfo productInfo = ProductTypes.find(request.type);
         Unit queried;
         if (productInfo != null) {
            String type = request.type;
            QueryResultCallback listener = new QueryResultCallback(4, onBillingClientStarted);
            AtomicBoolean isComplete = new AtomicBoolean(false);
            request.params.getClass();
            Date date = new Date();
            // The listener built above is wrapped into PurchasesCallback along with the type
            // string and the time the request started.
            client.query(productInfo, new PurchasesCallback(isComplete, onBillingClientStarted, type, date, listener, 0));
            queried = unit;
         } else {
            queried = null;
         }

         if (queried == null) {
            PurchasesLogger.logger.error(String.format("Invalid product type passed to %s.", Arrays.copyOf(new Object[]{"queryPurchasesByType"}, 1)), null);
            BillingResultBuilder builder = BillingResult.builder();
            builder.responseCode = 5;
            // Unlike the history case, this failure path passes an empty map as the second
            // argument rather than null.
            PurchaseHandler.query$default(onBillingClientStarted, builder.build(), db.EmptyMap.INSTANCE, null, 12);
         }

         return unit;
      }
      case 4: {
         byte[] array = (byte[])arg;
         array.getClass();
         Object decoded;
         try {
            // Decodes the bytes to text, then parses that text as CheckpointData JSON. Only
            // SerializationException is caught: a malformed blob is logged with the item name held
            // in target, and the case returns null.
            decoded = Serialization.json.decodeFromString(CheckpointData.Companion.serializer(), kotlin.text.StringsKt.decodeToString(array));
         } catch (SerializationException e) {
            String item = (String)this.target;
            PurchasesLogger.logger.error("Failed to parse remote config blob for item '" + item + "' as JSON.", e);
            decoded = null;
         }

         return decoded;
      }
      case 5: {
         // Formats one element as "name: serialName". For example, index 0 with name "id" and
         // serial name "kotlin.String" yields "id: kotlin.String". An index past elementNames
         // throws ArrayIndexOutOfBoundsException.
         int index = ((Number)arg).intValue();
         ic.SerialDescriptorImpl descriptor = (ic.SerialDescriptorImpl)this.target;
         return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].getSerialName();
      }
      case 6: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         ((ListenerWrapper)this.target).onChanged(e);
         return Unit.INSTANCE;
      }
      case 7: {
         ProductEntitlements entitlements = (ProductEntitlements)arg;
         entitlements.getClass();
         // The StateHolder's value is the cache, and both writes happen while holding its monitor.
         // The inner synchronized block on the same object is reentrant in Java, so it does not
         // block.
         EntitlementCache cache = (EntitlementCache)((StateHolder)this.target).value;
         synchronized(cache) {
            JSONObject json = entitlements.toJson();
            // Mappings are stored as one JSON string under the key that keyMappings resolves to.
            cache.prefs.edit().putString((String)cache.keyMappings.getValue(), json.toString()).apply();
            synchronized(cache) {
               Date date = new Date();
               // The update time is written as epoch milliseconds under the keyUpdated key, right
               // after the mappings.
               cache.prefs.edit().putLong((String)cache.keyUpdated.getValue(), date.getTime()).apply();
            }
         }

         LogPriority priority = LogPriority.DEBUG;
         LogHandler logHandler = PurchasesLogger.logger;
         // The message is logged only when the configured level compares at or below DEBUG.
         if (LogConfig.level.compareTo(priority) <= 0) {
            LogPriority_log.log(priority, new StringBuilder("[Purchases] - "), logHandler, "Successfully updated product entitlement mappings.");
         }

         return Unit.INSTANCE;
      }
      case 8: {
         ic.ClassSerialDescriptorBuilder entries = (ic.ClassSerialDescriptorBuilder)arg;
         entries.getClass();
         List enabledSources = (List)((kc.ObjectSerializer)this.target).annotations;
         enabledSources.getClass();
         // The target's list is assigned by reference, so later changes to it are seen through
         // entries.annotations.
         entries.annotations = enabledSources;
         return Unit.INSTANCE;
      }
      case 9: {
         int index = ((Number)arg).intValue();
         PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor)this.target;
         // Same "name: serialName" format as case 5, but the element descriptor is read through
         // getElementDescriptor instead of an array field.
         return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).getSerialName();
      }
      case 10: {
         kotlinx.serialization.json.JsonElement value = (kotlinx.serialization.json.JsonElement)arg;
         value.getClass();
         mc.JsonTreeEncoder encoder = (mc.JsonTreeEncoder)this.target;
         // Stores the value under the tag that db.j_2.g0 returns for the encoder's tag stack.
         encoder.putElement((String)db.j_2.g0(encoder.tagStack), value);
         return Unit.INSTANCE;
      }
      case 11: {
         Throwable throwable = (Throwable)arg;
         FileDataStore seekPoint = (FileDataStore)this.target;
         // A non-null throwable is recorded in the cache as a Final value. A null throwable leaves
         // the cache untouched, but the connection below is still closed if it was created.
         if (throwable != null) {
            seekPoint.cache.update(new Final(throwable));
         }

         // Close only a value that was already created; reading it otherwise would create it.
         if (seekPoint.connection.current != cb.UninitializedValue.INSTANCE) {
            ((StoreConnection)seekPoint.connection.getValue()).close();
         }

         return Unit.INSTANCE;
      }
      case 12: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         ((ErrorListener)this.target).onError(e);
         return Unit.INSTANCE;
      }
      case 13: {
         // moreRewards starts as the empty list and is replaced only when the payload is a Success
         // carrying a reward.
         Iterable moreRewards = collections.EmptyList.INSTANCE;
         Response response = (Response)arg;
         response.getClass();
         ResultSink sink = ((Holder)this.target).sink;
         Payload payload = response.payload;
         Success success = payload instanceof Success ? (Success)payload : null;
         Reward reward = success != null ? success.reward : null;
         Map map;
         // Without a Success payload holding a reward, the result is {failed: true, moreRewards:
         // []}.
         if (reward == null) {
            map = MapsKt.mapOf(new Pair[]{new Pair("failed", Boolean.TRUE), new Pair("moreRewards", moreRewards)});
         } else {
            Pair failedItem = new Pair("failed", Boolean.FALSE);
            Pair rewardItem = new Pair("reward", RewardMapper.toMap(reward));
            // On this branch the payload is already known to be a Success, so rewards always
            // replaces the empty default.
            Success rewardSuccess = payload instanceof Success ? (Success)payload : null;
            if (rewardSuccess != null) {
               moreRewards = rewardSuccess.rewards;
            }

            // The list is presized to the rewards' size when they form a Collection, and to 10 for
            // any other Iterable.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(moreRewards, 10));
            for (Reward item : (Iterable<Reward>)moreRewards) {
               list.add(RewardMapper.toMap(item));
            }

            // For example, one reward plus two more gives {failed: false, reward: {...},
            // moreRewards: [{...}, {...}]}.
            map = MapsKt.mapOf(new Pair[]{failedItem, rewardItem, new Pair("moreRewards", list)});
         }

         sink.success(map);
         return Unit.INSTANCE;
      }
      case 14: {
         String code = (String)arg;
         code.getClass();
         ((BillingState)this.target).countryCode = code;
         LogPriority priority = LogPriority.DEBUG;
         LogHandler log = PurchasesLogger.logger;
         if (LogConfig.level.compareTo(priority) <= 0) {
            log.debug(LogFormatter.formatPriority(priority, new StringBuilder("[Purchases] - ")), String.format("Billing connected with country code: %s", Arrays.copyOf(new Object[]{code}, 1)));
         }

         return Unit.INSTANCE;
      }
      case 15: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         // The error is logged first and only then handed to the wrapped callback, so the log
         // entry comes before anything the callback does.
         PurchasesLogger.log(e);
         ((ErrorFunction)this.target).callback.invoke(e);
         return Unit.INSTANCE;
      }
      case 16: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         // The level is fixed to RC_ERROR, so the switch below takes a single branch, chosen by
         // where LogLevelMapping's table places that ordinal.
         LogLevel level = LogLevel.RC_ERROR;
         LogEvent event = new LogEvent(level, e, 5);
         LogPriority priority;
         LogHandler handler;
         // Grouped labels send table positions to DEBUG, error, WARN or INFO output, and unmatched
         // positions log nothing. Whichever branch runs, onFailure is still called after the
         // switch.
         switch(LogLevelMapping.$SwitchMap$logging$LogLevel[level.ordinal()]) {
         case 1:
         case 5:
         case 8:
         case 9:
            priority = LogPriority.DEBUG;
            handler = PurchasesLogger.logger;
            if (LogConfig.level.compareTo(priority) <= 0) {
               handler.debug(LogFormatter.formatPriority(priority, new StringBuilder("[Purchases] - ")), (String)event.getMessage());
            }
            break;
         case 2:
         case 6:
         case 12:
         case 14:
            // Error output is written without checking LogConfig.level, unlike the DEBUG, WARN and
            // INFO branches.
            PurchasesLogger.logger.error((String)event.getMessage(), null);
            break;
         case 3:
         case 10:
         case 11:
         case 13:
            priority = LogPriority.WARN;
            handler = PurchasesLogger.logger;
            if (LogConfig.level.compareTo(priority) <= 0) {
               handler.warn(LogFormatter.formatPriority(priority, new StringBuilder("[Purchases] - ")), (String)event.getMessage());
            }
            break;
         case 4:
         case 7:
            priority = LogPriority.INFO;
            handler = PurchasesLogger.logger;
            if (LogConfig.level.compareTo(priority) <= 0) {
               handler.info(LogFormatter.formatPriority(priority, new StringBuilder("[Purchases] - ")), (String)event.getMessage());
            }
            break;
         default:
            break;
         }

         ((FailureCallback)this.target).onFailure(e);
         return Unit.INSTANCE;
      }
      case 17: {
         kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement)arg;
         element.getClass();
         Object decoded;
         try {
            // Decodes the merged element as UiConfig. A SerializationException is logged with the
            // topic's key, and the case returns null.
            decoded = Serialization.json.decodeFromJsonElement(UiConfig.Companion.serializer(), element);
         } catch (SerializationException e) {
            Topic topic = (Topic)this.target;
            PurchasesLogger.logger.error("Failed to decode merged remote config blobs from topic '" + topic.getKey() + "' as JSON.", e);
            decoded = null;
         }

         return decoded;
      }
      case 18: {
         Map data = (Map)arg;
         data.getClass();
         ((FetchCallback)this.target).onFetched(data);
         return Unit.INSTANCE;
      }
      case 19: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         ((ReceiptSink)this.target).complete(e, Boolean.FALSE, collections.EmptyList.INSTANCE);
         return Unit.INSTANCE;
      }
      case 20: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         ReceiptListener listener = ((ReceiptHolder)this.target).getListener();
         // With no listener registered, the error is not delivered anywhere.
         if (listener != null) {
            listener.onError(e);
         }

         return Unit.INSTANCE;
      }
      case 21: {
         PurchasesError e = (PurchasesError)arg;
         e.getClass();
         ((ReceiptErrorCallback)this.target).onError(new PurchasesError(ErrorCode.InvalidReceiptError, "Couldn't get Amazon receipt data from RevenueCat backend. Error: " + e));
         return Unit.INSTANCE;
      }
      case 22: {
         ReceiptResult result = (ReceiptResult)arg;
         result.getClass();
         EventSink sink = (EventSink)this.target;
         ReceiptMode mode = ReceiptMode.INSTANCE;
         // Each result is sent to the event sink as a ReceiptRequest paired with the single
         // ReceiptMode instance.
         sink.send(new ReceiptRequest(result, mode));
         return Unit.INSTANCE;
      }
      case 23: {
         Boolean cleared = (Boolean)arg;
         LogPriority priority = LogPriority.DEBUG;
         LogHandler logHandler = PurchasesLogger.logger;
         if (LogConfig.level.compareTo(priority) <= 0) {
            // Logs the clearing message at DEBUG before the cache is cleared, and only when the
            // configured level allows DEBUG.
            LogPriority_log.log(priority, new StringBuilder("[Purchases] - "), logHandler, "Block store cached UserID cleared if any");
         }

         ((UserIdCache)this.target).clear();
         return Unit.INSTANCE;
      }
      default:
         ((PurchasesError)arg).getClass();
         ((BooleanListener)this.target).onResult(Boolean.TRUE);
         // Reached for every switchId not matched above. After the null check on the error, the
         // listener is called with TRUE.
         return Unit.INSTANCE;
      }
   }
}
