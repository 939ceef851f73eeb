/*
 * Supplies objects on demand through a zero-argument function whose result is chosen by the kind
 * fixed in the constructor. Kind 15 builds the weather service with its own HTTP client and caches
 * it in ServiceLocator.weatherApi. Kinds 6, 8, 18 and 20 each return a new adapter over an empty
 * list. Every other kind goes through resolveService, which always returns
 * ServiceLocator.getFarmApi(). The companion holds one shared instance for each kind from 0 to 28,
 * and callers receive Any? and must cast the result themselves.
 */
package app.ui.callbacks

import app.network.FarmApi
import app.network.WeatherApi
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import okhttp3.OkHttpClient

class ProviderFactory : Function0<Any?> {
    /**
     * The kind picks the invoke branch; values outside those named there fall to the default
     * branch.
     */
    private val kind: Int

    constructor(i: Int) {
        kind = i
    }

    /**
     * Every branch, including those reached through the nested else blocks, returns
     * ServiceLocator.getFarmApi(), so the result does not depend on kind.
     */
    fun resolveService(): FarmApi? {
        return when (kind) {
            0 -> {
                ServiceLocator.getFarmApi()
            }
            1 -> {
                ServiceLocator.getFarmApi()
            }
            2 -> {
                ServiceLocator.getFarmApi()
            }
            3 -> {
                ServiceLocator.getFarmApi()
            }
            4 -> {
                ServiceLocator.getFarmApi()
            }
            5 -> {
                ServiceLocator.getFarmApi()
            }
            else -> {
                when (kind) {
                    7 -> {
                        ServiceLocator.getFarmApi()
                    }
                    9 -> {
                        ServiceLocator.getFarmApi()
                    }
                    10 -> {
                        ServiceLocator.getFarmApi()
                    }
                    11 -> {
                        ServiceLocator.getFarmApi()
                    }
                    12 -> {
                        ServiceLocator.getFarmApi()
                    }
                    13 -> {
                        ServiceLocator.getFarmApi()
                    }
                    14 -> {
                        ServiceLocator.getFarmApi()
                    }
                    else -> {
                        when (kind) {
                            16 -> {
                                ServiceLocator.getFarmApi()
                            }
                            17 -> {
                                ServiceLocator.getFarmApi()
                            }
                            19 -> {
                                ServiceLocator.getFarmApi()
                            }
                            21 -> {
                                ServiceLocator.getFarmApi()
                            }
                            22 -> {
                                ServiceLocator.getFarmApi()
                            }
                            23 -> {
                                ServiceLocator.getFarmApi()
                            }
                            24 -> {
                                ServiceLocator.getFarmApi()
                            }
                            25 -> {
                                ServiceLocator.getFarmApi()
                            }
                            26 -> {
                                ServiceLocator.getFarmApi()
                            }
                            27 -> {
                                ServiceLocator.getFarmApi()
                            }
                            else -> {
                                ServiceLocator.getFarmApi()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The result type is Any? because the branches return different types: a FarmApi, a WeatherApi
     * or one of four adapters.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                resolveService()
            }
            1 -> {
                resolveService()
            }
            2 -> {
                resolveService()
            }
            3 -> {
                resolveService()
            }
            4 -> {
                resolveService()
            }
            5 -> {
                resolveService()
            }
            6 -> {
                // A new adapter is built on every call rather than cached, so each caller gets its
                // own empty list.
                ExpenseAdapter(ArrayList<Any>())
            }
            7 -> {
                resolveService()
            }
            8 -> {
                FarmAlertAdapter(ArrayList())
            }
            9 -> {
                resolveService()
            }
            10 -> {
                resolveService()
            }
            11 -> {
                resolveService()
            }
            12 -> {
                resolveService()
            }
            13 -> {
                resolveService()
            }
            14 -> {
                resolveService()
            }
            15 -> {
                // Builds the weather service once and reuses it afterwards
                if (ServiceLocator.weatherApi == null) {
                    // The build runs only while weatherApi is null; later calls skip straight to
                    // returning the stored instance.
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    // The connect timeout is 180 seconds, while 0 for the read and write timeouts
                    // means OkHttp applies no limit to those phases.
                    clientBuilder.connectTimeout(180L, unit)
                    clientBuilder.readTimeout(0L, unit)
                    clientBuilder.writeTimeout(0L, unit)
                    val loggingInterceptor = HttpLoggingInterceptor()
                    // With level NONE the interceptor passes traffic through without logging it;
                    // raising the level turns on request logs.
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                    clientBuilder.addInterceptor(loggingInterceptor)
                    val httpClient = clientBuilder.build()
                    val retrofitBuilder = Retrofit.Builder()
                    // Retrofit rejects a base URL whose path does not end in '/', so weatherUrl
                    // has to meet that rule or build fails.
                    retrofitBuilder.baseUrl(ServiceLocator.weatherUrl)
                    retrofitBuilder.client(httpClient)
                    // The RxJava 3 call adapter lets WeatherApi methods declare Rx return types,
                    // and the Gson converter maps JSON bodies to objects.
                    val callAdapterFactory = RxJava3CallAdapterFactory.create()
                    retrofitBuilder.addCallAdapterFactory(callAdapterFactory)
                    val gson = Gson()
                    val converterFactory = GsonConverterFactory.create(gson)
                    retrofitBuilder.addConverterFactory(converterFactory)
                    val retrofit = retrofitBuilder.build()
                    ServiceLocator.weatherApi = retrofit.create(WeatherApi::class.java)
                }
                // The !! relies on the assignment just above or on an earlier call having stored
                // the instance.
                ServiceLocator.weatherApi!!
            }
            16 -> {
                resolveService()
            }
            17 -> {
                resolveService()
            }
            18 -> {
                // Like kinds 6 and 8, kinds 18 and 20 create a fresh adapter over an empty list on
                // each call.
                InsuranceInquiryAdapter(ArrayList())
            }
            19 -> {
                resolveService()
            }
            20 -> {
                LoanInquiryAdapter(ArrayList())
            }
            21 -> {
                resolveService()
            }
            22 -> {
                resolveService()
            }
            23 -> {
                resolveService()
            }
            24 -> {
                resolveService()
            }
            25 -> {
                resolveService()
            }
            26 -> {
                resolveService()
            }
            27 -> {
                resolveService()
            }
            else -> {
                // Kind 28 and any kind not listed above end here, returning the same FarmApi as
                // the numbered kinds.
                resolveService()
            }
        }
    }

    companion object {
        @JvmField
        public val providerZero: ProviderFactory = ProviderFactory(0)
        @JvmField
        public val providerOne: ProviderFactory = ProviderFactory(1)
        @JvmField
        public val providerTwo: ProviderFactory = ProviderFactory(2)
        @JvmField
        public val providerThree: ProviderFactory = ProviderFactory(3)
        @JvmField
        public val providerFour: ProviderFactory = ProviderFactory(4)
        @JvmField
        public val providerFive: ProviderFactory = ProviderFactory(5)
        @JvmField
        public val providerSix: ProviderFactory = ProviderFactory(6)
        @JvmField
        public val providerSeven: ProviderFactory = ProviderFactory(7)
        @JvmField
        public val providerEight: ProviderFactory = ProviderFactory(8)
        @JvmField
        public val providerNine: ProviderFactory = ProviderFactory(9)
        @JvmField
        public val providerTen: ProviderFactory = ProviderFactory(10)
        @JvmField
        public val providerEleven: ProviderFactory = ProviderFactory(11)
        @JvmField
        public val providerTwelve: ProviderFactory = ProviderFactory(12)
        @JvmField
        public val providerThirteen: ProviderFactory = ProviderFactory(13)
        @JvmField
        public val providerFourteen: ProviderFactory = ProviderFactory(14)
        @JvmField
        public val providerFifteen: ProviderFactory = ProviderFactory(15)
        @JvmField
        public val providerSixteen: ProviderFactory = ProviderFactory(16)
        @JvmField
        public val providerSeventeen: ProviderFactory = ProviderFactory(17)
        @JvmField
        public val providerEighteen: ProviderFactory = ProviderFactory(18)
        @JvmField
        public val providerNineteen: ProviderFactory = ProviderFactory(19)
        @JvmField
        public val providerTwenty: ProviderFactory = ProviderFactory(20)
        @JvmField
        public val providerTwentyOne: ProviderFactory = ProviderFactory(21)
        @JvmField
        public val providerTwentyTwo: ProviderFactory = ProviderFactory(22)
        @JvmField
        public val providerTwentyThree: ProviderFactory = ProviderFactory(23)
        @JvmField
        public val providerTwentyFour: ProviderFactory = ProviderFactory(24)
        @JvmField
        public val providerTwentyFive: ProviderFactory = ProviderFactory(25)
        @JvmField
        public val providerTwentySix: ProviderFactory = ProviderFactory(26)
        @JvmField
        public val providerTwentySeven: ProviderFactory = ProviderFactory(27)
        /**
         * Kind 28 has no branch of its own in invoke, so it resolves through the default branch to
         * the FarmApi.
         */
        @JvmField
        public val providerTwentyEight: ProviderFactory = ProviderFactory(28)
    }
}
