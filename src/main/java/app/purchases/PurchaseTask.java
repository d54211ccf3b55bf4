/*
 * PurchaseTask packs several unrelated jobs into one Callback, and the integer kind chosen at
 * construction decides which one run performs. The five Object fields are filled once by a
 * constructor and cast back to concrete types in the matching branch of run. Kind 0 registers a
 * request callback in a shared result cache under a two-string key. Kind 1 applies a config update
 * and then passes the message to a keyset manager. Kind 2 builds a "Product change started" log
 * string. Any other kind copies a locally cached attribute config, keeps the non-empty,
 * non-internal entries, and either enqueues one store operation per key or logs and calls the
 * completion callback.
 */
package app.purchases;

import attributes.AttributeKey;

import base.BaseTask;
import base.ResultCollector;

import collections.CollectionUtils;
import collections.ListUtils;
import collections.MapUtils;

import common.CacheKey;
import common.LogConfig;
import common.LogLevel;
import common.LogLevelMapping;
import common.OperationRequest;
import common.PurchasesLogger;
import common.ReplacementMode;
import common.ResultCache;

import config.ConfigMapper;
import config.LocalConfigCache;

import billing.callbacks.DispatchLambda;

import fetch.AttributeFetch;
import fetch.FetchCallback;
import fetch.FetchWrapper;

import formatting.LogFormat;

import functions.Callback;
import functions.SuspendFunction;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.keyset.KeysetManager;

import lang.KeyValuePair;
import lang.UnitValue;

import models.ConfigMessage;
import models.ConfigSource;
import models.ConfigStore;
import models.LazyMessage;
import models.LogPriority;
import models.Offering;
import models.OfferingIdentifier;
import models.StoreProvider;

import products.ProductDetails;
import products.ProrationMode;

import tasks.RemoteConfigTask;

import requests.ConfigRequest;

import app.util.SecureStoreHelper;
import store.StoreQueue;

import text.KeyFilters;

public final class PurchaseTask extends BaseTask implements Callback {
   /**
    * Only the first constructor lets the caller pick the value, so it is the only way to get kinds
    * 0 and 1. The other two constructors fix 2 and 3, and run sends every value other than 0, 1
    * and 2 to its default branch.
    */
   public final int kind;

   /**
    * This field and the four below hold different types for each kind. A constructor and its
    * branch in run must agree on which field holds what, or the casts in run throw
    * ClassCastException.
    */
   public final Object context;

   public final Object productId;

   public final Object listener;

   public final Object request;

   public final Object mode;

   /**
    * The Serializable argument is stored in request. For kind 0 it is read as an
    * OfferingIdentifier, and for kind 1 as a ConfigMessage.
    */
   public PurchaseTask(int kind, Serializable serializable, Object context, Object productId, Object listener, Object mode) {
      super(0);
      this.kind = kind;
      this.context = context;
      this.productId = productId;
      this.listener = listener;
      this.request = serializable;
      this.mode = mode;
   }

   /**
    * Builds the kind 2 task. The log level goes in context, the product details in listener, the
    * offering in request, the old product id in productId and the proration mode in mode.
    */
   public PurchaseTask(LogLevel logLevel, ProductDetails productDetails, Offering offering, String productId, ProrationMode prorationMode) {
      super(0);
      this.kind = 2;
      this.context = logLevel;
      this.listener = productDetails;
      this.request = offering;
      this.productId = productId;
      this.mode = prorationMode;
   }

   /**
    * Builds the kind 3 task. The config task goes in context, the completion callback in listener,
    * the replacement mode in request, the suspend function in mode and the target id in productId.
    */
   public PurchaseTask(RemoteConfigTask remoteConfigTask, Callback callback, ReplacementMode replacementMode, SuspendFunction suspendFunction, String targetId) {
      super(0);
      this.kind = 3;
      this.context = remoteConfigTask;
      this.listener = callback;
      this.request = replacementMode;
      this.mode = suspendFunction;
      this.productId = targetId;
   }

