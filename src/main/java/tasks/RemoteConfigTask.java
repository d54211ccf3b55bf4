/*
 * One class serves as several unrelated objects because its five fields are reused with different
 * types, so which methods work depends on the constructor. The no-argument constructor makes a
 * completion task: completed marks it done, context holds the result, value holds the failure,
 * lock guards them, and dispatcher notifies listeners. The Context constructor makes a disk store
 * for one JSON config document, with dispatcher as the codec and completed with value as a lazily
 * loaded copy of the file. The LocalConfigCache constructor makes a per-user value cache and fetch
 * trigger, with value as a request counter. The five-String constructor only stores its arguments
 * with defaults, and calling a method meant for another mode can fail on a cast.
 */
package tasks;

import android.app.Application;
import android.content.Context;

import cache.CachedEntry;
import cache.RequestCounter;

import billing.callbacks.DispatchLambda;
import billing.callbacks.ListenerWrapper;

import checks.Checks;

import collections.MapUtils;
import collections.UnitHolder;

import app.remoteconfig.RemoteConfigDocument;

import app.bridge.TaskException;

import app.util.TaskRuntimeException;

import fetch.FetchCallback;

import files.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.Decoder;
import json.JsonCodec;

import keys.KeyFactory;

import logs.ConfigSource;
import logs.LogHandler;
import logs.LogMessage;
import logs.LogPriority;

import objects.ObjectsUtil;

import pairs.KeyValuePair;

import purchases.DefaultHolder;
import purchases.LogConfig;
import purchases.LogEvent;
import purchases.LogLevel;
import purchases.LogLevelMapping;
import purchases.Metadata;
import purchases.PurchasesLogger;

import queue.TaskDispatcher;

import remote.ConfigFetcher;
import remote.ConfigKey;
import remote.RemoteConfigSource;

import results.ResultValue;

import serialization.ParseException;
import kotlinx.serialization.KSerializer;

import storage.LocalConfigCache;

import text.Charsets;

public final class RemoteConfigTask {
    // The meaning of each field depends on the constructor used.
    public final Object lock;
    /**
     * A TaskDispatcher, JsonCodec or ConfigFetcher depending on the mode; the task methods cast it
     * to TaskDispatcher.
     */
    public final Object dispatcher;
    /**
     * The task result, the Android Context that locates the config file, or the ConfigSource.
     */
    public Object context;
    /**
     * The stored task failure, the loaded config document, or the RequestCounter used by fetch.
     */
    public Object value;
    /**
     * Means task done, config loaded, or the flag fetch checks before calling the fetcher,
     * depending on the mode.
     */
    public boolean completed;

    /**
     * Replaces null name, assets directory and path with fixed defaults; value and the flag are
     * stored as given.
     */
    public RemoteConfigTask(String libraryName, String assetsDir, String path, String value, boolean enabled) {
        this.lock = libraryName == null ? "libapp.so" : libraryName;
        this.context = assetsDir == null ? "flutter_assets" : assetsDir;
        this.value = value;
        this.dispatcher = path == null ? "" : path;
        this.completed = enabled;
    }

    /**
     * Registers a failure notifier on the shared executor from ExecutorHolder, then calls
     * notifyIfCompleted so that a listener added after completion is still notified.
     */
    public void addOnFailureListener(TaskFailureListener taskFailureListener) {
        MainThreadExecutor executor = ExecutorHolder.INSTANCE;
        CompletionNotifier notifier = new CompletionNotifier(executor, taskFailureListener);
        ((TaskDispatcher) this.dispatcher).addNotifier(notifier);
        notifyIfCompleted();
    }

    /**
     * Same steps as addOnFailureListener, but the notifier passes on only successful tasks.
     */
    public void addOnSuccessListener(SuccessListener successListener) {
        MainThreadExecutor executor = ExecutorHolder.INSTANCE;
        CompletionNotifier notifier = new CompletionNotifier(executor, successListener);
        ((TaskDispatcher) this.dispatcher).addNotifier(notifier);
        notifyIfCompleted();
    }

    /**
     * Leaves the disk mode loaded but empty, so getConfig returns null without reading the disk.
     * It also deletes the config file with its .new and .bak siblings. A SecurityException from
     * any delete is logged and skips the deletes after it.
     */
    public void clear() {
        synchronized (this.lock) {
            this.value = null;
            this.completed = true;
            try {
                File configFile = getConfigFile();
                File file = new File(configFile.getPath() + ".new");
                File file2 = new File(configFile.getPath() + ".bak");
                configFile.delete();
                file.delete();
                file2.delete();
            } catch (SecurityException e) {
                PurchasesLogger.handler.error("Failed to clear remote config from disk.", e);
            }
        }
    }

