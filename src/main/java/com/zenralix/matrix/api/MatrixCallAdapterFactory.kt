/*
 * Chooses MatrixCallAdapter for service methods declared as Call<MatrixResponse<S>> with S a
 * MessageNano subtype. Any other return type gets null, so Retrofit tries the next registered
 * factory.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class MatrixCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java != CallAdapter.Factory.getRawType(returnType)) {
            return null
        }
        if (returnType !is ParameterizedType) {
            return null
        }

        // For Call<MatrixResponse<LoginReply>>, internalType is MatrixResponse<LoginReply>; a bare
        // MatrixResponse is not a ParameterizedType and is rejected.
        val internalType =
            CallAdapter.Factory.getParameterUpperBound(0, returnType)
        if (internalType !is ParameterizedType) {
            return null
        }
        if (!MatrixResponse::class.java.isAssignableFrom(CallAdapter.Factory.getRawType(internalType))) {
            return null
        }

        if (!MessageNano::class.java
                .isAssignableFrom(CallAdapter.Factory.getRawType(CallAdapter.Factory.getParameterUpperBound(0, internalType)))
        ) {
            return null
        }
        // Only the raw class of the type argument is kept, since MatrixCall creates instances of
        // it by reflection.
        val successType =
            CallAdapter.Factory.getRawType(CallAdapter.Factory.getParameterUpperBound(0, internalType)) as Class<MessageNano>
        return MatrixCallAdapter(successType)
    }
}
