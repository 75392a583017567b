/*
 * Receives named field values for encoding. Each add overload takes one field and returns a
 * context for chaining the next call, and any of them may throw IOException when writing fails.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Contains fields and their values to be encoded. */
public interface FieldEncoderContext {
    @NonNull
    FieldEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException;

    @NonNull
    FieldEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException;

    @NonNull
    FieldEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException;

    /**
     * The Object overload accepts null values.
     */
    @NonNull
    FieldEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException;
}
