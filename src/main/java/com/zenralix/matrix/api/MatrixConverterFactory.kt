/*
 * Supplies protobuf converters for Retrofit: request bodies whose type is a MessageNano subtype,
 * and response bodies declared as MatrixResponse<S> with S a MessageNano subtype. Each method
 * returns null otherwise, so other registered factories get a chance.
 */
package com.zenralix.matrix.api

import app.bytebuffer.ProtoRequestBodyConverter
import app.bytebuffer.ProtoResponseBodyConverter
import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class MatrixConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (!MessageNano::class.java
                .isAssignableFrom(Converter.Factory.getRawType(type))
        ) {
            return null
        }
        val successType = Converter.Factory.getRawType(type) as Class<MessageNano>
        return ProtoRequestBodyConverter(successType)
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // A bare MatrixResponse passes this raw-type check, so the ParameterizedType check below
        // still rejects it before its argument is read.
        if (!MatrixResponse::class.java.isAssignableFrom(Converter.Factory.getRawType(type))) {
            return null
        }
        if (type !is ParameterizedType) {
            return null
        }

        if (!MessageNano::class.java
                .isAssignableFrom(Converter.Factory.getRawType(Converter.Factory.getParameterUpperBound(0, type)))
        ) {
            return null
        }

        // For MatrixResponse<UserInfo> the converter gets the UserInfo class, not MatrixResponse.
        val successType = Converter.Factory.getRawType(Converter.Factory.getParameterUpperBound(0, type)) as Class<MessageNano>
        return ProtoResponseBodyConverter(successType)
    }
}
