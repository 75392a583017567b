package matrix;

import android.content.Context;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.api.MatrixResponse;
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

    /** Timing and HTTP status of one sendMessage call. */
    public static final class HttpMetrics {
        public long startTime;
        public long endTime;
        public int httpCode;
    }

    /**
     * POSTs a protobuf request to the app's server and reads its HttpProtoResponse envelope: the
     * envelope's status, and on status 0 its data parsed as responseClass.
     */
    public static <T extends MessageNano> MatrixResponse<T> sendMessage(Context context, String url, MessageNano request, Class<T> responseClass, HttpMetrics metrics) throws IOException {
        metrics.startTime = System.currentTimeMillis();
        Pair<Integer, byte[]> reply = postRequest(url, null, "application/x-protobuf", MessageNano.toByteArray(request), null);
        metrics.endTime = System.currentTimeMillis();
        metrics.httpCode = reply.first;
        MatrixResponse<T> response = new MatrixResponse<>();
        response.setCode(reply.first);
        if (reply.first == 200) {
            MatrixProto.HttpProtoResponse envelope = MessageNano.mergeFrom(new MatrixProto.HttpProtoResponse(), reply.second);
            response.setStatus(envelope.status);
            response.setMessage(envelope.error);
            if (envelope.status == 0) {
                try {
                    response.setData(MessageNano.mergeFrom(responseClass.newInstance(), envelope.data));
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }
        }
        return response;
    }

    /** POSTs the body and answers (HTTP status, response body). */
    public static Pair<Integer, byte[]> postRequest(String url, Map<String, String> headers, String contentType, byte[] body, Object unused) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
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
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        response.write(buffer, 0, n);
                    }
                }
            }
            return new Pair<>(code, response.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