   // kind selects which of the task's operations runs on the stored fields
   @Override
   public final Object run() {
      switch (this.kind) {
         // productId and listener hold the two key strings, and mode holds the ConfigRequest that
         // the RequestCallback is built from.
         case 0:
            CachingClient client = (CachingClient)this.context;
            ResultCache cache = client.cache;
            String first = (String)this.productId;
            String second = (String)this.listener;
            RequestCallback callback = new RequestCallback(client, (ConfigRequest)this.mode, first, second);
            OfferingIdentifier offeringId = (OfferingIdentifier)this.request;
            // Throws NullPointerException when the second string is null, before anything reaches
            // the cache.
            second.getClass();
            List keys = ListUtils.listOfArray(new String[]{first, second});
            CacheKey cacheKey = new CacheKey(first, second, cache, keys, 1);
            // Locking the cache instance serializes this insert with any other code synchronizing
            // on the same object. The stored value pairs the new callback with the offering id,
            // and the mode is always NONE.
            synchronized (cache) {
               cache.cacheDataList(cache.callbacks, cacheKey, cache.scheduler, keys, new KeyValuePair(callback, offeringId), ReplacementMode.NONE);
            }
            return UnitValue.INSTANCE;
         case 1:
            ConfigSource source = (ConfigSource)this.context;
            Date date = (Date)this.productId;
            Set changedKeys = (Set)this.listener;
            ConfigMessage message = (ConfigMessage)this.request;
            ConfigStore store = ConfigSource.defaultStore;
            // The same changedKeys set is passed as both the second and third arguments. The
            // keyset manager sees the message only after the source has been updated.
            source.update(date, changedKeys, changedKeys, message);
            ((KeysetManager)this.mode).handleMessage(message);
            return UnitValue.INSTANCE;
         case 2:
            StringBuilder prefix = new StringBuilder();
            // The prefix is the level's symbols joined with no separator and followed by a space.
            prefix.append(CollectionUtils.joinToString(((LogLevel)this.context).symbols(), "", null, null, null, 62));
            prefix.append(' ');
            StringBuilder details = new StringBuilder(" ");
            details.append((ProductDetails)this.listener);
            details.append(' ');
            Offering offering = (Offering)this.request;
            String offeringText = null;
            // With no offering, or an offering whose identifier is null, offeringText stays null,
            // and StringBuilder.append writes the four characters null. An identifier "default"
            // gives " - offering: default".
            if (offering != null) {
               String identifier = offering.identifier;
               if (identifier != null) {
                  offeringText = " - offering: ".concat(identifier);
               }
            }

            details.append(offeringText);
            details.append(" oldProductId: ");
            details.append((String)this.productId);
            details.append(" replacementMode ");
            details.append((ProrationMode)this.mode);
            // The details string is the single argument filled into the %s slot of the template,
            // together with the level prefix.
            return LogFormat.format(new Object[]{details.toString()}, 1, "Product change started: %s", prefix);
         default:
            // The config task's lock object is itself the LocalConfigCache, so it serves as both
            // the data source and the monitor.
            LocalConfigCache configCache = (LocalConfigCache)((RemoteConfigTask)this.context).lock;
            LinkedHashMap pending;
            // Reading and filtering happen while the cache monitor is held. Everything after this
            // block works on the private copy in pending, outside the lock.
            synchronized (configCache) {
               Map config = configCache.getConfig();
               LinkedHashMap filteredByKey = new LinkedHashMap(MapUtils.mapCapacity(config.size()));
               Iterator iterator = config.entrySet().iterator();

               while (iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  // Each key keeps its position, but its attribute map is replaced by whatever
                  // filterAttributes returns for that key.
                  filteredByKey.put(entry.getKey(), LocalConfigCache.filterAttributes((String)entry.getKey(), (Map)entry.getValue()));
               }

               pending = new LinkedHashMap();
               for (Map.Entry entry : (Set<Map.Entry>)filteredByKey.entrySet()) {
                  // Keys whose filtered map is empty are dropped. For example, {a:{x:1}, b:{}}
                  // becomes {a:{x:1}}, and an empty config gives an empty pending map.
                  if (!((Map)entry.getValue()).isEmpty()) {
                     pending.put(entry.getKey(), entry.getValue());
                  }
               }
            }

            LinkedHashMap attributesByKey = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>)pending.entrySet()) {
               // Keys for which isInternalKey is true are removed. Because the maps are
               // LinkedHashMaps, the remaining keys keep the config's iteration order.
               if (!KeyFilters.isInternalKey((String)entry.getKey())) {
                  attributesByKey.put(entry.getKey(), entry.getValue());
               }
            }

