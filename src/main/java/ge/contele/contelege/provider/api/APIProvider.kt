package ge.contele.contelege.provider.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import ge.contele.contelege._refactor.lib.DateUtils
import ge.contele.contelege.api.headers.Header
import ge.contele.contelege.api.headers.Value
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

/**
 * Builds the Retrofit clients of the Kotlin API interfaces (the Methods of api/domain).
 */
object APIProvider {

    /**
     * The service together with the Retrofit that built it, whose converters read the error bodies.
     */
    class AuthorizedAPI<T>(val api: T, val retrofit: Retrofit)

    private val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                if (json != null && json.isJsonPrimitive) DateUtils.getUTCStringAsDate(json.asString) else null
            })
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ ->
                src?.let { JsonPrimitive(DateUtils.getDateAsUTCString(it)) }
            })
            .excludeFieldsWithoutExposeAnnotation()
            .create()

    /**
     * Every request carries the user agent and the token after the auth scheme. The host is the
     * backend's; the system property backend.url points it elsewhere.
     */
    fun <T> getAuthorizedAPI(service: Class<T>, token: String): AuthorizedAPI<T> {
        val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .header(Header.USER_AGENT.toString(), Value.USER_AGENT.toString())
                            .header(Header.AUTH.toString(), "${Value.AUTH} $token")
                            .build())
                }
                .build()
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://api.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return AuthorizedAPI(retrofit.create(service), retrofit)
    }
}
