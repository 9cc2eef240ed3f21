package ir.galrarix.nazif.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.galrarix.nazif.GlobalData;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for APIService. The base URL is GlobalData.BaseURL as it is at call
 * time; the instance is cached and rebuilt when BaseURL changes. BaseURL must end with "/".
 * Callbacks run on the main thread, as Retrofit does on a device (off a device it would run them
 * on OkHttp's thread).
 */
public class APIClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static OkHttpClient okHttpClient;

    /**
     * Plain lenient Gson: fields without @Expose are read too (several models have none).
     */
    public static synchronized Retrofit getClient(Context context) {
        String baseUrl = GlobalData.BaseURL;
        // BaseURL must not be null, as it is dereferenced here.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // One OkHttpClient is kept across rebuilds, so its connection pool and threads are
            // shared.
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            Gson gson = new GsonBuilder().setLenient().create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // callbacks on the main thread, as Retrofit does on Android
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            // Set only after a successful build: Retrofit's baseUrl throws when the URL lacks a
            // trailing "/", and the cache then keeps the previous instance.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
