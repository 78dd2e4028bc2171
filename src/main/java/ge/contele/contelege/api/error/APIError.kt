/*
 * Holds the shapes used for API failures: a base error carrying the HTTP code, error body and raw
 * response, and a mixin that turns an error body into a typed object.
 */
package ge.contele.contelege.api.error

import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

object APIError {

    abstract class DefaultError {
        abstract fun getMessage(): String?

        var code: Int? = null
        var errorBody: ResponseBody? = null
        var raw: Response? = null
    }

    interface SerializeTreatment<T> {

        val retrofit: Retrofit

        fun getClassType(): Class<T>

        /**
         * Asks Retrofit for a body converter for getClassType, passing one empty annotation; the
         * converter is rebuilt on every call.
         */
        fun getConverter(): Converter<ResponseBody, T> =
                retrofit.responseBodyConverter(getClassType(), arrayOf<Annotation>(object : Annotation {}))

        fun getObject(errorBody: ResponseBody): T? =
                getConverter().convert(errorBody)
    }

    interface SpecificTreatment {

        fun getException(): Exception
    }


}
