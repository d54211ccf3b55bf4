/*
 * Converts between the AES-SIV Variant and the proto OutputPrefixType in both directions, so
 * parameters can be written out and read back. The mapping is not one-to-one: a LEGACY type read
 * and then written again comes back as CRUNCHY.
 */
package aessivserial;

import com.google.crypto.tink.daead.AesSivParameters;

import java.security.GeneralSecurityException;

import proto.OutputPrefixType;

/** Maps AES-SIV variants to output prefix types and back; LEGACY reads as CRUNCHY. */
public final class AesSivVariants {
    public static OutputPrefixType toOutputPrefixType(AesSivParameters.Variant variant) throws GeneralSecurityException {
        // This is an equals chain rather than a switch, and any variant that matches none of the
        // branches, including null, falls through to the exception below.
        if (AesSivParameters.Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        } else if (AesSivParameters.Variant.CRUNCHY.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        } else if (AesSivParameters.Variant.NO_PREFIX.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    public static AesSivParameters.Variant toVariant(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return AesSivParameters.Variant.TINK;
            case LEGACY:
            case CRUNCHY:
                return AesSivParameters.Variant.CRUNCHY;
            case RAW:
                return AesSivParameters.Variant.NO_PREFIX;
            default:
                // Reached for any other prefix type; a null type throws NullPointerException at
                // the switch before it gets here.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.b());
        }
    }
}