    /**
     * Fails the state check while the task is incomplete, and rethrows a stored failure wrapped in
     * TaskRuntimeException. Otherwise it returns the result, which may be null.
     */
    public Object getResult() {
        Object result;
        synchronized (this.lock) {
            Checks.checkState("Task is not yet complete", this.completed);
            Exception exception = (Exception) this.value;
            if (exception != null) {
                throw new TaskRuntimeException(exception);
            }
            result = this.context;
        }
        return result;
    }

    /**
     * Successful means complete with no stored failure, so an incomplete task is never successful.
     */
    public boolean isSuccessful() {
        synchronized (this.lock) {
            boolean completed = this.completed;
            boolean successful = false;
            if (completed && (Exception) this.value == null) {
                successful = true;
            }
            return successful;
        }
    }

    /**
     * Synchronized on this object, not on lock. Logs the messages and then the events, and
     * afterwards rewrites matching cache entries for appUserId. An empty events map returns before
     * the cache is touched, even if messages were logged.
     */
    public synchronized void logMessages(String appUserId, Map events, List messages) {
        if (!messages.isEmpty()) {
            LogLevel logLevel = LogLevel.RC_ERROR;
            LogMessage logMessage = new LogMessage(logLevel, 13, messages);
            // The mapping array turns the level's ordinal into a branch. Error branches always
            // log; the others log only when LogConfig.minLevel is at or below the branch's
            // priority. The same switch is repeated below for the event.
            switch (LogLevelMapping.$SwitchMap$purchases$LogLevel[logLevel.ordinal()]) {
                case 1: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.debug("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 2:
                    PurchasesLogger.handler.error((String) logMessage.getMessage(), null);
                    break;
                case 3: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.warn("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 4: {
                    LogPriority priority = LogPriority.INFO;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.info("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 5: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.debug("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 6:
                    PurchasesLogger.handler.error((String) logMessage.getMessage(), null);
                    break;
                case 7: {
                    LogPriority priority = LogPriority.INFO;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.info("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 8: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.debug("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 9: {
                    LogPriority priority = LogPriority.DEBUG;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.debug("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 10: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.warn("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 11: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.warn("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 12:
                    PurchasesLogger.handler.error((String) logMessage.getMessage(), null);
                    break;
                case 13: {
                    LogPriority priority = LogPriority.WARN;
                    LogHandler handler = PurchasesLogger.handler;
                    if (LogConfig.minLevel.compareTo(priority) <= 0) {
                        handler.warn("[Purchases] - " + priority.name(), (String) logMessage.getMessage());
                    }
                    break;
                }
                case 14:
                    PurchasesLogger.handler.error((String) logMessage.getMessage(), null);
                    break;
                default:
                    break;
            }
        }
        if (events.isEmpty()) {
            return;
        }
        LogLevel eventLevel = LogLevel.INFO;
        LogEvent logEvent = new LogEvent(eventLevel, appUserId, events, 17);
        switch (LogLevelMapping.$SwitchMap$purchases$LogLevel[eventLevel.ordinal()]) {
            case 1: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.debug("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 2:
                PurchasesLogger.handler.error((String) logEvent.getMessage(), null);
                break;
            case 3: {
                LogPriority priority = LogPriority.WARN;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.warn("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 4: {
                LogPriority priority = LogPriority.INFO;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.info("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 5: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.debug("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 6:
                PurchasesLogger.handler.error((String) logEvent.getMessage(), null);
                break;
            case 7: {
                LogPriority priority = LogPriority.INFO;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.info("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 8: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.debug("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 9: {
                LogPriority priority = LogPriority.DEBUG;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.debug("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 10: {
                LogPriority priority = LogPriority.WARN;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.warn("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 11: {
                LogPriority priority = LogPriority.WARN;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.warn("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 12:
                PurchasesLogger.handler.error((String) logEvent.getMessage(), null);
                break;
            case 13: {
                LogPriority priority = LogPriority.WARN;
                LogHandler handler = PurchasesLogger.handler;
                if (LogConfig.minLevel.compareTo(priority) <= 0) {
                    handler.warn("[Purchases] - " + priority.name(), (String) logEvent.getMessage());
                }
                break;
            }
            case 14:
                PurchasesLogger.handler.error((String) logEvent.getMessage(), null);
                break;
            default:
                break;
        }
        // Starts from a copy of the stored map so entries absent from events are kept. An event
        // replaces a stored entry only when that entry exists, is not expired and has the same
        // text. For stored {a: "x"}, an event {a: "x"} is rewritten, while {a: "y"} or a new key b
        // leaves the map as it was.
        Map cachedValues = ((LocalConfigCache) this.lock).get(appUserId);
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(cachedValues);
        for (Map.Entry entry : (Set<Map.Entry>) events.entrySet()) {
            String key = (String) entry.getKey();
            CachedEntry cachedEntry = (CachedEntry) entry.getValue();
            CachedEntry cachedEntry2 = (CachedEntry) cachedValues.get(key);
            if (cachedEntry2 != null && cachedEntry2.expired) {
                cachedEntry2 = null;
            }
            if (cachedEntry2 != null && !ObjectsUtil.equal(cachedEntry2.text, cachedEntry.text)) {
                cachedEntry2 = null;
            }
            if (cachedEntry2 != null) {
                ConfigKey configKey = cachedEntry.configKey;
                String text = cachedEntry.text;
                Metadata metadata = cachedEntry.metadata;
                Date date = cachedEntry.date;
                linkedHashMap.put(key, new CachedEntry(configKey, text, metadata, date, true));
            }
        }
        ((LocalConfigCache) this.lock).put(appUserId, linkedHashMap);
    }

    /**
     * Reads the file at most once: the first call loads it and sets completed, and later calls
     * return the stored value. A missing or unreadable file is stored as null and is not retried
     * by later calls.
     */
    public RemoteConfigDocument getConfig() {
        RemoteConfigDocument config;
        synchronized (this.lock) {
            if (!this.completed) {
                this.value = readConfigFromDisk();
                this.completed = true;
            }
            config = (RemoteConfigDocument) this.value;
        }
        return config;
    }

    /**
     * Returns null when the file does not exist, cannot be read or does not decode; read and parse
     * failures are also logged. The bytes are decoded as UTF-8, the same charset writeConfigToDisk
     * encodes with.
     */
    public RemoteConfigDocument readConfigFromDisk() {
        File configFile = getConfigFile();
        if (configFile.exists()) {
            AtomicFile atomicFile = new AtomicFile(configFile);
            try {
                Decoder decoder = (JsonCodec) this.dispatcher;
                KSerializer serializer = RemoteConfigDocument.Companion.serializer();
                byte[] bytes = atomicFile.readFully();
                Charset charset = Charsets.UTF_8;
                return (RemoteConfigDocument) decoder.decode(serializer, new String(bytes, charset));
            } catch (IOException e) {
                PurchasesLogger.handler.error("Failed to read remote config from disk.", e);
                return null;
            } catch (ParseException e) {
                PurchasesLogger.handler.error("Failed to deserialize remote config from disk.", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Stores one value under the key's name through putValues, re-entering the same monitor since
     * both methods synchronize on this.
     */
    public synchronized void setValue(ConfigKey configKey, String configValue, String appUserId) {
        Map map = Collections.singletonMap(configKey.name, configValue);
        putValues(appUserId, map);
    }

    /**
     * Turns each string into a CachedEntry stamped with the current time, using a ConfigKey parsed
     * from its name and false as the flag. storeValues then drops any that are unchanged.
     */
    public synchronized void putValues(String appUserId, Map configValues) {
        int size = configValues.size();
        ArrayList arrayList = new ArrayList<>(size);
        for (Map.Entry entry : (Set<Map.Entry>) configValues.entrySet()) {
            String key = (String) entry.getKey();
            String text = (String) entry.getValue();
            Date date = new Date();
            ConfigKey configKey = KeyFactory.fromString(key);
            CachedEntry cachedEntry = new CachedEntry(configKey, text, date, false);
            arrayList.add(new KeyValuePair(key, cachedEntry));
        }
        storeValues(appUserId, MapUtils.toMap(arrayList));
    }

    /**
     * When the constructor's flag is true, it counts the request and asks the ConfigFetcher to
     * fetch, with the callback wrapped for later delivery. Otherwise the callback receives the
     * unit value at once and no fetch is made.
     */
    public void fetch(RemoteConfigSource remoteConfigSource, String appUserId, String callbackValue, Application application) {
        FetchCallback fetchCallback = new FetchCallback(remoteConfigSource, appUserId, this, callbackValue, 5);
        if (this.completed) {
            DispatchLambda dispatchLambda = new DispatchLambda(18, fetchCallback);
            RequestCounter requestCounter = (RequestCounter) this.value;
            int count;
            synchronized (requestCounter) {
                count = requestCounter.count;
            }
            requestCounter.setCount(count + 1);
            ((ConfigFetcher) this.dispatcher).fetch(application, new ListenerWrapper(dispatchLambda, this));
            return;
        }
        fetchCallback.deliver(UnitHolder.INSTANCE);
    }

    /**
     * Writes only entries whose key is not stored yet or whose text differs from the stored text,
     * and writes nothing if none remain. For stored {a: "1"} and input {a: "1", b: "2"}, only b is
     * put.
     */
    public void storeValues(String appUserId, Map map) {
        LocalConfigCache localConfigCache = (LocalConfigCache) this.lock;
        Map cachedValues = localConfigCache.get(appUserId);
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            CachedEntry cachedEntry = (CachedEntry) entry.getValue();
            // containsKey separates absent keys, which are always written even with null text,
            // from keys stored with a null entry, whose text counts as null.
            if (cachedValues.containsKey(key)) {
                CachedEntry existing = (CachedEntry) cachedValues.get(key);
                if (ObjectsUtil.equal(existing != null ? existing.text : null, cachedEntry.text)) {
                    continue;
                }
            }
            linkedHashMap.put(entry.getKey(), entry.getValue());
        }
        if (!linkedHashMap.isEmpty()) {
            localConfigCache.put(appUserId, linkedHashMap);
        }
    }

    /**
     * Builds the path under the app's no-backup files directory, which Android leaves out of
     * automatic backup. clear, readConfigFromDisk and writeConfigToDisk all call this, so they
     * address the same file.
     */
    public File getConfigFile() {
        return new File(new File(new File(((Context) this.context).getNoBackupFilesDir(), "RevenueCat"), "remote_config"),
                "remote_config.json");
    }

    /**
     * Returns true only after AtomicFile's finishWrite succeeds. Serialization and I/O failures
     * are logged and return false. The document is not stored in value, so getConfig keeps
     * returning what it loaded before.
     */
    public boolean writeConfigToDisk(RemoteConfigDocument remoteConfig2) {
        try {
            File configFile = getConfigFile();
            File parentFile = configFile.getParentFile();
            // Creates any missing parent directories before the write.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            String encoded = ((JsonCodec) this.dispatcher).encode(RemoteConfigDocument.Companion.serializer(), remoteConfig2);
            AtomicFile atomicFile = new AtomicFile(configFile);
            FileOutputStream startWrite = atomicFile.startWrite();
            try {
                byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                startWrite.write(bytes);
                atomicFile.finishWrite(startWrite);
                return true;
            } catch (IOException e) {
                atomicFile.failWrite(startWrite);
                throw e;
            }
        } catch (IOException e) {
            PurchasesLogger.handler.error("Failed to persist remote config to disk.", e);
        } catch (ParseException e) {
            PurchasesLogger.handler.error("Failed to serialize remote config for disk persistence.", e);
        }
        return false;
    }

    /**
     * Completes the task with a result; checkNotCompleted throws if it is already complete.
     * Listeners are notified after the lock is released.
     */
    public void setResult(ResultValue resultValue) {
        synchronized (this.lock) {
            checkNotCompleted();
            this.completed = true;
            this.context = resultValue;
        }
        ((TaskDispatcher) this.dispatcher).notifyComplete(this);
    }

    /**
     * Both setters call this with lock held. Java monitors are reentrant, so locking again here
     * and calling isSuccessful and getResult does not block. For a completed task it throws a
     * TaskException naming the state: a result "abc" gives "Complete with: result abc", and a
     * stored failure gives "Complete with: failure".
     */
    public void checkNotCompleted() {
        if (this.completed) {
            boolean done;
            synchronized (this.lock) {
                done = this.completed;
            }
            IllegalStateException illegalStateException;
            if (done) {
                Exception failure;
                synchronized (this.lock) {
                    failure = (Exception) this.value;
                }
                String state = failure == null ? isSuccessful() ? "result ".concat(String.valueOf(getResult())) : "unknown issue" : "failure";
                illegalStateException = new TaskException("Complete with: ".concat(state), failure);
            } else {
                illegalStateException = new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
            }
            throw illegalStateException;
        }
    }

    /**
     * Lets a listener registered after completion still be notified. The check runs under lock,
     * and the notification runs outside it.
     */
    public void notifyIfCompleted() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }
        ((TaskDispatcher) this.dispatcher).notifyComplete(this);
    }

    /**
     * Cache mode: value starts as a fresh RequestCounter for fetch to increment.
     */
    public RemoteConfigTask(LocalConfigCache localConfigCache, ConfigSource configSource, ConfigFetcher configFetcher, boolean completed) {
        this.lock = localConfigCache;
        this.context = configSource;
        this.dispatcher = configFetcher;
        this.completed = completed;
        this.value = new RequestCounter();
    }

    /**
     * Task mode: the dispatcher gets its own lock object; context and value start null and
     * completed starts false.
     */
    public RemoteConfigTask() {
        this.lock = new Object();
        TaskDispatcher taskDispatcher = new TaskDispatcher();
        taskDispatcher.lock = new Object();
        this.dispatcher = taskDispatcher;
    }

    /**
     * Disk mode: dispatcher is the shared codec from DefaultHolder, used to encode and decode the
     * config file.
     */
    public RemoteConfigTask(Context context) {
        this.context = context;
        this.dispatcher = DefaultHolder.INSTANCE;
        this.lock = new Object();
    }
}
