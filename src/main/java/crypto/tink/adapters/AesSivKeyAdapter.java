/*
 * Bundles several unrelated callbacks behind one class, and its int mode field picks the behavior:
 * protobuf serialization and parsing of AES-SIV and XChaCha20-Poly1305 keys, AES-SIV parameter
 * templates, primitive creation, an ID3 frame-id test, a playback-event receiver, an extractor
 * factory and a few value mappings in apply. Each interface method switches on mode on its own
 * terms, so one instance acts differently per method; mode 0 serializes XChaCha keys but falls
 * into the AES-SIV default in parseKey. OutputPrefixMapper builds mode 0 and 1 instances for its
 * XChaCha registry objects, and apply with mode 13 creates a mode 15 instance to map entries.
 * Several static helpers do nothing but build a message and throw.
 */
package crypto.tink.adapters;

import aessiv.AesSivChecks;
import aessiv.AesSivParams;
import aessiv.AesSivSecretKey;

import aessivserial.AesSivVariants;
import aessivserial.PrefixedAead;

import app.bridge.Errors;
import app.bridge.SecretValue;
import entries.Entry;

import app.util.KeyManagers;
import app.util.KeyParsingFunction;
import app.util.KeySerializationFunction;
import app.util.OutputPrefixes;
import app.util.ParamsParsingFunction;
import app.util.ParamsSerialization;
import app.util.ParamsSerializationFunction;
import app.util.PrimitiveFactory;
import app.util.Serialization;

import android.content.Context;

import builders.KeyBuilder;

import bytes.ImmutableBytes;

import callbacks.Receiver;

import ciphers.AesGcmSivCipherCache;

import clients.ParamsBuilder;
import clients.ServiceClient;

import immutable.FrozenList;
import immutable.ListTransforms;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

import container.ContainerConfig;
import container.ContainerExtractor;
import container.ContainerResult;

import daead.AesSivCipher;

import failures.Failures;

import fragments.FragmentException;

import functions.Mapping;

import id3.FramePredicate;

import keymodel.CryptoKey;

import media.mp3.ExtractorFactory;
import media.mp3.StreamExtractor;

import metadata.MetadataDecoders;
import metadata.MetadataField;

import playback.PlaybackEvent;
import playback.PlaybackSource;

import com.google.crypto.tink.Aead;
import primitives.KeyParameters;

import proto.AesSivKeyFormat;
import proto.AesSivKeyProto;
import proto.KeyMaterialType;
import proto.KeyTemplateBuilder;
import proto.KeyTemplateProto;
import proto.OutputPrefixType;
import proto.XChaChaKeyProto;

import registry.LegacyProtoKey;
import registry.ProtoKeySerialization;

import settings.ClientSettings;

import tracks.TrackList;

import validation.Checks;

import xchacha.XChaChaKey;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;

/**
 * Adapter for registering AES-SIV key serialization/parsing with
 * the Tink crypto framework.
 */
