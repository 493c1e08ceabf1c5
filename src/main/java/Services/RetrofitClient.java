package Services;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance every controller uses. BASE_URL is the backend address (it must end
 * in "/"); the instance is cached and built again when BASE_URL has changed.
 */
public class RetrofitClient {

    public static String BASE_URL = "http://app-service.example/api/";

    private static Retrofit retrofit = null;
    private static String retrofitUrl = null;

    public static Retrofit getClient() {
        // The cached instance keeps the address it was built with, so a changed BASE_URL forces a
        // rebuild. retrofitUrl starts null, so the first call always builds.
        if (retrofit == null || !BASE_URL.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks run on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    })
                    .build();
            // Recorded only after build succeeds, so a BASE_URL that Retrofit rejects is tried
            // again on the next call.
            retrofitUrl = BASE_URL;
        }
        return retrofit;
    }
}
