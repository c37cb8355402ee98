/*
 * Builds the one Retrofit client used to call the server functions and sets up the Parse SDK, with
 * both pointed at the same server address taken from string resources. getConnection creates the
 * Retrofit instance lazily and keeps it in a static field, so the first call fixes the base URL,
 * the converters and the HTTP client for every later caller. initializeParse and getAppId read the
 * same application id resource, so the Retrofit calls and the Parse SDK work against one
 * application.
 */
package com.br.galrorex.mobdrivecliente.model.remote;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.SerializeToJson;
import com.parse.Parse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  classe com as informações para abiguração da API parse
 */
public class ApiTipoUber {

    public static boolean isDev;

    public static Retrofit getConnection() {
        // Initialize interceptor
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Set log level (request line and status only, no bodies with passwords or card data)
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // initialize okhttp3 client
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(0, TimeUnit.SECONDS).readTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .writeTimeout(0, TimeUnit.SECONDS)
                .build();


            if (retrofit == null) {//INICILA OBJETO, POIS É USANDO EM TUDO
                // Retrofit asks converter factories in the order they were added, so the factory
                // built from SerializeToJson's configured Gson handles bodies before the default
                // Gson factory is tried.
                retrofit = new Retrofit.Builder()
                        .baseUrl(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.api_dev_general_two))
                        .addConverterFactory(GsonConverterFactory.create(SerializeToJson.getGson()))
                        .addConverterFactory(GsonConverterFactory.create()) //converter toda rosta pra gson
                        .client(client)
                        .build();
            }
        return retrofit;
    }


    private static Retrofit retrofit = null;

    public static void initializeParse() {
        // Has to run before any Parse SDK call; it turns on the local datastore and passes no
        // client key.
        Parse.initialize(new Parse.Configuration.Builder(TipoUberClienteApplication.getAppContext())
                .applicationId(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.aappid_dev_general)).clientKey(null)
                .enableLocalDataStore()
                .server(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.api_dev_general_two)).build());
    }

    public static String getAppId() {
        return TipoUberClienteApplication.getAppContext().getResources().getString(R.string.aappid_dev_general);
    }

}
