/*
 * Sends POST requests over HttpURLConnection and, for protobuf calls, unwraps the reply.
 * postRequest does the raw exchange and returns status and body; sendMessage serializes a nano
 * message, times the call into HttpMetrics, parses the HttpProtoResponse envelope and merges its
 * data bytes into a new instance of the requested class; sendMessageWithMetrics turns every
 * exception into an HttpResponse with status -1.
 */
package matrix;

import android.content.Context;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.nano.MatrixProto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Plain HTTP calls for the tracker and ad reports. */
public final class MatrixHttp {

    /** POSTs the body and answers (HTTP status, response body). */
    public static Pair<Integer, byte[]> postRequest(String url, Map<String, String> headers, String contentType, byte[] body, Object unused) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each give up after 30 seconds with a timeout exception.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The output stream is closed before the status is read, so the whole body is sent
            // first.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // For status 400 and above the body comes from getErrorStream, since getInputStream
            // throws for such codes; the error stream can be null, hence the check below, which
            // then leaves an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        response.write(buffer, 0, n);
                    }
                }
            }
            return new Pair<>(code, response.toByteArray());
        } finally {
            // Runs on both the normal return and any exception, releasing the connection.
            connection.disconnect();
        }
    }

    /** A protobuf call's answer: the server's status (-1 when the call failed), its message and its error text. */
    public static final class HttpResponse {
        public int status = -1;
        public MessageNano data;
        public String error;
    }

    /** Timing and HTTP status of one sendMessage call. */
    public static final class HttpMetrics {
        public long startTime;
        public long endTime;
        public int httpCode;
    }

    /**
     * POSTs the message as protobuf; the server answers a MatrixProto.HttpProtoResponse whose data
     * is a message of the given class. A transport failure throws.
     */
    public static HttpResponse sendMessage(Context context, String url, MessageNano message, Class<? extends MessageNano> type, HttpMetrics metrics) throws IOException {
        HttpResponse response = new HttpResponse();
        metrics.startTime = System.currentTimeMillis();
        Pair<Integer, byte[]> result = postRequest(url, null, "application/x-protobuf", MessageNano.toByteArray(message), null);
        metrics.endTime = System.currentTimeMillis();
        metrics.httpCode = result.first;
        // Any status other than 200, such as 204, leaves status at -1 and data null, with error
        // set to "HTTP 204".
        if (result.first != 200) {
            response.error = "HTTP " + result.first;
            return response;
        }
        // A malformed envelope throws InvalidProtocolBufferNanoException, an IOException, out of
        // this method.
        MatrixProto.HttpProtoResponse envelope = MatrixProto.HttpProtoResponse.parseFrom(result.second);
        response.status = envelope.status;
        response.error = envelope.error;
        if (envelope.data != null) {
            try {
                // getDeclaredConstructor needs a no-argument constructor on the class; if there is
                // none or it cannot be called, the reflective exception is rethrown as an
                // IOException.
                response.data = MessageNano.mergeFrom(type.getDeclaredConstructor().newInstance(), envelope.data);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        return response;
    }

    /** sendMessage, with any failure answered as status -1 and its message. */
    public static HttpResponse sendMessageWithMetrics(Context context, String url, MessageNano message, Class<? extends MessageNano> type) {
        try {
            return sendMessage(context, url, message, type, new HttpMetrics());
        } catch (Exception e) {
            HttpResponse response = new HttpResponse();
            response.error = String.valueOf(e.getMessage());
            return response;
        }
    }
}
