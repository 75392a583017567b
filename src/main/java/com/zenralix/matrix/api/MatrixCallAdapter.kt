/*
 * Retrofit call adapter that wraps each raw call in MatrixCall for the success class picked by
 * MatrixCallAdapterFactory.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class MatrixCallAdapter<S : MessageNano>(private val successClass: Class<S>) : CallAdapter<Any, Any> {

    override fun adapt(call: Call<Any>): Any {
        return MatrixCall(call as Call<HttpProtoResponse>, successClass)
    }

    override fun responseType(): Type {
        // Reports MatrixResponse<successClass> as the body type, which is the type Retrofit uses
        // to look up a response body converter; the owner type is null because MatrixResponse is
        // top-level.
        return object : ParameterizedType {
            override fun getRawType(): Type {
                return MatrixResponse::class.java
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(successClass)
            }
        }
    }
}
