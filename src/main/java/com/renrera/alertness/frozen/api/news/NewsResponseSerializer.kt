/*
 * Converts NewsResponse messages to and from the bytes of the DataStore file, doing both on the IO
 * dispatcher. Reading buffers the whole stream before parsing, and both unparseable bytes and
 * write failures surface as CorruptionException.
 */
package com.renrera.alertness.frozen.api.news

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.news.nano.NewsProto.NewsInfo
import com.zenralix.news.nano.NewsProto.NewsResponse
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NewsResponseSerializer : Serializer<NewsResponse> {
    /**
     * DataStore uses this value when no file exists yet; each access returns a new, freshly
     * constructed NewsResponse.
     */
    override val defaultValue: NewsResponse
        get() {
            NewsResponse().apply {
                news = emptyArray<NewsInfo>()
                displayedIds = LongArray(0)
                ttl = 0
                notificationStyleCharacterLimit = NewsResponse.NotificationStyleCharacterLimitEntry.emptyArray()
            }
            return NewsResponse()
        }

    override suspend fun readFrom(input: InputStream): NewsResponse {
        return withContext(Dispatchers.IO) {
            try {
                // Make sure that we read the given inputstream completely.
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(10240)
                // Copies in 10240-byte chunks until read returns -1; a 25000-byte file takes reads
                // of 10240, 10240 and 4520 bytes, then ends.
                while (input.read(buffer).also { length ->
                        if (length > 0) {
                            byteArrayOutputStream.write(buffer, 0, length)
                        }
                    } > 0) {
                }
                NewsResponse.parseFrom(byteArrayOutputStream.toByteArray())
            } catch (exception: InvalidProtocolBufferNanoException) {
                // Only parse errors are converted here; an IOException thrown by read propagates
                // unchanged.
                throw CorruptionException(" Cannot read proto.", exception)
            }
        }
    }

    override suspend fun writeTo(t: NewsResponse, output: OutputStream) {
        withContext(Dispatchers.IO) {
            try {
                output.write(MessageNano.toByteArray(t))
                // Flushes so that no encoded bytes stay buffered in output once writeTo returns.
                output.flush()
            } catch (exception: IOException) {
                throw CorruptionException(" Cannot write.", exception)
            }
        }
    }
}