            // When no key survives, no store work is queued. A debug message is logged and the
            // completion callback, if present, is invoked once.
            if (attributesByKey.isEmpty()) {
               LogLevel level = LogLevel.DEBUG;
               LazyMessage lazyMessage = new LazyMessage(level, 19);
               // The level here is always DEBUG, so only the one case that the mapping table
               // assigns to DEBUG's ordinal is reached. Cases 2, 6, 12 and 14 log an error
               // unconditionally, and the others log only when minPriority is at or below their
               // priority.
               switch (LogLevelMapping.logLevelSwitchMap[level.ordinal()]) {
                  case 1:
                     if (LogConfig.minPriority.compareTo(LogPriority.DEBUG) <= 0) {
                        PurchasesLogger.logger.debug(LogFormat.tagPrefix(LogPriority.DEBUG, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 2:
                     PurchasesLogger.logger.error((String)lazyMessage.get(), (Throwable)null);
                     break;
                  case 3:
                     if (LogConfig.minPriority.compareTo(LogPriority.WARN) <= 0) {
                        PurchasesLogger.logger
                           .warn(LogFormat.tagPrefix(LogPriority.WARN, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 4:
                     if (LogConfig.minPriority.compareTo(LogPriority.INFO) <= 0) {
                        PurchasesLogger.logger
                           .info(LogFormat.tagPrefix(LogPriority.INFO, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 5:
                     if (LogConfig.minPriority.compareTo(LogPriority.DEBUG) <= 0) {
                        PurchasesLogger.logger.debug(LogFormat.tagPrefix(LogPriority.DEBUG, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 6:
                     PurchasesLogger.logger.error((String)lazyMessage.get(), (Throwable)null);
                     break;
                  case 7:
                     if (LogConfig.minPriority.compareTo(LogPriority.INFO) <= 0) {
                        PurchasesLogger.logger
                           .info(LogFormat.tagPrefix(LogPriority.INFO, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 8:
                     if (LogConfig.minPriority.compareTo(LogPriority.DEBUG) <= 0) {
                        PurchasesLogger.logger.debug(LogFormat.tagPrefix(LogPriority.DEBUG, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 9:
                     if (LogConfig.minPriority.compareTo(LogPriority.DEBUG) <= 0) {
                        PurchasesLogger.logger.debug(LogFormat.tagPrefix(LogPriority.DEBUG, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 10:
                     if (LogConfig.minPriority.compareTo(LogPriority.WARN) <= 0) {
                        PurchasesLogger.logger
                           .warn(LogFormat.tagPrefix(LogPriority.WARN, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 11:
                     if (LogConfig.minPriority.compareTo(LogPriority.WARN) <= 0) {
                        PurchasesLogger.logger
                           .warn(LogFormat.tagPrefix(LogPriority.WARN, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 12:
                     PurchasesLogger.logger.error((String)lazyMessage.get(), (Throwable)null);
                     break;
                  case 13:
                     if (LogConfig.minPriority.compareTo(LogPriority.WARN) <= 0) {
                        PurchasesLogger.logger
                           .warn(LogFormat.tagPrefix(LogPriority.WARN, new StringBuilder("[Purchases] - ")), (String)lazyMessage.get());
                     }
                     break;
                  case 14:
                     PurchasesLogger.logger.error((String)lazyMessage.get(), (Throwable)null);
                     break;
                  default:
                     break;
               }

               // The completion callback may be null, and is then skipped.
               Callback onComplete = (Callback)this.listener;
               if (onComplete != null) {
                  onComplete.run();
               }
            } else {
               // Every per-key callback receives the same collector and this total count of keys
               // being sent.
               int size = attributesByKey.size();
               ResultCollector collector = new ResultCollector();
               RemoteConfigTask task = (RemoteConfigTask)this.context;
               ReplacementMode replacementMode = (ReplacementMode)this.request;
               SuspendFunction function = (SuspendFunction)this.mode;
               String targetId = (String)this.productId;
               Callback onComplete = (Callback)this.listener;

               for (Map.Entry entry : (Set<Map.Entry>)attributesByKey.entrySet()) {
                  String key = (String)entry.getKey();
                  Map value = (Map)entry.getValue();
                  // The store provider is taken from the config task's context on each pass of the
                  // loop.
                  StoreProvider provider = (StoreProvider)task.context;
                  Map attributeMap = ConfigMapper.toAttributeMap(value);
                  // attributeFetch and fetchCallback are both passed to FetchWrapper below, and
                  // fetchCallback is also wrapped by DispatchLambda.
                  AttributeFetch attributeFetch = new AttributeFetch(task, key, value, function, targetId, collector, onComplete, size);
                  FetchCallback fetchCallback = new FetchCallback(task, key, value, function, collector, onComplete, size);
                  // These calls throw if the key or the replacement mode is null. Any keys earlier
                  // in the loop have already been enqueued by then.
                  key.getClass();
                  replacementMode.getClass();
                  SecureStoreHelper helper = (SecureStoreHelper)provider.storeHelper;
                  AttributeKey attributeKey = new AttributeKey(key);
                  // The request body has a single "attributes" entry, holding the key's filtered
                  // map as converted by ConfigMapper.
                  Map body = Collections.singletonMap("attributes", attributeMap);
                  DispatchLambda dispatchLambda = new DispatchLambda(19, fetchCallback);
                  FetchWrapper wrapper = new FetchWrapper(attributeFetch, 0, fetchCallback);
                  // One operation per key goes onto the helper's primary queue under the task's
                  // replacement mode, so n surviving keys give n enqueued requests.
                  SecureStoreHelper.enqueueOperation(
                     new OperationRequest(helper, attributeKey, body, dispatchLambda, wrapper),
                     (StoreQueue)helper.primary,
                     replacementMode
                  );
               }
            }

            // Both the empty and the non-empty path finish here, returning the unit value just as
            // kinds 0 and 1 do.
            return UnitValue.INSTANCE;
      }
   }
}
