package coil.util;

import com.google.zxing.datamatrix.encoder.DataMatrixLookAhead;
import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixConverterFactory;
import com.zenralix.matrix.api.MatrixOkHttpClient;

import retrofit2.Retrofit;

/** Stand-in for an R8-merged class holding zxing DataMatrix helpers (datamatrix.encoder.X12Encoder, coil.bridge.CoilBridge) and the app's Retrofit builder. */
public class b_2 {
    /** A Retrofit for the app's server at baseUrl: proto bodies, MatrixResponse results, the shared OkHttp client. */
    public static Retrofit F(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(MatrixOkHttpClient.INSTANCE.getClient())
            .addConverterFactory(new MatrixConverterFactory())
            .addCallAdapterFactory(new MatrixCallAdapterFactory()).build();
    }

    /** The encodation mode to use from startpos on, by zxing's look-ahead test. */
    public static int B(String msg, int startpos, int currentMode) {
        return DataMatrixLookAhead.lookAheadTest(msg, startpos, currentMode);
    }

    /** Rejects a character the current encodation cannot encode. */
    public static void v(char c) {
        String hex = Integer.toHexString(c);
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + "0000".substring(hex.length()) + hex + ')');
    }
}
