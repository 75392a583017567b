package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes a value of type T into a context of type C. */
public interface Encoder<T, C> {
    void encode(@NonNull T value, @NonNull C context) throws IOException;
}
