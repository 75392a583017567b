package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Contains a value to be encoded by a {@link TypedEncoder}. */
public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext add(@Nullable String value) throws IOException;

    @NonNull
    ValueEncoderContext add(boolean value) throws IOException;
}
