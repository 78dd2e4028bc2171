/*
 * Adapts the shared callback to poi requests, typing listener results as GetPoiData and errors as
 * GetPoiError.
 */
package ge.contele.contelege.api.domain.poi.get

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.poi.get.GetPoiData
import ge.contele.contelege.entity.api.poi.get.error.GetPoiError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object GetPoisTreatment {

    class Callback(
        private val context: Context,
        retrofit: Retrofit,
        listener: Listener<in GetPoiData, in GetPoiError>
    ) : APICallback.ClientTreatment<GetPoiData, GetPoiError, Listener<in GetPoiData, in GetPoiError>>(
        retrofit,
        listener
    ) {
        /**
         * Built anew from the stored context for each error response, so Base can fill in the
         * code, raw response and body.
         */
        override fun getError(): GetPoiError = GetPoiError(context)
    }

}
