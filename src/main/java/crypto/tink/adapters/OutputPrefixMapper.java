package crypto.tink.adapters;

import app.util.AsciiBytes;
import app.util.KeyParser;
import app.util.KeySerializer;
import app.util.ParamsParser;
import app.util.ParamsSerializer;

import bytes.ImmutableBytes;

import failures.Failures;

import proto.OutputPrefixType;

import java.security.GeneralSecurityException;

import xchacha.ConfigRepository;
import xchacha.XChaChaFunctions;
import xchacha.XChaChaKey;
import xchacha.XChaChaVariant;

public abstract class OutputPrefixMapper {
    public static final ParamsSerializer keyParser;
    public static final ParamsParser keySerializer;
    public static final KeySerializer aesSivKeyParser;
    public static final KeyParser aesSivKeySerializer;

    static {
        // The same type URL bytes key both the parameters parser and the key parser. Both parsers
        // therefore answer only XChaCha20Poly1305Key serializations.
        ImmutableBytes typeUrlBytes = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        Class<ConfigRepository> parametersClass = ConfigRepository.class;
        XChaChaFunctions parametersSerializeFunction = new XChaChaFunctions(28);
        keyParser = new ParamsSerializer(parametersClass, parametersSerializeFunction);
        XChaChaFunctions parametersParseFunction = new XChaChaFunctions(29);
        keySerializer = new ParamsParser(typeUrlBytes, parametersParseFunction);
        Class<XChaChaKey> keyClass = XChaChaKey.class;
        // Mode 0 runs the XChaCha20-Poly1305 branch of serializeKey.
        AesSivKeyAdapter keySerializeFunction = new AesSivKeyAdapter(0);
        aesSivKeyParser = new KeySerializer(keyClass, keySerializeFunction);
        // Mode 1 runs the XChaCha20-Poly1305 branch of parseKey.
        AesSivKeyAdapter keyParseFunction = new AesSivKeyAdapter(1);
        aesSivKeySerializer = new KeyParser(typeUrlBytes, keyParseFunction);
    }

    /**
     * Maps a {@link XChaChaVariant} variant to a {@link OutputPrefixType} prefix type.
     * Used internally during serialization.
     */
    public static OutputPrefixType variantToOutputPrefixType(XChaChaVariant variant) throws GeneralSecurityException {
        // The constants are on the left of each comparison, so a null variant matches none of them
        // and reaches the failure branch.
        if (XChaChaVariant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        } else if (XChaChaVariant.CRUNCHY.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        } else if (XChaChaVariant.RAW.equals(variant)) {
            return OutputPrefixType.RAW;
        } else {
            Failures.raiseWith(variant, "Unable to serialize variant: ");
            return null;
        }
    }

    /**
     * Maps a {@link OutputPrefixType} prefix type back to a {@link XChaChaVariant} variant.
     * Used internally during deserialization.
     */
    public static XChaChaVariant outputPrefixTypeToVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Ordinal 1 maps to TINK, ordinals 2 and 4 both map to CRUNCHY, and ordinal 3 maps to RAW.
        // Any other ordinal throws. A null prefix type throws NullPointerException here.
        int ordinal = prefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return XChaChaVariant.RAW;
                }
                if (ordinal != 4) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b());
                }
            }
            // Both ordinals 2 and 4 reach this line. Serializing CRUNCHY always writes
            // OutputPrefixType.CRUNCHY, so a key parsed from ordinal 4 comes back under a
            // different prefix type when serialized again.
            return XChaChaVariant.CRUNCHY;
        }
        return XChaChaVariant.TINK;
    }
}
