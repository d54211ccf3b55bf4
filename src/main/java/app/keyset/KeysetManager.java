/*
 * Serves many unrelated roles from one class, chosen by the constructor and recorded in kind, with
 * the role's collaborators stored in the untyped fields target and extra. The kind-14 role holds a
 * list of keyset entries: it is built from a Keyset proto, validated, turned back into a proto and
 * handed to a registered primitive wrapper. Other roles forward calls to a MediaCodec, relay
 * fragment lifecycle events up the manager tree, set up RTSP tracks, answer platform-channel
 * messages, verify signed server responses and deliver credential or sign-in results. Each method
 * casts target and extra to the types its role expects, so it only works on an instance whose
 * constructor stored those types. handleMessage, accept, handleIncomingMessage and toString switch
 * on kind to choose a branch.
 */
package app.keyset;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Application;
import android.graphics.Typeface;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;
import android.view.animation.Animation;

import assertions.Assertions;

import audio.LoudnessController;
import audio.ResultReply;

import billing.BillingEvent;
import billing.ChannelMessage;
import billing.ListenerInfo;
import billing.LogHandler;
import billing.LogPriority;
import billing.MessageRelay;
import billing.RemoteItemCallback;
import billing.SelectionState;
import billing.StatusEvent;
import billing.VerificationSettings;

import binding.ChannelBinding;

import codecs.BinaryMessageHandler;
import codecs.BinaryReply;
import codecs.MessageCodec;
import codecs.MessageHandler;
import codecs.MethodCallHandler;
import codecs.MethodChannel;
import codecs.MethodCodec;

import collect.ArrayImmutableList;
import collect.CapacityMath;
import collect.CollectPreconditions;
import collect.ImmutableLists;

import collections.ByteArrays;
import collections.EmptyList;
import collections.IterableUtils;
import collections.Iterables;
import collections.Lists;

import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

import compat.BundleCompat;

import components.Component;

import config.Policy;

import credentialerrors.CredentialCancelledException;
import credentialerrors.CredentialException;
import credentialerrors.CredentialInterruptedException;
import credentialerrors.NoCredentialException;
import credentialerrors.ProviderConfigurationException;
import credentialerrors.UnsupportedCredentialException;

import credentials.Credential;
import credentials.CredentialCallback;
import credentials.CredentialResponse;
import credentials.CustomCredential;

import crypto.CryptoInfo;

import datasource.DataSourceInputStream;

import dispatch.DispatchRunnable;

import endpoints.AliasUser;
import endpoints.Endpoint;
import endpoints.Endpoints;
import endpoints.GetAmazonReceipt;
import endpoints.GetCustomerInfo;
import endpoints.GetEligibility;
import endpoints.GetRedemptionStatus;
import endpoints.LogIn;
import endpoints.PostAttributes;
import endpoints.PostOfferForSigning;
import endpoints.PostReceipt;
import endpoints.PostRedemption;

import engine.EngineSession;

import errors.Errors;

import extractor.ExtractorOutput;
import media.mp3.SeekMap;
import extractor.TrackOutput;

import extractors.SampleSink;

import factory.ComponentFactory;

import flags.TinkConfig;

import fonts.FailureRunnable;
import fonts.TypefaceResult;

import fragment.Fragment;
import fragment.FragmentManager;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import gms.CallMetadata;

import googleid.GoogleIdTokenCredential;

import handlers.HandlerAdapter;

import identity.IdentityClient;
import identity.IdentityClientImpl;
import identity.IdentityService;
import identity.Metadata;
import identity.Parcels;
import identity.StatusCallback;

import inject.Provider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import keys.Key;

import keyset.KeyState;
import keyset.KeysetEntry;
import keyset.KeysetInfos;

import lang.Failure;
import lang.KeyValuePair;
import lang.Lazy;
import lang.Results;
import lang.SynchronizedLazy;
import lang.Unit;

import listeners.MessageSink;

import logging.LogTags;

import manifest.FilterableManifest;

import media.LongArrays;

import messaging.ChannelListener;
import messaging.EventListener;

import metadata.EventMessage;

import org.json.JSONException;
import org.json.JSONObject;

import params.AesParameters;
import params.Variant;

import parsing.CredentialParsingException;

import platform.ActivityBinding;

import proto.KeyData;
import proto.KeyMaterialType;
import proto.KeyStatusType;
import proto.Keyset;
import proto.KeysetKey;
import proto.OutputPrefixType;

import purchases.LogSettings;
import purchases.ProductFetcher;
import purchases.PurchasesLogger;
import purchases.SigningConfig;

import registry.ConfigSource;
import registry.LegacyProtoKey;
import registry.MessageChannel;
import registry.MutablePrimitiveRegistry;
import registry.MutableSerializationRegistry;
import registry.PrimitiveFactory;
import registry.PrimitiveRegistryHolder;
import registry.PrimitiveWrapper;
import registry.ProtoKeySerialization;
import registry.SerializationRegistry;
import app.util.TaskRuntimeException;

import results.DurationMath;
import results.Failed;
import results.Outcome;
import results.Replies;
import results.Success;

import rtsp.MediaDescription;
import rtsp.RtpDataLoadable;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspLoaderWrapper;
import rtsp.RtspMediaTrack;
import rtsp.RtspPeriod;
import rtsp.RtspRunnable;
import rtsp.SessionCallback;
import rtsp.SessionDescription;
import rtsp.SessionTiming;
import rtsp.TimelineState;

import selection.RemoteItem;

import signin.ErrorCode;
import signin.ErrorResult;
import signin.IdTokenCredential;
import signin.ResultCallback;
import signin.SignInPlugin;
import signin.SuccessResult;

import signing.SignatureParser;

import sinks.EventSink;

import support.Checks;
import support.ParserException;
import support.Texts;

import tasks.TaskCompletionSource;

import text.Charsets;
import text.EntryListView;

import time.Duration;
import time.DurationUnit;

import typefaces.FontCallback;

import upstream.ManifestParser;

import v4.Config;
import v4.Store;
import v4.Worker;

import verification.DisabledVerification;
import verification.EnforcedVerification;
import verification.InvalidSignatureSizeException;
import verification.KeyNameSelector;
import verification.SignatureParts;
import verification.SignatureVerifier;
import verification.VerificationError;
import verification.VerificationFailed;
import verification.VerificationResult;
import verification.VerificationStatus;

import work.ResultListener;
import work.SerialExecutor;

public final class KeysetManager implements CodecAdapter, ChannelListener, EventListener, BinaryMessageHandler, BinaryReply, ManifestParser, ExtractorOutput, ComponentFactory, CredentialCallback, ResultListener
{
    public static Policy defaultPolicy;
    /**
     * Role selector fixed at construction. handleMessage, accept, handleIncomingMessage and
     * toString branch on it; the other methods rely on the caller having built the matching role.
     */
    public final int kind;
    /**
     * Main collaborator of the current role, such as the entry list, the MediaCodec, the
     * FragmentManager, the reply object or the verification mode. Its type depends entirely on
     * kind.
     */
    public Object target;
    /**
     * Secondary collaborator of the current role, such as the listener list, the loudness
     * controller, the channel, the key id string or the encoder stream. It is null for some
     * constructors.
     */
    public Object extra;

