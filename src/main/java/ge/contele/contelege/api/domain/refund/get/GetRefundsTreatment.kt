/*
 * Supplies the callback for the refunds-list request. It passes the Retrofit instance and listener
 * to APICallback.ClientTreatment and gives that base class a GetRefundsError built from the stored
 * Context.
 */
package ge.contele.contelege.api.domain.refund.get

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.refund.get.GetRefundsData
import ge.contele.contelege.entity.api.refund.get.error.GetRefundsError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object GetRefundsTreatment {
    
    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<in GetRefundsData, in GetRefundsError>) : APICallback.ClientTreatment<GetRefundsData, GetRefundsError, Listener<in GetRefundsData, in GetRefundsError>>(retrofit, listener) {
        
        /**
         * Builds a new, non-null error on each call. The Context is kept as a field only for this.
         */
        override fun getError(): GetRefundsError? = GetRefundsError(context)
    }
}
