/*
 * Builds one Retrofit instance on demand over an OkHttp client with 60-second timeouts, lenient
 * Gson parsing and an RxJava2 call adapter. The client and the Retrofit instance are each created
 * once per ApiClient and then reused.
 */
package aurora.apps.noteapp.ads

import android.content.Context
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    private lateinit var retrofit: Retrofit
    private lateinit var client: OkHttpClient

    private val timeout = 60
    private lateinit var context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Creates the client first if needed, because Retrofit is built around it; later calls return
     * the same instance.
     */
    fun provideRetrofit(): Retrofit? {
        if (!this::client.isInitialized) {
            createClient()
        }
        if (!this::retrofit.isInitialized) {
            // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted
            // names.
            val gson = GsonBuilder().setLenient().create()
            retrofit = Retrofit.Builder()
                .baseUrl(context.baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit
    }

    fun createClient() {
        val httpClient = OkHttpClient().newBuilder()
            .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // Passes every request on unchanged
        httpClient.addInterceptor(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().build())
        })
        client = httpClient.build()
    }

}

/**
 * Ignores its receiver and always returns the same fixed base URL.
 */
fun Context.baseUrl(): String {
    return "https://config-bucket.example"
}
