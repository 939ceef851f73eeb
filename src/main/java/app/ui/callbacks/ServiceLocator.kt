package app.ui.callbacks

import app.network.FarmApi
import app.network.WeatherApi
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's service clients. The backend and weather addresses are the settings
 * `farmer.backend.url` and `farmer.weather.url` (system properties), by default the addresses of
 * the live services. FarmApi names the live backend's absolute URLs: the client sends them to the
 * backend setting.
 */
object ServiceLocator {
    private const val LIVE_BACKEND = "https://www.cropportal.example/api/"
    /**
     * Read on each access, so setting the property later changes where later requests go.
     */
    val backendUrl: String get() = System.getProperty("farmer.backend.url", LIVE_BACKEND)
    val weatherUrl: String get() = System.getProperty("farmer.weather.url", "https://api.openweathermap.org")

    private var farmApi: FarmApi? = null

    var weatherApi: WeatherApi? = null

    @JvmStatic
    fun getFarmApi(): FarmApi {
        // Built on first use and kept; backend changes reach it through the interceptor, which
        // reads backendUrl per request.
        if (farmApi == null) {
            farmApi = retrofit(backendUrl).create(FarmApi::class.java)
        }
        return farmApi!!
    }

    /** OkHttp with the logging interceptor, the RxJava3 call adapter and the Gson converter. */
    fun retrofit(baseUrl: String): Retrofit {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // OkHttp takes 0 as no timeout, so reads and writes never time out; connecting gives up
        // after 180 s.
        val client = OkHttpClient.Builder().connectTimeout(180L, TimeUnit.SECONDS)
            .readTimeout(0L, TimeUnit.SECONDS).writeTimeout(0L, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val url = chain.request().url.toString()
                // A URL under LIVE_BACKEND, say LIVE_BACKEND + "farms/", goes to backendUrl +
                // "farms/"; any other URL goes unchanged.
                chain.proceed(if (url.startsWith(LIVE_BACKEND)) chain.request().newBuilder()
                    .url(backendUrl + url.removePrefix(LIVE_BACKEND)).build() else chain.request())
            }
            .addInterceptor(logging).build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    }
}
