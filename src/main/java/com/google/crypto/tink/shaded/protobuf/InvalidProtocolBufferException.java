package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/** Bytes that do not parse as the expected message. */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