    /**
     * Builds the kind-14 keyset holder. When the validation flag is on, it checks that no key id
     * repeats and that at least one entry is flagged primary. For example, ids 5, 7, 5 fail on the
     * third entry with "KeyID 5 is duplicated", and ids 5, 7 with neither flagged primary fail
     * after the loop.
     */
    public KeysetManager(List keys, Map extra)
    {
        try
        {
            kind = 14;
            target = keys;
            this.extra = extra;
            // The flag is read once, at construction. When it is off, the list is stored as given,
            // even with duplicate ids or no primary.
            if (((AtomicBoolean) TinkConfig.validateKeysetsOnParsing.enabled).get()) {
                HashSet ids = new HashSet();
                boolean hasPrimary = false;
                for (KeysetEntry entry : (List<KeysetEntry>) keys) {
                    int id = entry.id;
                    // Ids are boxed into the HashSet, so the duplicate test is by numeric value.
                    if (ids.contains(id))
                        throw new GeneralSecurityException(Texts.concat("KeyID ", id, " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                    ids.add(id);
                    if (!entry.primary)
                        continue;
                    hasPrimary = true;
                }
                // Only the presence of a primary is checked here. Two entries both flagged primary
                // pass this constructor.
                if (!hasPrimary) {
                    Errors.throwSecurity("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
        }
        catch (Throwable undeclared$)
        {
            // rethrowUnchecked throws the caught object unchanged, so a GeneralSecurityException
            // leaves this constructor even though none is declared.
            throw rethrowUnchecked(undeclared$);
        }
    }

    /**
     * Turns a parsed key back into its proto entry. It serializes the key through the global
     * serialization registry and copies the type URL, value and material type into KeyData. It
     * then sets the given status, id and output prefix on the KeysetKey.
     */
    public static KeysetKey toProtoKey(Key key, KeyStatusType status, int keyId)
            throws GeneralSecurityException
    {
        ProtoKeySerialization serialization = (ProtoKeySerialization) MutableSerializationRegistry.GLOBAL.serializeKey(key);
        Integer requiredId = key.getIdRequirement();
        // A key that demands a specific id must get exactly that id. For example, a key requiring
        // 42 that is given keyId 7 is rejected. The Integer is unboxed, so the test compares
        // values, not references.
        if (requiredId != null && requiredId != keyId) {
            Errors.throwSecurity("Wrong ID set for key with ID requirement");
            return null;
        }
        // The KeyData message is finished first because the outer KeysetKey builder takes the
        // built KeyData, not its builder.
        MessageBuilder builder = KeysetKey.newBuilder();
        MessageBuilder builderSub = KeyData.newBuilder();
        String typeUrl = serialization.typeUrl;
        builderSub.e();
        KeyData.setTypeUrl((KeyData) builderSub.b, typeUrl);
        com.google.protobuf.ByteString value = serialization.value;
        builderSub.e();
        KeyData.setValue((KeyData) builderSub.b, value);
        KeyMaterialType materialType = serialization.keyMaterialType;
        builderSub.e();
        KeyData.setKeyMaterialType((KeyData) builderSub.b, materialType);

        builder.e();
        KeysetKey.setKeyData((KeysetKey) builder.b, (KeyData) builderSub.b());
        builder.e();
        KeysetKey.setStatus((KeysetKey) builder.b, status);
        builder.e();
        KeysetKey.setKeyId((KeysetKey) builder.b, keyId);
        OutputPrefixType prefixType = serialization.outputPrefixType;
        builder.e();
        KeysetKey.setOutputPrefixType((KeysetKey) builder.b, prefixType);
        return (KeysetKey) builder.b();
    }

    /**
     * Parses every key of a non-empty Keyset proto into a KeysetEntry, keeping the proto order. An
     * entry is primary when its id equals the proto's primary key id. Keys that fail to parse
     * become LegacyProtoKey entries flagged parseFailed, unless the validation flag is on, in
     * which case the parse error is rethrown.
     */
    public static final KeysetManager fromKeysetProto(Keyset proto) throws GeneralSecurityException {
        if (proto.getKeyCount() > 0) {
            int keyCount = proto.getKeyCount();
            ArrayList entries = new ArrayList(keyCount);
            // Entry order matches proto key order. getPrimitive depends on this when it maps an
            // entry index back to proto.getKey(i).
            for (KeysetKey protoKey : (Iterable<KeysetKey>) proto.getKeyList()) {
                int keyId = protoKey.getKeyId();
                boolean parseFailed;
                Key key;
                try {
                    key = parseKey(protoKey);
                    parseFailed = false;
                } catch (GeneralSecurityException e) {
                    // With validation on, one bad key rejects the whole keyset. With it off,
                    // parsing goes on and getKeyEntry and getPrimitive refuse the failed entry
                    // later.
                    if (((AtomicBoolean) TinkConfig.validateKeysetsOnParsing.enabled).get())
                        throw e;
                    // This second parse of the key data sits outside the try, so an error raised
                    // here propagates instead of producing a legacy key.
                    ProtoKeySerialization serialization = parseKeyData(protoKey);
                    key = new LegacyProtoKey(serialization);
                    parseFailed = true;
                }
                // The status is checked only under the flag. Otherwise entries with unusable
                // statuses are kept and filtered later by getKeyEntry and getPrimitive.
                if (((AtomicBoolean) TinkConfig.validateKeysetsOnParsing.enabled).get() && !isUsableStatus(protoKey.getStatus())) {
                    Errors.throwSecurity("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                KeyStatusType status = protoKey.getStatus();
                boolean isPrimary;
                // Every key whose id equals the primary id is flagged primary, so repeated ids in
                // the proto can yield several primary entries. The constructor rejects them only
                // under the flag.
                if (keyId == proto.getPrimaryKeyId())
                    isPrimary = true;
                else
                    isPrimary = false;
                entries.add(new KeysetEntry(key, status, keyId, isPrimary, parseFailed));
            }
            // The list is wrapped unmodifiable, so the kind-14 entry list cannot change after
            // parsing.
            List keys = Collections.unmodifiableList(entries);
            // extra starts as an empty map, so getOption returns null for every option on a
            // freshly parsed keyset.
            Map map = new HashMap();
            return new KeysetManager(keys, map);
        } else {
            Errors.throwSecurity("empty keyset");
            return null;
        }
    }

    /**
     * Treats only the enum constants with ordinals 1, 2 and 3 as usable. Ordinal 0 and any ordinal
     * of 4 or more are not.
     */
    public static boolean isUsableStatus(KeyStatusType status) {
        int ordinal = status.ordinal();
        if(ordinal == 1 || ordinal == 2 || ordinal == 3) {
            return true;
        }
        return false;
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged and no wrapping
     * occurs. The RuntimeException return type only lets callers write "throw rethrowUnchecked(e)"
     * so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Parses a proto key into a Key object. If the registry snapshot read here has no parser for
     * this serialization's object identifier, the key is kept as a LegacyProtoKey instead of
     * failing. Otherwise the registry's parseKey decides and may throw.
     */
    public static Key parseKey(KeysetKey protoKey)
            throws GeneralSecurityException {
        ProtoKeySerialization serialization = parseKeyData(protoKey);
        MutableSerializationRegistry registry = MutableSerializationRegistry.GLOBAL;
        SerializationRegistry serializationRegistry = (SerializationRegistry) registry.current.get();
        serializationRegistry.getClass();
        // The lookup key pairs the serialization class with its object identifier; the registry's
        // keyParsers map is keyed the same way.
        ConfigSource confis = new ConfigSource(ProtoKeySerialization.class, serialization.objectIdentifier);
        boolean contains = serializationRegistry.keyParsers.containsKey(confis);
        if(!contains) {
            return new LegacyProtoKey(serialization);
        }
        else {
            return registry.parseKey(serialization);
        }
    }

    /**
     * Copies the proto key's data into a ProtoKeySerialization. RAW keys carry no id requirement,
     * and every other prefix type requires the key's own id. For example, a non-RAW key with id 9
     * gets requirement 9, while the same key marked RAW gets null.
     */
    public static ProtoKeySerialization parseKeyData(KeysetKey protoKey)
            throws GeneralSecurityException {
        int keyId = protoKey.getKeyId();
        Integer idRequirement = protoKey.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(keyId);
        return ProtoKeySerialization.create(protoKey.getKeyData().getTypeUrl(), protoKey.getKeyData().getValue(), protoKey.getKeyData().getKeyMaterialType(), protoKey.getOutputPrefixType(), idRequirement);
    }

    /**
     * Null-checks the event and forwards it unchanged to the EventSink held in target.
     */
    @Override
    public void dispatchEvent(BillingEvent event) {
        event.getClass();
        EventSink sink = (EventSink)target;
        sink.send(event);
    }

    /**
     * Forwards directly to the wrapped MediaCodec. The same pattern holds for the other one-line
     * codec methods below.
     */
    @Override
    public void unsubscribeVendorParameters(ArrayList contentIds) {
        MediaCodec mediaCodec = (MediaCodec) target;
        mediaCodec.unsubscribeFromVendorParameters(contentIds);
    }

    /**
     * Reads one option from extra, which may be null, a Map or a JSONObject. A missing key yields
     * null in every case, because JSONObject.opt returns null rather than throwing. Any other
     * extra type reaches Checks.unexpected.
     */
    public Object getOption(String option) {
        Object obj = this.extra;
        if(obj == null) {
            return null;
        }
        if(obj instanceof Map) {
            return ((Map)obj).get(option);
        }
        if(obj instanceof JSONObject) {
            return ((JSONObject)obj).opt(option);
        }

        Checks.unexpected();
        return null;
    }

    /**
     * Combines the key size stored by setKeySize, which is 16 or 32 at that point, with the
     * Variant held in extra. Missing either part raises a security error naming the missing part.
     */
    public AesParameters createParameters() {
        Integer keySize = (Integer) target;
        if(keySize != null) {
            Variant variant = (Variant) extra;
            if(variant != null) {
                AesParameters parameters = new AesParameters(keySize, variant);
                return parameters;
            }
            Errors.throwSecurity("Variant is not set");
        }
        else {
            Errors.throwSecurity("Key size is not set");
            return null;
        }
        return null;
    }

    /**
     * Returns at once when extra is null. The walk over target ends at the first non-null element
     * with Checks.unexpected, leaving both fields untouched.
     */
    public void releaseListeners() {
        ListenerInfo info = (ListenerInfo)extra;
        if(info == null) {
            return;
        }
        Iterator itListeners = ((List)target).iterator();
        while (itListeners.hasNext()) {
            if (itListeners.next() != null) {
                Checks.unexpected();
                return;
            }
            try {
                throw null;
            }
            catch (Throwable error) {
                if (Results.exceptionOrNull(new Failure(error)) != null) {
                    throw null;
                }
            }
        }
        // After a complete walk, target becomes the shared empty list and extra is cleared, so a
        // second call stops at the null check.
        target = EmptyList.INSTANCE;
        extra = null;
    }

    /**
     * The event first goes to the manager the parent fragment was added to, with recursive set to
     * true, and then to this manager's listeners. Iterating a CopyOnWriteArrayList works on a
     * snapshot, so listeners added during dispatch are not called. The lifecycle methods below
     * follow the same order.
     */
    public void onFragmentAttached(Fragment f, boolean recursive)
    {
        f.getClass();
        // A manager whose parent is null is the root, so the upward forwarding stops there.
        // Because each level forwards before notifying its own listeners, the outermost ancestor's
        // listeners run first, then each nearer manager's, and this manager's listeners last.
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            // Ancestors always receive recursive set to true, whatever this call received.
            parentManager.lifecycleDispatcher.onFragmentAttached(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Same order as the attach event: ancestors first, then this manager's own listener snapshot.
     */
    public void onFragmentCreated(Fragment f, boolean recursive)
    {
        f.getClass();
        FragmentManager manager = ((FragmentManager)target);
        SignInHubActivity activity = manager.host.activity;
        Fragment parent = manager.parent;
        if(parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentCreated(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentStarted(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentStarted(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentResumed(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentResumed(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentPaused(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentPaused(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentStopped(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentStopped(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentDestroyed(Fragment f, boolean recursive)
    {
        f.getClass();
        FragmentManager manager = ((FragmentManager)target);
        SignInHubActivity activity = manager.host.activity;
        Fragment parent = manager.parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentDestroyed(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentDetached(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentDetached(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentViewCreated(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentViewCreated(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * The same saved-state Bundle is passed unchanged to every ancestor dispatcher, so all levels
     * see one instance.
     */
    public void onFragmentSaved(Fragment f, Bundle state, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentSaved(f, state, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentViewDestroyed(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentViewDestroyed(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentActivityCreated(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null) {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentActivityCreated(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    public void onFragmentPreCreated(Fragment f, boolean recursive)
    {
        f.getClass();
        Fragment parent = ((FragmentManager)target).parent;
        if(parent != null)
        {
            FragmentManager parentManager = parent.getParentFragmentManager();
            parentManager.lifecycleDispatcher.onFragmentPreCreated(f, true);
        }
        Iterator itListeners = ((CopyOnWriteArrayList)extra).iterator();
        if (itListeners.hasNext()) {
            if (itListeners.next() == null) {
                if (recursive)
                    throw null;
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Kind-1 encoder that serializes one event message into a reused buffer. The layout is the
     * scheme bytes, a zero byte, the value bytes, a zero byte, the duration and id as 8-byte
     * big-endian longs, then the raw message data. For example, scheme "a", value "b" and 3 data
     * bytes give 1+1+1+1+8+8+3 = 23 bytes.
     */
    public byte[] encodeAttributes(EventMessage message)
    {
        DataOutputStream dataOutputStream2 = (DataOutputStream)extra;
        ByteArrayOutputStream byteArrayOutputStream2 = (ByteArrayOutputStream)target;
        // The buffer is shared across calls, so it must be emptied first or the previous message
        // would prefix this one. The DataOutputStream writes into this same buffer.
        byteArrayOutputStream2.reset();
        try {
            // writeBytes keeps only the low 8 bits of each char, so characters above U+00FF are
            // truncated rather than UTF-8 encoded.
            dataOutputStream2.writeBytes(message.schemeIdUri);
            dataOutputStream2.writeByte(0);
            dataOutputStream2.writeBytes(message.value);
            dataOutputStream2.writeByte(0);
            dataOutputStream2.writeLong(message.durationMs);
            dataOutputStream2.writeLong(message.id);
            dataOutputStream2.write(message.messageData);
            dataOutputStream2.flush();
            // flush pushes any bytes held by the data stream into the buffer. toByteArray returns
            // a copy, so the result stays valid after the next reset.
            return byteArrayOutputStream2.toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the entry only when the index is in range, its status is usable and its key parsed.
     * An unusable status or a failed parse reports a message and yields null. An out-of-range
     * index, such as 3 for a size-3 list, raises an error quoting the size.
     */
    public KeysetEntry getKeyEntry(int index) {
        List entryList = (List)target;
        if(index >= 0 && index < entryList.size()) {
            boolean usable = isUsableStatus(((KeysetEntry)entryList.get(index)).status);
            if(usable) {
                if(!((KeysetEntry)entryList.get(index)).parseFailed) {
                    return (KeysetEntry)entryList.get(index);
                }
                else {
                    com.amazon.device.iap.internal.b.f_2.p(Texts.concat("Keyset-Entry at position ", index, " didn't parse correctly"));

                    return null;
                }
            }
            else {
                com.amazon.device.iap.internal.b.f_2.p(Texts.concat("Keyset-Entry at position ", index, " has wrong status"));
                return null;
            }
        }
        else {
            StringBuilder stringBuilder = Texts.builder("Invalid index ", index, " for keyset of size ");
            Errors.throwWithSize(entryList.size(), stringBuilder);

            return null;
        }

    }

    /**
     * Creates the EntryListView over this keyset on the first call, when extra is still null, and
     * returns the same cached view afterwards.
     */
    public List getEntriesView() {
        if(this.extra == null) {
            this.extra = new EntryListView(this);
        }
        EntryListView list = (EntryListView)this.extra;
        list.getClass();
        return list;
    }

    /**
     * Rebuilds a Keyset proto from the entries in list order. Each primary entry overwrites the
     * primary key id, so with several primaries the last one wins. Serialization errors are
     * wrapped in TaskRuntimeException because the method declares no checked exception.
     */
    public Keyset toProto() {
        try {
            MessageBuilder builderT2 = Keyset.newBuilder();
            for (KeysetEntry entry : (List<KeysetEntry>) target) {
                Key k = entry.getKey();
                int id = entry.id;
                KeysetKey proto = toProtoKey(k, entry.status, id);
                builderT2.e();
                Keyset.addKey((Keyset) builderT2.b, proto);
                if (entry.primary) {
                    builderT2.e();
                    Keyset.setPrimaryKeyId((Keyset) builderT2.b, id);
                }
            }
            return (Keyset) builderT2.b();
        } catch(GeneralSecurityException gsex) {
            throw new TaskRuntimeException(gsex);
        }
    }

    /**
     * Returns null when the chain is null or empty or when isSupportedKeyType rejects the
     * endpoint. Otherwise it hashes the chain values with SHA-256 and returns
     * "<names>:sha256:<hex>". The names part joins each chain entry as rendered by KeyNameSelector
     * with commas, and the hex part is the 64-character lowercase digest.
     */
    public String computeKeyIdHash(Endpoint type, List keyChain) {
        try {
            type.getClass();
            if (keyChain != null && !keyChain.isEmpty() && isSupportedKeyType(type)) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                ArrayList destination = new ArrayList(Iterables.collectionSizeOrDefault(keyChain, 10));
                Iterator items = keyChain.iterator();
                int m = 0;
                int index = 0;
                while (items.hasNext()) {
                    Object out = items.next();
                    int next = index + 1;
                    // The index counter is an int, so this test catches overflow after more than
                    // Integer.MAX_VALUE elements.
                    if (index < 0) {
                        Lists.throwIndexOverflow();
                        throw null;
                    }
                    KeyValuePair pair = (KeyValuePair) out;
                    // A zero byte separates consecutive values and none comes before the first.
                    // For example, values "a" and "b" are hashed as the three bytes 'a', 0, 'b',
                    // which keeps "ab" plus "" distinct from "a" plus "b".
                    if (index > 0) {
                        messageDigest.update((byte)0);
                    }
                    // Values are hashed as UTF-8 bytes.
                    byte[] data = ((String) pair.value).getBytes(Charsets.UTF_8);
                    data.getClass();
                    messageDigest.update(data);
                    destination.add(Unit.INSTANCE);
                    index = next;
                }
                byte[] midKey = messageDigest.digest();
                midKey.getClass();
                final int l = midKey.length;
                String hex = "";
                // m starts at 0 and is only used here, walking every digest byte once.
                for (; m < l; m++) {
                    // With a Byte argument, %02x prints negative bytes as their unsigned value.
                    // For example, -1 becomes "ff" and 10 becomes "0a", so every byte gives
                    // exactly two hex digits.
                    hex = hex.concat(String.format("%02x", Arrays.copyOf(new Object[] {Byte.valueOf(midKey[m])}, 1)));
                }
                return IterableUtils.joinToString(Lists.listOf(new String[]{IterableUtils.joinToString(keyChain, ",", null, null, KeyNameSelector.INSTANCE, 30), "sha256", hex}), ":", null, null, null, 62);
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrowUnchecked(undeclared$);
        }
    }

    /**
     * Only the first entry flagged primary decides the result. It is returned if its state is
     * ENABLED; otherwise a message is reported and null returned, without looking at later
     * entries. Null entries are skipped.
     */
    public KeysetEntry findPrimary() {
        for (KeysetEntry entry : (List<KeysetEntry>) target) {
            if (entry == null || !entry.primary) {
                continue;
            }
            if (entry.state == KeyState.ENABLED) {
                return entry;
            }
            com.amazon.device.iap.internal.b.f_2.p("Keyset has primary which isn't enabled");
            return null;
        }
        // Reached when no entry is flagged primary, including on an empty list.
        com.amazon.device.iap.internal.b.f_2.p("Keyset has no valid primary");
        return null;
    }

    /**
     * Null-checks the message, then routes it by kind: kind 4 goes to an EventSink, kind 6 to the
     * relay's callback function, and every other kind to a MessageSink. Each branch casts extra
     * differently.
     */
    @Override
    public void handleMessage(ChannelMessage message)
    {
        int kindM = kind;
        message.getClass();
        switch(kindM) {
            default: {
                MessageSink sink = (MessageSink) extra;
                sink.send(message);
                return;
            }
            case 4: {
                EventSink sink = (EventSink) extra;
                sink.send(message);
                return;
            }

            case 6: {
                Function1 callback = (Function1) ((MessageRelay) extra).callback;
                callback.invoke(message);
                return;
            }
        }
    }

    /**
     * Builds the primitive of the requested class for this keyset. The proto form is checked
     * first, then every entry must have parsed with a usable status, and finally the wrapper
     * registered for the class in the current primitive registry wraps this keyset.
     */
    public Object getPrimitive(Class primitiveClass)
            throws GeneralSecurityException {
        List entries = (List)target;
        // Validation runs on a freshly built proto, so toProto's rules, including last primary
        // wins, apply here too.
        Keyset proto = toProto();
        int format = KeysetInfos.FORMAT;
        int primaryId = proto.getPrimaryKeyId();
        Iterator protos = proto.getKeyList().iterator();
        int enabledCount = 0;
        boolean hasPrimary = false;
        boolean allPublic = true;
        while (protos.hasNext()) {
            KeysetKey protoKey = (KeysetKey)protos.next();
            // Non-enabled keys are skipped entirely. They are not counted, not checked for key
            // data and cannot satisfy the primary requirement.
            if (protoKey.getStatus() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!protoKey.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", new Object[]{Integer.valueOf(protoKey.getKeyId())}));
            }
            if (protoKey.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", new Object[]{Integer.valueOf(protoKey.getKeyId())}));
            }
            if (protoKey.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", new Object[]{Integer.valueOf(protoKey.getKeyId())}));
            }
            // The primary must be unique among enabled keys. A second enabled key with the primary
            // id fails here.
            if (protoKey.getKeyId() == primaryId) {
                if (hasPrimary) {
                    Errors.throwSecurity("keyset contains multiple primary keys");
                    return null;
                }

                hasPrimary = true;
            }

            // allPublic stays true only if every enabled key is asymmetric public material.
            if (protoKey.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false;
            }

            ++enabledCount;
        }


        // At least one enabled key is required. For example, a keyset with all keys disabled fails
        // here.
        if(enabledCount == 0) {
            Errors.throwSecurity("keyset must contain at least one ENABLED key");
            return null;
        }
        else {
            // A missing enabled primary is tolerated only when all enabled keys are public. For
            // example, two enabled symmetric keys with primary id 3 not among them fail, while two
            // enabled public keys with no primary pass.
            if(!hasPrimary && !allPublic) {
                Errors.throwSecurity("keyset doesn't contain a valid primary key");
                return null;
            }
            else {
                // This check covers every entry, not only enabled ones. A disabled or failed key
                // anywhere blocks the primitive, even when the enabled keys are fine.
                for(int i = 0; i < entries.size(); ++i) {
                    if(((KeysetEntry)entries.get(i)).parseFailed || !isUsableStatus(((KeysetEntry)entries.get(i)).status)) {
                        // Index i addresses both the entry list and the proto keys, relying on
                        // toProto having added keys in list order.
                        KeysetKey failedKey = proto.getKey(i);
                        throw new GeneralSecurityException("Key parsing of key with index " + i + " and type_url " + failedKey.getKeyData().getTypeUrl() + " failed, unable to get primitive");
                    }
                }
                // The registry snapshot is read once, so the wrapper lookup and the factory passed
                // to it use the same snapshot.
                MutablePrimitiveRegistry primitiveRegistry = (MutablePrimitiveRegistry)PrimitiveRegistryHolder.INSTANCE.current.get();
                HashMap wrappers = primitiveRegistry.wrappers;

                if(wrappers.containsKey(primitiveClass)) {
                    PrimitiveWrapper wrapper = (PrimitiveWrapper)wrappers.get(primitiveClass);
                    return wrapper.wrap(this, new PrimitiveFactory(primitiveRegistry, 0, wrapper));
                }
                else {
                    Errors.throwForClass(primitiveClass, "No wrapper found for ");
                    return null;
                }
            }
        }
    }

    /**
     * Sends one identity-service request with the client and completion source supplied by the
     * caller. Kind 28 revokes access, and every other kind clears a token. The two branches differ
     * only in the request type held in extra, the mode given to StatusCallback and the code passed
     * to the service.
     */
    @Override
    public void accept(Object client, Object completion) {
        switch(kind) {
            default: {
                IdentityClient identityClient = (IdentityClient) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)completion;
                com.google.android.gms.common.internal.BaseGmsClient gmsClient = (IdentityClientImpl) client;
                StatusCallback callback = new StatusCallback(identityClient, taskCompletionSource, 2);
                com.google.android.gms.internal.play_billing.e_2 service = (IdentityService) gmsClient.getService();
                ClearTokenRequest request = (ClearTokenRequest) extra;
                CallMetadata metadata = Metadata.create();
                // The parcel is filled with the callback binder, the request and the call
                // metadata, in that order, before it goes back to the service with code 4.
                Parcel parcel7 = service.i();
                int version = Parcels.VERSION;
                parcel7.writeStrongBinder(callback);
                Parcels.writeTypedObject(parcel7, request);
                Parcels.writeTypedObject(parcel7, metadata);
                service.j(parcel7, 4);
                return;
            }
            // Revoke variant: same parcel layout, StatusCallback mode 1 and service code 3.
            case 28: {
                IdentityClient identityClient = (IdentityClient) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource)completion;
                com.google.android.gms.common.internal.BaseGmsClient gmsClient = (IdentityClientImpl) client;
                StatusCallback callback = new StatusCallback(identityClient, taskCompletionSource, 1);
                com.google.android.gms.internal.play_billing.e_2 service = (IdentityService) gmsClient.getService();
                RevokeAccessRequest request = (RevokeAccessRequest)extra;
                CallMetadata metadata = Metadata.create();
                Parcel parcel7 = service.i();
                int version = Parcels.VERSION;
                parcel7.writeStrongBinder(callback);
                Parcels.writeTypedObject(parcel7, request);
                Parcels.writeTypedObject(parcel7, metadata);
                service.j(parcel7, 3);
                return;
            }
        }
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec)target).setParameters(bundle);
    }

    /**
     * The input offset is always 0, and the codec receives the platform CryptoInfo held inside the
     * wrapper.
     */
    @Override
    public void queueSecureInput(int index, CryptoInfo info, long presentationTimeUs, int flags) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.queueSecureInputBuffer(index, 0, info.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    /**
     * Handles the session description reply for the RTSP client held in extra. The reply's extra
     * is the SessionDescription and its target the headers. It reads the session range, keeps only
     * media whose encoding is supported, starts a loader for each track and queues one SETUP per
     * track. It then updates the timeline and begins the SETUP sequence.
     */
    public void setupTracks(KeysetManager response) {
        RtspClient client = (RtspClient) extra;
        SessionTiming selectedModel = SessionTiming.DEFAULT;

        // Without a "range" attribute the default timing is used. A range that fails to parse
        // reports an SDP format error to the client's listener and aborts setup.
        String selectedItemParcel = (String) ((SessionDescription) response.extra).attributes.get("range");
        if(selectedItemParcel != null) {
            try {
                selectedModel = SessionTiming.parse(selectedItemParcel);
            }
            catch (ParserException sdpException) {
                client.listener.onError("SDP format error.", sdpException);
                return;
            }

        }

        Uri uri5 = client.uri;
        // Tracks collect into an array of initial capacity 4, grown through CapacityMath when a
        // new count exceeds the current length.
        CollectPreconditions.checkNonnegative("initialCapacity", 4);
        Object[] values2 = new Object[4];
        int index = 0;
        int trackCount = 0;
        while(true){
            ArrayImmutableList descriptions = ((SessionDescription) response.extra).mediaDescriptions;
            int size = descriptions.length;
            // identifierCode starts at 1, which is the value left for "L8", since that case sets
            // nothing.
            int identifierCode = 1;
            if(index >= size) {
                break;
            }
            MediaDescription value = (MediaDescription) descriptions.get(index);
            // Encodings are compared after upper-casing. For example, "h264" becomes "H264" and
            // maps to 7, while an unlisted encoding such as "JPEG" maps to -1.
            String codecIdentifier = Key.upperCase(value.rtpMap.encoding);
            codecIdentifier.getClass();
            switch (codecIdentifier) {
                case "MPEG4-GENERIC":
                    identifierCode = 0;
                    break;
                case "L8":
                    break;
                case "AC3":
                    identifierCode = 2;
                    break;
                case "AMR":
                    identifierCode = 3;
                    break;
                case "L16":
                    identifierCode = 4;
                    break;
                case "VP8":
                    identifierCode = 5;
                    break;
                case "VP9":
                    identifierCode = 6;
                    break;
                case "H264":
                    identifierCode = 7;
                    break;
                case "H265":
                    identifierCode = 8;
                    break;
                case "OPUS":
                    identifierCode = 9;
                    break;
                case "PCMA":
                    identifierCode = 10;
                    break;
                case "PCMU":
                    identifierCode = 11;
                    break;
                case "MP4A-LATM":
                    identifierCode = 12;
                    break;
                case "AMR-WB":
                    identifierCode = 13;
                    break;
                case "MP4V-ES":
                    identifierCode = 14;
                    break;
                case "H263-1998":
                    identifierCode = 15;
                    break;
                case "H263-2000":
                    identifierCode = 16;
                    break;
                default:
                    identifierCode = -1;
                    break;
            }

            // Every code from 0 to 16 is handled the same way, so the mapping only separates
            // supported encodings from the -1 default, which is dropped.
            switch (identifierCode){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:{
                    RtspMediaTrack track = new RtspMediaTrack((RtspHeaders) response.target, value, uri5);
                    int length = values2.length;
                    int newCount = trackCount + 1;
                    // The capacity is checked against the new count before storing. For example, a
                    // fifth track finds length 4 and grows the array first.
                    int capacity = CapacityMath.expandedCapacity(length, newCount);
                    if (capacity > values2.length) {
                        values2 = Arrays.copyOf(values2, capacity);
                    }
                    values2[trackCount] = track;
                    trackCount = newCount;
                    break;
                }
                default: {
                    break;
                }
            }

            index++;
        }

        // The list takes only the first trackCount slots, so unused capacity is not exposed.
        ArrayImmutableList tracks = ImmutableLists.fromArray(trackCount, values2);
        boolean empty = tracks.isEmpty();
        SessionCallback listener = client.listener;
        // A description with no supported media fails with "No playable track." and nothing is
        // loaded or set up.
        if(empty) {
            listener.onError("No playable track.", null);
            return;
        }
        listener.getClass();
        long stopTime = selectedModel.stopTimeMs;
        RtspPeriod period = (RtspPeriod) listener.owner;
        // Loader i takes track i from the immutable list, and that same i chooses the interleaved
        // channel pair in the SETUP entry.
        for(int i = 0; i < tracks.length; ++i) {
            RtspMediaTrack track = (RtspMediaTrack) tracks.get(i);
            RtspLoaderWrapper wrapper = new RtspLoaderWrapper(period, track, i, period.rtpFactory);
            period.trackLoaders.add(wrapper);
            RtpDataLoadable loadable = wrapper.loadInfo.loadable;
            SessionCallback loadCallback = period.loadCallback;
            // Loading starts before any SETUP is sent. The loaders are created here and the SETUP
            // requests follow later.
            wrapper.loader.startLoading(loadable, loadCallback, 0);
            // Each track is set up over the RTSP connection, on its own interleaved channel pair.
            client.pendingSetups.add(new String[]{track.uri.toString(), "RTP/AVP/TCP;unicast;interleaved=" + 2 * i + "-" + (2 * i + 1)});
        }

        TimelineState timeline = (TimelineState) period.sessionInfo.timeline;
        // The duration is the range's stop minus start, converted by LongArrays.scaleDuration.
        timeline.durationUs = LongArrays.scaleDuration(stopTime - selectedModel.startTimeMs);
        // A range without a stop time marks the timeline as live and not seekable. With a stop
        // time it is seekable and not live.
        timeline.isSeekable = !(stopTime == SessionTiming.TIME_UNSET);
        timeline.isLive = stopTime == SessionTiming.TIME_UNSET;
        timeline.isPlaceholder = false;
        timeline.refresh();
        // tracksReady is set before the first SETUP goes out.
        client.tracksReady = true;
        // The first SETUP; each SETUP reply sends the next, and PLAY after the last.
        client.setUpNextTrack();
    }

    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /** Kind 19: a message the client's reader received is handled on the client's thread. */
    public void onRtspMessageReceived(List lines) {
        ((Handler) target).post(new app.dispatch.TaskRunnable(this, 10, collect.ImmutableList.copyOf(lines)));
    }

    /**
     * Requires the client's state to be exactly 2, otherwise checkState fails. It sets the state
     * to 1 and clears pendingReset. A pending seek recorded while waiting is then replayed,
     * converted by LongArrays.scalePosition.
     */
    public void resumePlayback()
    {
        RtspClient client = (RtspClient)extra;
        Assertions.checkState(client.state == 2);
        client.state = 1;
        client.pendingReset = false;

        long pendingSeek = client.pendingSeekUs;
        if(pendingSeek != SessionTiming.TIME_UNSET) {
            client.seekTo(LongArrays.scalePosition(pendingSeek));
        }

    }

    /**
     * Polls the codec with a zero timeout. The platform value -3, INFO_OUTPUT_BUFFERS_CHANGED, is
     * swallowed and polling repeats. Every other result, including -1 when nothing is ready, goes
     * back to the caller.
     */
    @Override
    public int dequeueOutput(MediaCodec.BufferInfo info) {
        do {
            MediaCodec mediaCodec2 = (MediaCodec)target;
            int index = mediaCodec2.dequeueOutputBuffer(info, 0L);
            if(index != -3) {
                return index;
            }
        }while(true);

    }

    /**
     * Delivers a font request result on the serial executor rather than the calling thread. Result
     * code 0 carries the typeface to the callback; any other code goes to the failure runnable
     * with that code.
     */
    public void onTypefaceResult(TypefaceResult result) {
        SerialExecutor executor = (SerialExecutor)extra;
        FontCallback callback2 = (FontCallback)target;
        int resultCode = result.resultCode;
        if(resultCode == 0) {
            Typeface tf = result.typeface;
            DispatchRunnable runnable = new DispatchRunnable(callback2, tf, 12, false);
            executor.execute(runnable);
        }
        else {
            FailureRunnable failureRunnable = new FailureRunnable(callback2, resultCode);
            executor.execute(failureRunnable);
        }
    }

    /**
     * Passing a timestamp makes the platform render this buffer to the output surface at
     * renderTimeNs.
     */
    @Override
    public void renderOutputBuffer(long renderTimeNs, int index) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * Starts one fetch per selected item, each with its own pair of RemoteItemCallback objects.
     * Nothing is waited on or combined here. The fetched values are copied into a list before the
     * call.
     */
    public void loadRemoteItems(List selectedItems, boolean clearSelection, String activateItem, SelectionState setSelectedItems, boolean deselectGroupItems, Function2 selectionUpdated, Function2 dataUpdated)
    {
        setSelectedItems.getClass();
        for (RemoteItem item : (List<RemoteItem>) selectedItems) {
            ((ProductFetcher) target).fetch(item.source, IterableUtils.toList(item.values),
                    new RemoteItemCallback(item, this, clearSelection, activateItem, setSelectedItems, deselectGroupItems, selectionUpdated, dataUpdated),
                    new RemoteItemCallback(this, item, clearSelection, activateItem, setSelectedItems, deselectGroupItems, selectionUpdated, dataUpdated));
        }
    }

    @Override
    public void flush() {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.flush();
    }

    /**
     * The false flag releases the buffer without rendering it.
     */
    @Override
    public void discardOutputBuffer(int index) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.releaseOutputBuffer(index, false);
    }

    /**
     * Accepts only 16- or 32-byte AES keys. For example, 24 throws "Invalid key size 24; ...". The
     * size is boxed into target, where createParameters reads it.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if(keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
        }
        target = Integer.valueOf(keySize);
    }

    /**
     * Each call asks the target provider for a fresh Store and builds a new Worker with two
     * components, coded 27 and 26, the default config and the extra provider. The extra provider
     * itself is passed in, not its value.
     */
    @Override
    public Object get() {
        Component firstComponent = new Component(27);
        Component secondComponent = new Component(26);
        Object stored = ((Provider) target).get();
        Provider provider = (Provider) extra;
        Store store = (Store) stored;
        Config config = Config.DEFAULT;
        return new Worker(firstComponent, secondComponent, config, store, provider);
    }

    /**
     * Posts the refresh onto the period's handler, so it runs on that handler's thread rather than
     * the caller's.
     */
    @Override
    public void scheduleRefresh() {
        RtspPeriod period = (RtspPeriod)extra;
        RtspRunnable runnable = new RtspRunnable(period, 0);
        period.handler.post(runnable);
    }

    /**
     * Decides whether responses from an endpoint are checked against the verification mode in
     * target. Only the first group of endpoints can return true, and only under
     * EnforcedVerification. DisabledVerification, the second group and GET_STOREFRONT return
     * false. Any other endpoint or mode reaches Checks.noWhenBranch and returns false.
     */
    public boolean isSupportedKeyType(Endpoint type) {
        boolean kindEq = true;
        type.getClass();
        // The empty body is intentional: matching this group keeps kindEq true so the mode check
        // below decides.
        if (type instanceof GetCustomerInfo || type.equals(Endpoints.GET_OFFERINGS) || type.equals(Endpoints.GET_PRODUCT_MAPPING) || type instanceof LogIn || type.equals(Endpoints.GET_CONFIG) || type.equals(Endpoints.GET_BALANCES) || type instanceof PostReceipt || type instanceof PostRedemption || type instanceof GetRedemptionStatus || type instanceof GetEligibility) {
        }
        else if (type instanceof PostAttributes || type instanceof GetAmazonReceipt || type.equals(Endpoints.POST_DIAGNOSTICS) || type.equals(Endpoints.POST_EVENTS) || type.equals(Endpoints.GET_HEALTH) || type instanceof PostOfferForSigning || type instanceof AliasUser || type.equals(Endpoints.GET_CUSTOMER_CENTER) || type.equals(Endpoints.POST_AD_EVENTS)) {
            kindEq = false;
        }
        else {
            if (!type.equals(Endpoints.GET_STOREFRONT)) {
                Checks.noWhenBranch();
                return false;
            }
            kindEq = false;
        }
        // computeKeyIdHash uses this result, so a hash is produced only for first-group endpoints
        // under enforced verification.
        if (kindEq) {
            Key mode = (Key) target;
            if (mode.equals(DisabledVerification.INSTANCE)) {
                return false;
            }
            if(!(mode instanceof EnforcedVerification)) {
                Checks.noWhenBranch();
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onErrorReceived(SeekMap error) {

    }

    @Override
    public void setScalingMode(int mode) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.setVideoScalingMode(mode);
    }

    /**
     * Checks a signed server response against the kind-15 settings. The result is NOT_REQUESTED
     * without settings or a root key. Otherwise the first failure found is returned as
     * VerificationFailed, in this order: a missing signature, request time or payload, a bad
     * signature format, a bad or expired intermediate key, and finally a payload mismatch.
     * VERIFIED comes back only when both signatures check.
     */
    public VerificationResult verifySignature(String endpoint, String signature, String postBody, String salt, String requestDate, String urlPathWithQueryParams, Function0 loadRoot)
    {
        VerificationStatus notRequested = VerificationStatus.NOT_REQUESTED;
        VerificationSettings settings = ((Key)target).getSignatureSettings();
        // No settings, or a root key whose lazy value is null, means verification was not asked
        // for.
        if(settings != null) {
            Object rootKey = settings.rootKey;
            if(((Lazy) rootKey).getValue() != null) {
                // The signature and the salt argument, which the message calls the request time,
                // must both be present before any parsing.
                if (signature == null) {
                    PurchasesLogger.handler.warn(String.format("Verification: Request to '%s' requires a signature but none provided.", Arrays.copyOf(new Object[]{endpoint}, 1)), null);
                    return new VerificationFailed(VerificationError.MISSING_SIGNATURE);
                }
                if (salt == null) {
                    PurchasesLogger.handler.warn(String.format("Verification: Request to '%s' requires a request time but none provided.", Arrays.copyOf(new Object[]{endpoint}, 1)), null);
                    return new VerificationFailed(VerificationError.MISSING_REQUEST_TIME);
                }
                // loadRoot yields either Success holding the body bytes, which may be null, or
                // Failed, whose error is returned directly as the verification failure.
                Outcome invalidSignatureFormat = (Outcome) loadRoot.invoke();
                if (invalidSignatureFormat instanceof Success) {
                    byte[] postBody1 = (byte[]) ((Success) invalidSignatureFormat).value;
                    // A response needs either a body or the requestDate argument, which the
                    // message calls the etag. Only when both are null is there nothing signed.
                    if (postBody1 == null && requestDate == null) {
                        PurchasesLogger.handler.warn(String.format("Verification: Request to '%s' requires a body or etag but none provided.", Arrays.copyOf(new Object[]{endpoint}, 1)), null);
                        return new VerificationFailed(VerificationError.MISSING_SIGNED_PAYLOAD);
                    }
                    SignatureParts parts;
                    // Two parse errors are told apart: a wrong signature size and an undecodable
                    // signature. Both end as INVALID_SIGNATURE_FORMAT, with the cause logged.
                    try {
                        parts = SignatureParser.parse(signature);
                    }
                    catch (InvalidSignatureSizeException w) {
                        Object[] values = new Object[2];
                        values[0] = endpoint;
                        LogHandler logger = PurchasesLogger.handler;
                        values[1] = w.getMessage();
                        logger.warn(String.format("Verification: Request to '%s' has signature with wrong size. '%s'", Arrays.copyOf(values, 2)), null);
                        return new VerificationFailed(VerificationError.INVALID_SIGNATURE_FORMAT);
                    }
                    catch (IllegalArgumentException r11) {
                        Object[] values = new Object[2];
                        values[0] = endpoint;
                        LogHandler logger = PurchasesLogger.handler;
                        values[1] = r11.getMessage();
                        logger.warn(String.format("Verification: Request to '%s' has a signature that could not be decoded. '%s'", Arrays.copyOf(values, 2)), null);
                        return new VerificationFailed(VerificationError.INVALID_SIGNATURE_FORMAT);
                    }

                    byte[] postBody2 = parts.intermediateKey;
                    byte[] rdType = parts.expiration;
                    SignatureVerifier rootVerifier = (SignatureVerifier) ((Lazy) rootKey).getValue();
                    Outcome responseOrAuthFailed;
                    // The labeled block lets a failed root check jump straight to the result
                    // handling with Failed assigned.
                    keyCheck: {
                        if (rootVerifier == null) {
                            responseOrAuthFailed = new Failed(VerificationError.UNKNOWN);
                        } else {
                            // The root key signs the expiration bytes followed by the intermediate
                            // key bytes, in that order.
                            byte[] signedKey = ByteArrays.plus(rdType, postBody2);
                            byte[] keySignature = parts.intermediateSignature;
                            try {
                                rootVerifier.verifier.verify(keySignature, signedKey);
                            } catch (GeneralSecurityException unused) {
                                responseOrAuthFailed = new Failed(VerificationError.INVALID_INTERMEDIATE_KEY_SIGNATURE);
                                break keyCheck;
                            }
                            Component companion = Duration.Companion;
                            // the expiration is a little-endian count of days
                            long validity = DurationMath.toDuration(ByteBuffer.wrap(rdType).order(ByteOrder.LITTLE_ENDIAN).getInt(), DurationUnit.DAYS);
                            // The expiration is read as a little-endian int count of days and
                            // compared with now. For example, bytes 0x0A 0 0 0 give 10 days after
                            // the epoch, which lies before now, so the key counts as expired.
                            if (new Date(Duration.inWholeMilliseconds(validity)).before(new Date())) {
                                responseOrAuthFailed = new Failed(VerificationError.INTERMEDIATE_KEY_EXPIRED);
                            } else {
                                responseOrAuthFailed = new Success(new SignatureVerifier(postBody2));
                            }
                        }
                    }
                    // Any intermediate-key failure is logged with the error's enum name and
                    // returned unchanged.
                    if (responseOrAuthFailed instanceof Failed) {
                        LogHandler logger = PurchasesLogger.handler;
                        Object[] values = new Object[2];
                        values[0] = endpoint;
                        VerificationError err = (VerificationError) ((Failed) responseOrAuthFailed).error;
                        values[1] = err.name();
                        logger.warn(String.format("Verification: Request to '%s' provided an intermediate key that did not verify correctly. Reason %s", Arrays.copyOf(values, 2)), null);
                        return new VerificationFailed(err);
                    }
                    if (responseOrAuthFailed instanceof Success) {
                        SignatureVerifier intermediate = (SignatureVerifier) ((Success) responseOrAuthFailed).value;
                        // The message for the payload signature is built by appending, in order:
                        // the signature's salt, the key id from extra, the decoded body parameter,
                        // the endpoint, the URL path, the request time, the requestDate value and
                        // the loaded body bytes. Changing the order or omitting a part breaks
                        // verification.
                        byte[] postFix = parts.salt;
                        String keyId = (String) this.extra;
                        keyId.getClass();
                        endpoint.getClass();
                        byte[] payloadSignature = parts.payloadSignature;
                        Charset charset1 = Charsets.UTF_8;
                        byte[] savedPostBody = keyId.getBytes(charset1);
                        savedPostBody.getClass();
                        byte[] signedMessage = ByteArrays.plus(postFix, savedPostBody);
                        byte[] postBodyBytes;
                        if (postBody != null) {
                            // postBody is Base64 text using the platform's default flags and is
                            // decoded before signing. A null body adds no bytes.
                            postBodyBytes = Base64.decode(postBody, 0);
                        } else {
                            postBodyBytes = null;
                        }
                        // Absent optional parts add zero bytes rather than being skipped with a
                        // marker, so a present empty value and a null value sign the same.
                        signedMessage = ByteArrays.plus(signedMessage, postBodyBytes == null ? new byte[0] : postBodyBytes);
                        byte[] bEndpoint = endpoint.getBytes(charset1);
                        bEndpoint.getClass();
                        signedMessage = ByteArrays.plus(signedMessage, bEndpoint);
                        byte[] digestingStringBytes;
                        if (urlPathWithQueryParams != null) {
                            digestingStringBytes = urlPathWithQueryParams.getBytes(charset1);
                            digestingStringBytes.getClass();
                        } else {
                            digestingStringBytes = new byte[0];
                        }
                        signedMessage = ByteArrays.plus(signedMessage, digestingStringBytes);
                        byte[] bRequestDate = salt.getBytes(charset1);
                        bRequestDate.getClass();
                        signedMessage = ByteArrays.plus(signedMessage, bRequestDate);
                        byte[] bArr6;
                        if (requestDate != null) {
                            bArr6 = requestDate.getBytes(charset1);
                            bArr6.getClass();
                        } else {
                            bArr6 = new byte[0];
                        }
                        byte[] signedPayload = ByteArrays.plus(ByteArrays.plus(signedMessage, bArr6), postBody1 == null ? new byte[0] : postBody1);
                        intermediate.getClass();
                        try {
                            // Only the intermediate key extracted from the signature checks the
                            // payload. The root key is not used again.
                            intermediate.verifier.verify(payloadSignature, signedPayload);
                        } catch (GeneralSecurityException e1) {
                            PurchasesLogger.handler.warn(String.format("Verification: Request to '%s' failed verification.", Arrays.copyOf(new Object[]{endpoint}, 1)), null);
                            return new VerificationFailed(VerificationError.PAYLOAD_SIGNATURE_MISMATCH);
                        }
                        LogPriority verbose = LogPriority.VERBOSE;
                        LogHandler logger = PurchasesLogger.handler;
                        // The success message is logged only when the configured level is VERBOSE
                        // or finer.
                        if (LogSettings.level.compareTo(verbose) <= 0) {
                            logger.verbose(LogTags.tagFor(verbose, new StringBuilder("[Purchases] - ")),
                                    String.format("Verification: Request to '%s' verified successfully.", Arrays.copyOf(new Object[]{endpoint}, 1)));
                        }
                        return VerificationStatus.VERIFIED;
                    }
                    Checks.noWhenBranch();
                    return null;
                }
                if (invalidSignatureFormat instanceof Failed) {
                    return new VerificationFailed((VerificationError) ((Failed) invalidSignatureFormat).error);
                }
                Checks.noWhenBranch();
                return null;
            }
        }
        return notRequested;
    }

    @Override
    public void onEventReceived(StatusEvent message)
    {
        message.getClass();
        MessageSink sink = (MessageSink)target;
        sink.send(message);
    }

    /**
     * Maps the credential failure to an error code by its subclass, testing in the order written.
     * Any unlisted subclass becomes UNKNOWN. The result callback in target receives the code
     * together with the exception message.
     */
    @Override
    public void onFailure(Object error) {
        Throwable failure = (CredentialException) error;
        ErrorCode errorCode;
        if (failure instanceof CredentialCancelledException) {
            errorCode = ErrorCode.CANCELED;
        } else if (failure instanceof CredentialInterruptedException) {
            errorCode = ErrorCode.INTERRUPTED;
        } else if (failure instanceof ProviderConfigurationException) {
            errorCode = ErrorCode.PROVIDER_CONFIGURATION_ISSUE;
        } else if (failure instanceof UnsupportedCredentialException) {
            errorCode = ErrorCode.UNSUPPORTED;
        } else if (failure instanceof NoCredentialException) {
            errorCode = ErrorCode.NO_CREDENTIAL;
        } else {
            errorCode = ErrorCode.UNKNOWN;
        }
        Replies.deliver((ResultCallback) target, new ErrorResult(errorCode, failure.getMessage(), null));
    }

    @Override
    public MediaFormat getOutputFormat() {
        MediaCodec mediaCodec = (MediaCodec)target;
        return mediaCodec.getOutputFormat();
    }

    @Override
    public void setFrameRenderedListener(video.FrameRenderedListener frameMetadataListener, Handler handler) {
        MediaCodec mediaCodec = (MediaCodec)target;
        CodecListener codecListener = new CodecListener(this, frameMetadataListener, 1);
        mediaCodec.setOnFrameRenderedListener(codecListener, handler);
    }

    /**
     * Accepts only a custom credential typed as a Google ID token. It converts the bundle into an
     * IdTokenCredential and delivers it as a success. Any other credential is delivered as
     * UNEXPECTED_CREDENTIAL_TYPE.
     */
    @Override
    public void onResult(Object credentialResult)
    {
        try {
            CredentialResponse response = (CredentialResponse)credentialResult;
            ResultCallback callback = (ResultCallback)target;
            Credential credential = response.credential;
            boolean custom = credential instanceof CustomCredential;
            String noUri = null;
            if (custom && ((String) credential.type).equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                ActivityBinding binding = ((SignInPlugin)extra).binding;
                Bundle data = (Bundle) credential.data;
                data.getClass();
                GoogleIdTokenCredential idCredential;
                try {
                    String id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
                    String idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
                    String encodedName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
                    String localizedFamilyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
                    String localizedName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
                    // From API 33 the profile picture URI is read through BundleCompat, and on
                    // older versions through getParcelable with the same key.
                    Uri givenProfilePictureUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (Uri) BundleCompat.getProfilePictureUri(data)
                            : (Uri) data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
                    String phoneNumber2 = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");
                    // Only the id and the ID token are required. A missing one throws here and is
                    // wrapped in CredentialParsingException, while name, picture and phone may be
                    // null.
                    id.getClass();
                    idToken.getClass();
                    idCredential = new GoogleIdTokenCredential(id, idToken, encodedName, localizedFamilyName, localizedName, givenProfilePictureUri, phoneNumber2);
                }
                catch(Exception e) {
                    // This exception passes through the outer catch unchanged, so in that case no
                    // result is delivered to the callback.
                    throw new CredentialParsingException(e);
                }
                Uri uri = idCredential.profilePictureUri;
                // The picture URI is passed on as a string, or null when the credential had none.
                String pictureUri = uri != null ? uri.toString() : noUri;

                String displayName = idCredential.displayName;
                String familyName = idCredential.familyName;
                String givenName = idCredential.givenName;
                String token = idCredential.idToken;
                String phone = idCredential.phoneNumber;
                String credentialId = idCredential.id;

                IdTokenCredential tokenCredential = new IdTokenCredential(displayName, familyName, givenName, token, phone, credentialId, pictureUri);
                Replies.deliver(callback, new SuccessResult(tokenCredential));
                return;
            }
            String message = "Unexpected credential type: " + credential;
            ErrorCode errorCode = ErrorCode.UNEXPECTED_CREDENTIAL_TYPE;
            Replies.deliver(callback, new ErrorResult(errorCode, message, null));
        } catch (Throwable undeclared$) {
            throw rethrowUnchecked(undeclared$);
        }
    }

    /**
     * Loads the manifest with the wrapped parser held in target. A non-empty transformation list
     * in extra yields a filtered copy; a null or empty list returns the manifest as loaded.
     */
    @Override
    public Object loadResource(Uri data, DataSourceInputStream options)
            throws IOException {
        FilterableManifest manifest = (FilterableManifest) ((ManifestParser)target).loadResource(data, options);
        List transformations = (List)extra;
        if(transformations != null && !transformations.isEmpty()) {
            return (FilterableManifest) manifest.copy(transformations);
        }
        return manifest;
    }

    @Override
    public void detachSurface() {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.detachOutputSurface();
    }

    @Override
    public ByteBuffer fetchInputBuffer(int index) {
        MediaCodec mediaCodec = (MediaCodec)target;
        return mediaCodec.getInputBuffer(index);
    }

    /**
     * Stops the codec before releasing it only on API levels 30 to 32.
     */
    @Override
    public void release() {
        LoudnessController loudness = (LoudnessController) extra;
        MediaCodec mediaCodec = (MediaCodec) target;
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 30 && sdk < 33) {
                mediaCodec.stop();
            }
        } finally {
            // The finally block runs even if stop throws. On API 35 and later, a codec registered
            // with the loudness controller is unregistered before the release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                if(loudness != null) {
                    loudness.unregister(mediaCodec);
                }
            }
            // Release is the last step, so the codec is released whether or not stop or unregister
            // succeeded.
            mediaCodec.release();
        }
    }

    @Override
    public void attachOutputSurface(Surface surface) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.setOutputSurface(surface);
    }

    @Override
    public String toString() {
        switch (this.kind){
            case 14: {
                // Kind 14 prints the keyset description built from toProto, which can throw
                // TaskRuntimeException if a key fails to serialize. Every other kind uses
                // Object.toString.
                return KeysetInfos.describe(toProto()).toString();
            }
            default: {
                return super.toString();
            }
        }


    }

    @Override
    public ByteBuffer fetchOutputBuffer(int index) {
        MediaCodec mediaCodec = (MediaCodec)target;
        return mediaCodec.getOutputBuffer(index);
    }

    /**
     * Both arguments are ignored, so every requested track writes to the same SampleSink.
     */
    @Override
    public TrackOutput resolveTarget(int w, int h) {
        SampleSink sampleSink = (SampleSink) target;
        return sampleSink;
    }

    /**
     * A zero timeout makes this non-blocking. The platform returns -1 at once when no input buffer
     * is free.
     */
    @Override
    public int dequeueInputIndex() {
        MediaCodec mediaCodec = (MediaCodec)target;
        return mediaCodec.dequeueInputBuffer(0L);
    }

    @Override
    public void subscribeVendorParameters(ArrayList contentIds) {
        MediaCodec mediaCodec = (MediaCodec)target;
        mediaCodec.subscribeToVendorParameters(contentIds);
    }

    /**
     * Works on the reply adapter created by the kind-11 branch below. Its extra is that channel
     * handler and its target the platform reply. The handler's MessageChannel codec encodes the
     * result before it is sent back.
     */
    @Override
    public void sendResult(Object reply) {
        ((channel.Reply) target).reply(((MessageCodec) ((MessageChannel) ((KeysetManager) extra).extra).codec).encodeMessage(reply));
    }

    @Override
    public void handleIncomingMessage(ByteBuffer message, channel.Reply reply) throws MalformedURLException, JSONException {
        switch (kind){
            // Kind 11 serves a basic message channel. The decoded message goes to the handler with
            // a reply adapter built by the four-argument constructor, so the adapter's extra
            // points back to this handler.
            case 11: {
                MessageChannel messageChannel = (MessageChannel) extra;
                try {
                    ((MessageHandler) target).onMessage(((MessageCodec) messageChannel.codec).decodeMessage(message), new KeysetManager(this, reply, 10, false));
                } catch (RuntimeException e) {
                    // If the handler throws, the error is logged under the channel's name and a
                    // null reply is sent, so the sender still receives an answer.
                    Log.e("BasicMessageChannel#" + (String) messageChannel.name, "Failed to handle message", e);
                    reply.reply(null);
                }
                return;
            }
            default: {
                MethodChannel methodChannel = (MethodChannel) extra;
                MethodCodec codec = methodChannel.codec;
                // Decoding happens outside the try, so a malformed method call propagates to the
                // caller instead of becoming an error envelope.
                KeysetManager call = codec.decodeMethodCall(message);
                try {
                    ((MethodCallHandler) target).onMethodCall(call, new ResultReply(this, 2, reply));
                } catch(RuntimeException r) {
                    Log.e("MethodChannel#" + methodChannel.name, "Failed to handle method call", r);
                    // A handler exception is answered with an error envelope carrying its message
                    // and stack trace.
                    reply.reply(codec.encodeErrorEnvelope(r.getMessage(), Log.getStackTraceString(r)));
                }
                return;
            }
        }
    }

    /**
     * General constructor: the caller sets kind and both collaborators directly.
     */
    public KeysetManager(Object target, int kind, Object extra)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Same as the general constructor, except that extra comes first. handleIncomingMessage uses
     * this form to build reply adapters.
     */
    public KeysetManager(Object extra, Object target, int kind, boolean unusedParam)
    {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Builds the kind-15 verifier. The verification mode goes in target, where isSupportedKeyType
     * and verifySignature read it. The non-null key id string goes in extra and is signed into
     * each response.
     */
    public KeysetManager(Key payloadBytes, SigningConfig signature, String keyIdHexLc) {
        this.kind = 15;
        keyIdHexLc.getClass();
        this.target = payloadBytes;
        this.extra = keyIdHexLc;
    }

    public KeysetManager(EngineSession session, ChannelBinding key)
    {
        kind = 18;
        this.target = session;
        this.extra = key;
        // Installs a handler on the binding that refers back to this object.
        key.handler = new HandlerAdapter(8, this);
    }

    /**
     * Builds the kind-23 fragment lifecycle dispatcher with an empty copy-on-write listener list,
     * whose iterators work on snapshots.
     */
    public KeysetManager(FragmentManager fragmentManager) {
        kind = 23;
        this.target = fragmentManager;
        this.extra = new CopyOnWriteArrayList();
    }

    /**
     * Builds the kind-1 encoder. The data stream writes into the byte buffer kept in target, which
     * starts at 512 bytes and grows as needed.
     */
    public KeysetManager() {
        kind = 1;
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream(512);
        target = byteArrayOutputStream2;
        extra = new DataOutputStream(byteArrayOutputStream2);
    }

    /**
     * Builds the kind-0 codec adapter. On API 35 and later with a loudness controller, the codec
     * is added to its tracked set when the platform controller is absent or accepts the codec.
     * checkState fails if that codec was already tracked.
     */
    public KeysetManager(MediaCodec target, LoudnessController extra) {
        kind = 0;
        this.target = target;
        this.extra = extra;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && extra != null) {
            LoudnessCodecController controller = (LoudnessCodecController)extra.controller;
            if(controller == null || controller.addMediaCodec(target)) {
                Assertions.checkState(((HashSet) extra.codecs).add(target));
            }
        }
    }

    /**
     * Kind 22 wrapping a view Animation: target holds it and extra stays null.
     */
    public KeysetManager(Animation animation) {
        kind = 22;

        this.target = animation;
        this.extra = null;
    }

    /**
     * Kind 22 wrapping an Animator: it is placed in a new AnimatorSet stored in extra, and target
     * stays null. Which field is null tells the two forms apart.
     */
    public KeysetManager(Animator animator) {
        kind = 22;
        this.target = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.extra = animatorSet;
        animatorSet.play(animator);
    }

    /**
     * Builds the kind-9 holder with the application in target and the base path in extra.
     */
    public KeysetManager(Application application, String basePath) {
        kind = 9;
        this.target = application;
        this.extra = basePath;
        androidx.lifecycle.FilesDirInitializer initializer = new androidx.lifecycle.FilesDirInitializer(9, this);
        new SynchronizedLazy(initializer);
    }

    /**
     * Builds kind 27 with the matcher in target. The sequence is only null-checked.
     */
    public KeysetManager(Matcher matcher, CharSequence sequence) {
        kind = 27;
        sequence.getClass();
        target = matcher;
    }

    /**
     * Builds the kind-19 RTSP receiver with the client in extra. The handler in target is what
     * onRtspMessageReceived posts to.
     */
    public KeysetManager(RtspClient extractor) {
        kind = 19;
        this.extra = extractor;
        target = LongArrays.createHandler(null);
    }

    /**
     * Sets only kind; target and extra stay null until assigned.
     */
    public KeysetManager(int kind) {
        this.kind = kind;
    }
}
