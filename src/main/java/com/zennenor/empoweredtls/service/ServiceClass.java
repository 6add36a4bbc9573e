package com.zennenor.empoweredtls.service;

import com.zennenor.empoweredtls.BuildConfig;
import com.zennenor.empoweredtls.utils.StaticValues;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients (Gson) and the base addresses. Every address comes from the system property
 * "empoweredtls.server", for example "http://127.0.0.1:8080/", which must end with "/". Without it
 * SERVER_ADDRESS picks a BuildConfig URL: TESTING gives TEST_URL, DEVELOPMENT gives DEV_URL and
 * anything else SERVER_URL. The clients read the address on every call, so a changed
 * SERVER_ADDRESS applies to the next client made.
 */
public class ServiceClass {

    public static String SERVER_ADDRESS = StaticValues.DEFAULT_SERVER_ADDRESS;
    /**
     * Prefix for static files and Glide paths; it ends with "/".
     */
    public static String BASE_URL = getBaseUrl();

    private static OkHttpClient okHttpClient = new OkHttpClient();

    public static String getBaseUrl() {
        String server = System.getProperty("empoweredtls.server");
        if (server != null) {
            return server;
        }
        switch (SERVER_ADDRESS) {
            case StaticValues.TESTING:
                return BuildConfig.TEST_URL;
            case StaticValues.DEVELOPMENT:
                return BuildConfig.DEV_URL;
            default:
                return BuildConfig.SERVER_URL;
        }
    }

    private static Retrofit getRetrofitClient() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit userBaseUrlRetrofitClient() {
        return getRetrofitClient();
    }

    public static Retrofit courseBaseUrlRetrofitClient() {
        return getRetrofitClient();
    }

    /**
     * Its baseUrl() is also the prefix of media paths.
     */
    public static Retrofit gadgetBaseUrlRetrofitClient() {
        return getRetrofitClient();
    }

    public static Retrofit notificationUrlRetrofitClient() {
        return getRetrofitClient();
    }

    public static Retrofit configurationBaseUrlRetrofitClient() {
        return getRetrofitClient();
    }

    public static Retrofit mastersBaseUrlRetrofitClient() {
        return getRetrofitClient();
    }

    /**
     * Public (no token) file base of the leaderboard pictures.
     */
    public static String getPublicUrl() {
        return getBaseUrl();
    }

    /**
     * Public (no token) file base of the job-aid downloads.
     */
    public static String getPublicUrlSecond() {
        return getBaseUrl();
    }
}
