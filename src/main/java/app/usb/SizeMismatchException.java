package app.usb;

import java.io.IOException;

/** The document's reported byte count disagreed with what actually came off the stream. */
public final class SizeMismatchException extends IOException {
    /**
     * This is an IOException subclass, so a catch for it must come before any IOException catch.
     */
    public SizeMismatchException(String message) {
        super(message);
    }
}