public final class AesSivKeyAdapter implements KeySerializationFunction, KeyParsingFunction, Mapping, Receiver,
        PrimitiveFactory, FramePredicate, ParamsSerializationFunction, ParamsParsingFunction, ExtractorFactory {
    /**
     * Set once in a constructor and never checked, so a value no switch lists falls to that
     * switch's default branch.
     */
    public final int mode;

    public AesSivKeyAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * The config's contents are not read; mode is fixed at 25, which makes apply return its input
     * cast to ContainerResult.
     */
    public AesSivKeyAdapter(ContainerConfig config) {
        this.mode = 25;
    }

    /**
     * Checks that context is non-null, then builds a new ServiceClient from it and a freshly
     * created ClientSettings on every call.
     */
    public static ServiceClient createFromContext(Context context) {
        Object registry = ServiceClient.registry;
        Checks.checkNotNull(context);
        ClientSettings settings = new ClientSettings();
        ServiceClient client = new ServiceClient(context, settings);
        return client;
    }
    
    /**
     * Reads the cipher held by AesGcmSivCipherCache.LOCAL_CIPHER. A null result and an
     * IllegalStateException from the lookup both surface as GeneralSecurityException, and the
     * second keeps the original exception as its cause.
     */
    public static Cipher getAesGcmSivCipher() throws GeneralSecurityException {
        try {
            Cipher cipher = (Cipher) AesGcmSivCipherCache.LOCAL_CIPHER.get();
            if (cipher == null) {
                throw new GeneralSecurityException("AES GCM SIV cipher is invalid.");
            } else {
                return cipher;
            }
        } catch (IllegalStateException e) {
            throw new GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e);
        }
    }
    
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
    
    /**
     * capacity only presizes the StringBuilder and never appears in the message; size -3 gives
     * "negative size: -3".
     */
    public static void throwNegativeSize(int capacity, int size) {
        StringBuilder message = new StringBuilder(capacity);
        message.append("negative size: ");
        message.append(size);
        throw new IllegalArgumentException(message.toString());
    }
    
    public static void throwFragmentError(Object first, Object second) {
        // The two values are joined with no separator, so "a" and "b" give "Fragment ab".
        throw new FragmentException("Fragment " + first + second);
    }
    
    public static void throwIllegalStateWithPrefix(Object first, Object second, String prefix) {
        // The prefix comes first and the two values follow directly with no separator.
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }
    
    public static void throwIllegalStateWithSuffix(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }
    
    public static void throwIllegalArgumentWithInt(String prefix, int value) {
        StringBuilder message = new StringBuilder(prefix);
        message.append(value);
        throw new IllegalArgumentException(message.toString());
    }
    
    /**
     * The prefix comes before the value; parseParameters uses this to report a wrong type URL with
     * the URL appended.
     */
    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        StringBuilder message = new StringBuilder(prefix);
        message.append(value);
        throw new IllegalArgumentException(message.toString());
    }

    // Accepts the frame ids COMM and MLLT; with majorVersion 2 only the first three characters must match.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void accept(Object event) {
        ((PlaybackEvent) event).source.getClass();
    }

    @Override
    public Object apply(Object input) {
        Object result;
        // Each case casts input to the type that case expects, so a mismatched input throws
        // ClassCastException.
        switch (this.mode) {
            case 6:
                TrackList trackList = (TrackList) input;
                result = FrozenList.of(trackList.items);
                break;
            case 12:
                StreamExtractor extractor = (StreamExtractor) input;
                extractor.getClass();
                result = extractor.getClass().getSimpleName();
                break;
            case 13:
                PlaybackSource source = (PlaybackSource) input;
                // Each entry of the source state is turned into its value by a mode 15 adapter
                // (case 15 below), and the result is copied into a FrozenList.
                result = FrozenList.copyOf(ListTransforms.transform(source.getState().entries, new AesSivKeyAdapter(15)));
                break;
            case 15:
                Entry entry = (Entry) input;
                result = entry.value;
                break;
            case 23:
                MetadataField nameField = (MetadataField) input;
                result = nameField.name;
                break;
            case 24:
                MetadataField valueField = (MetadataField) input;
                result = valueField.value;
                break;
            // Mode 25 and every unlisted mode behave the same: the input is returned unchanged
            // after the ContainerResult cast.
            case 25:
                result = (ContainerResult) input;
                break;
            default:
                result = (ContainerResult) input;
        }

        return result;
    }

    @Override
    public StreamExtractor[] createExtractors() {
        // Returns a one-element array holding a ContainerExtractor built from the default metadata
        // decoders and 16.
        return new StreamExtractor[]{new ContainerExtractor(MetadataDecoders.DEFAULT, 16)};
    }

    @Override
    public ParamsSerialization serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        // Builds a key template from the parameters: the AES-SIV type URL, a serialized
        // AesSivKeyFormat that carries only the key size, and the prefix type mapped from the
        // variant.
        AesSivParams aesSivParams = (AesSivParams) parameters;
        KeyTemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
        MessageBuilder formatBuilder = AesSivKeyFormat.newBuilder();
        int keySize = aesSivParams.keySizeBytes;
        formatBuilder.e();
        AesSivKeyFormat.setKeySize((AesSivKeyFormat) formatBuilder.b, keySize);
        AesSivKeyFormat format = (AesSivKeyFormat) formatBuilder.b();
        // The format message is stored in serialized form as the template value, and
        // parseParameters reads it back from there.
        templateBuilder.setValue(format.f());
        OutputPrefixType prefixType = AesSivVariants.toOutputPrefixType(aesSivParams.variant);
        templateBuilder.setOutputPrefixType(prefixType);
        KeyTemplateProto template = (KeyTemplateProto) templateBuilder.b();
        return ParamsSerialization.create(template);
    }
    
    @Override
    public CryptoKey parseKey(Serialization serialization) throws GeneralSecurityException {
        // Mode 1 parses XChaCha20-Poly1305 keys; every other mode takes the AES-SIV default
        // branch.
        int mode = this.mode;
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialization;
        switch (mode) {
            case 1:
                if (keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        XChaChaKeyProto keyProto = XChaChaKeyProto.parseFrom(keySerialization.value, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                        // The version check throws inside the try, but the catch only matches
                        // InvalidProtocolBufferException, so this GeneralSecurityException reaches
                        // the caller unchanged.
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        // The mapper throws GeneralSecurityException for prefix types it does not
                        // cover, before any key bytes are read.
                        xchacha.XChaChaVariant variant = OutputPrefixMapper.outputPrefixTypeToVariant(keySerialization.outputPrefixType);
                        byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                        // The key bytes are copied into ImmutableBytes and wrapped in a
                        // SecretValue, and the id requirement passes through as stored in the
                        // serialization.
                        return XChaChaKey.create(variant, new SecretValue(12, ImmutableBytes.copyOf(keyBytes)), keySerialization.idRequirement);
                    } catch (InvalidProtocolBufferException e) {
                        Failures.raise("Parsing XChaCha20Poly1305Key failed");
                    }
                } else {
                    Errors.raise("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                }
                // Reached only when Failures.raise or Errors.raise returns instead of throwing.
                return null;
            default:
                if (keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    try {
                        AesSivKeyProto keyProto = AesSivKeyProto.parseFrom(keySerialization.value, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        ParamsBuilder paramsBuilder = AesSivParams.builder();
                        // The key size is the actual length of the stored key bytes, so 64 bytes
                        // give parameters with a 64-byte size; no separate size field is read.
                        paramsBuilder.setKeySizeBytes(keyProto.getKeyValue().size());
                        paramsBuilder.variant = AesSivVariants.toVariant(keySerialization.outputPrefixType);
                        AesSivParams params = paramsBuilder.build();
                        // The builder's key bytes and id requirement are cleared first and then
                        // set after the parameters, so build() sees all three assigned.
                        KeyBuilder keyBuilder = new KeyBuilder(27, false);
                        keyBuilder.keyBytes = null;
                        keyBuilder.idRequirement = null;
                        keyBuilder.parameters = params;
                        byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                        keyBuilder.keyBytes = new SecretValue(12, ImmutableBytes.copyOf(keyBytes));
                        keyBuilder.idRequirement = keySerialization.idRequirement;
                        return keyBuilder.build();
                    } catch (InvalidProtocolBufferException e) {
                        Failures.raise("Parsing AesSivKey failed");
                    }
                } else {
                    Errors.raise("Wrong type URL in call to AesSivParameters.parseParameters");
                }
                return null;
        }
    }

    /**
     * Parses serialized AES-SIV parameters. If the type URL matches the
     * expected AES-SIV key type, returns the parsed parameters.
     *
     * @param serialization serialized parameters
     * @return parsed AES-SIV parameters
     * @throws GeneralSecurityException on parse errors or wrong type URL
     */
    @Override
    public KeyParameters parseParameters(ParamsSerialization serialization) throws GeneralSecurityException {
        KeyTemplateProto template = (KeyTemplateProto) serialization.template;
        if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            AesSivKeyFormat format;
            try {
                // A malformed format is rethrown as GeneralSecurityException with the parse error
                // as cause; the version check below throws outside that catch's type and passes
                // through.
                format = AesSivKeyFormat.parseFrom(template.getValue(), com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
                if (format.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesSivParameters failed: ", e);
            }
            
            ParamsBuilder paramsBuilder = AesSivParams.builder();
            // Unlike parseKey, the size comes from the format's key-size field because a template
            // holds no key bytes.
            paramsBuilder.setKeySizeBytes(format.getKeySize());
            paramsBuilder.variant = AesSivVariants.toVariant(template.getOutputPrefixType());
            return paramsBuilder.build();
        }
        // A non-AES-SIV URL throws IllegalArgumentException, not GeneralSecurityException, with
        // the URL appended to the message.
        throwIllegalArgumentWithValue(template.getTypeUrl(), "Wrong type URL in call to AesSivParameters.parseParameters: ");
        return null;
    }

    @Override
    public Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Mode 16 builds an AES-SIV cipher directly; every other mode treats the key as a legacy
        // proto key.
        switch (this.mode) {
            case 16:
                {
                    AesSivSecretKey aesSivKey = (AesSivSecretKey) key;
                    // The parameters are validated before the raw key bytes are copied out and
                    // handed to the cipher.
                    AesSivChecks.validate(aesSivKey.parameters);
                    return new AesSivCipher(((ImmutableBytes) aesSivKey.keyBytes.value).toArray(), aesSivKey.outputPrefix);
                }
            default:
                {
                    ProtoKeySerialization serialization = ((LegacyProtoKey) key).serialization;
                    // The serialization is checked before its type URL, value and prefix type are
                    // used below.
                    LegacyProtoKey.checkSerialization(serialization);
                    Integer idRequirement = serialization.idRequirement;
                    // The Aead is looked up in the global key managers by type URL and built from
                    // the serialized key value.
                    Aead aead = (Aead) KeyManagers.GLOBAL.get(Aead.class, serialization.typeUrl).getPrimitive(serialization.value);
                    OutputPrefixType prefixType = serialization.outputPrefixType;
                    int ordinal = prefixType.ordinal();
                    // Pick the key id prefix that belongs to the output prefix type
                    byte[] prefix;
                    // Ordinal 1 gives the Tink prefix, 2 and 4 the legacy prefix, both from
                    // idRequirement, and 3 the empty prefix. Any other ordinal throws; ordinal 0
                    // gives "unknown output prefix type " plus prefixType.b().
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                prefix = OutputPrefixes.EMPTY.toArray();
                            } else {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("unknown output prefix type " + prefixType.b());
                                }
                                prefix = OutputPrefixes.legacyPrefix(idRequirement).toArray();
                            }
                        } else {
                            prefix = OutputPrefixes.legacyPrefix(idRequirement).toArray();
                        }
                    } else {
                        prefix = OutputPrefixes.tinkPrefix(idRequirement).toArray();
                    }
                    // The wrapper gets the Aead, the prefix type and the prefix bytes chosen
                    // above.
                    return new PrefixedAead(aead, prefixType, prefix);
                }
        }
    }

    /**
     * Serializes a key into its protobuf key serialization.
     *
     * @param key key material
     * @return the corresponding key serialization
     * @throws GeneralSecurityException if serialization fails
     */
    @Override
    public ProtoKeySerialization serializeKey(CryptoKey key) throws GeneralSecurityException {
        // Mode 0 handles XChaCha20-Poly1305 keys; any other mode, including 16, casts the key to
        // AesSivSecretKey.
        switch (this.mode) {
            case 0:
                {
                    // Convert the XChaCha20-Poly1305 key into its protobuf class
                    XChaChaKey xChaChaKey = (XChaChaKey) key;

                    // Begin constructing the protobuf object using the builder
                    MessageBuilder protoBuilder = XChaChaKeyProto.newBuilder();

                    // Retrieve underlying byte[] key material
                    byte[] keyBytes = ((ImmutableBytes) xChaChaKey.keyBytes.value).toArray();

                    // Wrap the raw bytes in a shaded protobuf byte string
                    com.google.protobuf.ByteString keyValue = com.google.protobuf.ByteString.copyFrom(keyBytes, 0, keyBytes.length);

                    // Set the key bytes field in the protobuf builder
                    protoBuilder.e();
                    XChaChaKeyProto.setKeyValue((XChaChaKeyProto) protoBuilder.b, keyValue);

                    // Build the protobuf message and extract its serialized bytes
                    com.google.protobuf.ByteString serializedKey = ((XChaChaKeyProto) protoBuilder.b()).f();

                    // Determine the output prefix type (TINK, RAW, CRUNCHY)
                    OutputPrefixType prefixType = OutputPrefixMapper.variantToOutputPrefixType(xChaChaKey.parameters.variant);

                    // Extract optional key ID
                    Integer idRequirement = xChaChaKey.idRequirement;

                    // Create the key serialization with serialized key, type URL and prefix
                    return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", serializedKey, KeyMaterialType.SYMMETRIC, prefixType, idRequirement);
                }
            default:
                {
                    // Same pattern as case 0, but for AES-SIV keys
                    AesSivSecretKey aesSivKey = (AesSivSecretKey) key;

                    // Start building the protobuf message
                    MessageBuilder protoBuilder = AesSivKeyProto.newBuilder();

                    // Extract raw key bytes from secret field
                    byte[] keyBytes = ((ImmutableBytes) aesSivKey.keyBytes.value).toArray();

                    // Wrap raw bytes in a shaded protobuf byte string
                    com.google.protobuf.ByteString keyValue = com.google.protobuf.ByteString.copyFrom(keyBytes, 0, keyBytes.length);

                    // Set key bytes in the builder
                    protoBuilder.e();
                    AesSivKeyProto.setKeyValue((AesSivKeyProto) protoBuilder.b, keyValue);

                    // Build the message and convert it to bytes
                    com.google.protobuf.ByteString serializedKey = ((AesSivKeyProto) protoBuilder.b()).f();

                    // Map the key's variant to its output prefix type
                    OutputPrefixType prefixType = AesSivVariants.toOutputPrefixType(aesSivKey.parameters.variant);

                    // Retrieve optional key ID
                    Integer idRequirement = aesSivKey.idRequirement;

                    // Wrap everything into a key serialization
                    return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesSivKey", serializedKey, KeyMaterialType.SYMMETRIC, prefixType, idRequirement);
                }
        }
    }
}
