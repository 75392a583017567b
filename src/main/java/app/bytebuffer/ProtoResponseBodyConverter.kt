package app.bytebuffer

import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Response body converter of MatrixConverterFactory: every body is the server's envelope; the
 * inner message (of [successClass]) is parsed later from its data by EnqueueCallback.
 */
class ProtoResponseBodyConverter(val successClass: Class<MessageNano>) : Converter<ResponseBody, HttpProtoResponse> {
    override fun convert(value: ResponseBody): HttpProtoResponse = value.use {
        MessageNano.mergeFrom(HttpProtoResponse(), it.bytes())
    }
}
