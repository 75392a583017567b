/*
 * Turns a nano protobuf message into a Retrofit request body.
 */
package app.bytebuffer;

import com.google.protobuf.nano.MessageNano;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Request body converter of MatrixConverterFactory: a MessageNano written as its proto bytes.
 */
public final class ProtoRequestBodyConverter<T extends MessageNano> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/x-protobuf");

    public final Class<T> type;

    public ProtoRequestBodyConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) {
        // The body holds the message's serialized bytes, sent with content type
        // application/x-protobuf.
        return RequestBody.create(MessageNano.toByteArray(value), MEDIA_TYPE);
    }
}
