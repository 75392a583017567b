package com.airbnb.lottie.parser.moshi;

import com.google.protobuf.nano.MessageNano;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Request body converter of MatrixConverterFactory: a MessageNano written as its proto bytes.
 */
public final class a_2<T extends MessageNano> implements Converter<T, RequestBody> {
    public static final MediaType c_4 = MediaType.get("application/x-protobuf");

    public final Class<T> type;

    public a_2(Class<T> type) {
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MessageNano.toByteArray(value), c_4);
    }
}
