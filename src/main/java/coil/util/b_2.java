package coil.util;

import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixConverterFactory;
import com.zenralix.matrix.api.MatrixOkHttpClient;

import retrofit2.Retrofit;

/**
 * Shared helpers reached under this name (subclassed by coil.bridge.CoilBridge).
 */
public class b_2 {

    /**
     * A Retrofit for the app's server at baseUrl: proto bodies, MatrixResponse results, the shared
     * OkHttp client.
     */
    public static Retrofit F(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(MatrixOkHttpClient.INSTANCE.getClient())
            .addConverterFactory(new MatrixConverterFactory())
            .addCallAdapterFactory(new MatrixCallAdapterFactory()).build();
    }
}
