/*
 * Stores the notification response for DataStore as raw protobuf nano bytes, with reads and writes
 * on the IO dispatcher. DataStore calls readFrom to load the file and uses defaultValue when no
 * file exists yet. Failures to parse surface as CorruptionException.
 */
package com.renrera.alertness.frozen.api.content

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.notification.nano.RecallProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object RecallResponseSerializer : Serializer<RecallProto.NotificationResponse> {
    override val defaultValue: RecallProto.NotificationResponse
        get() = RecallProto.NotificationResponse().apply {
            notifications = emptyArray<RecallProto.NotificationInfo>()
            displayedIds = emptyArray()
            ttl = 0L
        }

    override suspend fun readFrom(input: InputStream): RecallProto.NotificationResponse {
        return withContext(Dispatchers.IO) {
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Drains the stream in 10240-byte chunks because parseFrom takes the whole message
                // as one byte array.
                val buffer = ByteArray(1024 * 10)
                var length: Int
                // read returns -1 at the end of the stream, which ends the loop.
                while (input.read(buffer).also { length = it } > 0) {
                    byteArrayOutputStream.write(buffer, 0, length)
                }
                return@withContext RecallProto.NotificationResponse.parseFrom(byteArrayOutputStream.toByteArray())
            } catch (e: InvalidProtocolBufferNanoException) {
                throw CorruptionException(" Cannot read proto.", e)
            }
        }
    }

    override suspend fun writeTo(t: RecallProto.NotificationResponse, output: OutputStream) {
        withContext(Dispatchers.IO) {
            try {
                output.write(MessageNano.toByteArray(t))
                output.flush()
            } catch (e: IOException) {
                // A failed write is reported as CorruptionException too.
                throw CorruptionException(" Cannot write.", e)
            }
        }
    }
}
