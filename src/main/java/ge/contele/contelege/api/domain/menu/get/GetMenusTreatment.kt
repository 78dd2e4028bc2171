/*
 * Binds the shared callback to menu requests, so listener calls are typed with GetMenusData and
 * GetMenusError.
 */
package ge.contele.contelege.api.domain.menu.get

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.menu.get.GetMenusData
import ge.contele.contelege.entity.api.menu.get.error.GetMenusError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object GetMenusTreatment {

    class Callback(
        private val context: Context,
        retrofit: Retrofit,
        listener: Listener<in GetMenusData, in GetMenusError>
    ) : APICallback.ClientTreatment<GetMenusData, GetMenusError, Listener<in GetMenusData, in GetMenusError>>(
        retrofit,
        listener
    ) {
        /**
         * Each call builds a fresh GetMenusError, so the status code and body set on one response
         * never carry over to another.
         */
        override fun getError(): GetMenusError = GetMenusError(context)
    }
}
