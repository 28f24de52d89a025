package carwash.sd.com.washifywash.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import carwash.sd.com.washifywash.WashifyWashApplication;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * When this Java system property holds a URL (e.g. "http://127.0.0.1:41234"), every request goes to its scheme,
     * host and port instead, with its own path kept: the absolute QA URL of API included. Read at each request.
     */
    public static final String API_URL_PROPERTY = "washify.api.url";

    /** The preference Repository.setApiMode writes (Repository.PREF_IS_PROD_API_MODE), in the same file. */
    private static final String PREF_IS_PROD_API_MODE = "is_prod_api_mode";

    private static final Map<String, API> apis = new ConcurrentHashMap<>();

    /** The backend API: production, or stage when the app was switched to the QA mode. */
    public static API getApiNoToken() {
        String baseUrl = isProdApiMode() ? API.BASE_URL_PROD : API.BASE_URL_STAGE;
        return apis.computeIfAbsent(baseUrl, APIClient::create);
    }

    private static boolean isProdApiMode() {
        Context context = WashifyWashApplication.Companion.getApplicationContext();
        return context.getSharedPreferences((String) null, Context.MODE_PRIVATE).getBoolean(PREF_IS_PROD_API_MODE, true);
    }

    private static API create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(APIClient::redirect)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(API.class);
    }

    private static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String override = System.getProperty(API_URL_PROPERTY);
        if (override != null) {
            HttpUrl target = HttpUrl.get(override);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
