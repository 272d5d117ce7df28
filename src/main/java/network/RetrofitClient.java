package network;

import android.os.Handler;
import android.os.Looper;

import config.ServerConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit client. It starts on the licence server; setBaseUrl points it elsewhere
 * until reset.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private Retrofit retrofit;

    private RetrofitClient() {
        reset();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public void setBaseUrl(String url, int type) {
        retrofit = build(ServerConfig.resolve(url));
    }

    public void reset() {
        retrofit = build(ServerConfig.getLicenseBaseUrl());
    }

    /**
     * A Retrofit on that base URL whose answers come back on the main thread.
     */
    public static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
