package app.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellenex.arc.fleetarceld.model.entity.User;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The session with the carrier's server: the Retrofit client, the access token from the last login
 * (sent as a Bearer Authorization header) and the signed-in user, whose stored credentials are used
 * to log in again. The server's base URL is the "eld.server.url" system property, read once when
 * this class loads.
 */
public class ApiSession {

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static Gson serializer = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    public static String token;

    public static User user;

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("eld.server.url", "http://localhost:8080/"))
            .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                if (token != null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }).build())
            .addConverterFactory(GsonConverterFactory.create(serializer))
            .build();
}
