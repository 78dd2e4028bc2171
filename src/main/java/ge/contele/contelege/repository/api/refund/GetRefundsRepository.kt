/*
 * Fetches one page of a user's refunds from the authorized refund API and reports the outcome to a
 * Listener through an asynchronous Retrofit callback.
 */
package ge.contele.contelege.repository.api.refund

import android.content.Context
import ge.contele.contelege.api.domain.refund.get.GetRefundsTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.refund.get.GetRefundsData
import ge.contele.contelege.entity.api.refund.get.error.GetRefundsError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository

class GetRefundsRepository(val context: Context) : Repository.API<GetRefundsData, GetRefundsError, Listener<GetRefundsData, GetRefundsError>>(), RefundAPI.Get {

    override fun getRefunds(userId: String, perPage: Int, page: Int, listener: Listener<GetRefundsData, GetRefundsError>) {

        // The listener is registered before the token check, so it is added even when no request
        // is ever sent.
        addListener(listener)

        val token = UserInfoRepository().getToken()
        // Without a stored token no request is built, and the listener gets TokenNullException at
        // once, on the calling thread.
        if (token == null) {
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.refund.RefundAPI.Methods::class.java, token).apply {
            call = api.getRefunds(userId, perPage, page)
        }.run {
            // enqueue returns immediately; GetRefundsTreatment.Callback gets the context, retrofit
            // and listener and handles the response later.
            call?.apply { enqueue(GetRefundsTreatment.Callback(context, retrofit, listener)) }
        }

    }
}
