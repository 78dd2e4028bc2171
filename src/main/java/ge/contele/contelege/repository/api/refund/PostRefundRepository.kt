/*
 * Sends a new refund to the authorized refund API and reports the server's answer to a Listener
 * through an asynchronous Retrofit callback, after the same listener-registration and token checks
 * as the refund query.
 */
package ge.contele.contelege.repository.api.refund

import android.content.Context
import ge.contele.contelege.api.domain.refund.post.PostRefundTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.refund.post.PostRefund
import ge.contele.contelege.entity.api.refund.post.PostRefundData
import ge.contele.contelege.entity.api.refund.post.error.PostRefundError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository

class PostRefundRepository(val context: Context) : Repository.API<PostRefundData, PostRefundError, Listener<PostRefundData, PostRefundError>>(), RefundAPI.Post {

    override fun postRefund(refund: PostRefund, listener: Listener<PostRefundData, PostRefundError>) {

        // The listener is added first, so it is registered whether or not the token check below
        // lets the request go ahead.
        addListener(listener)

        val token = UserInfoRepository().getToken()
        if (token == null) {
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.refund.RefundAPI.Methods::class.java, token).apply {
            // The whole PostRefund object becomes the request body; nothing here checks its
            // fields.
            call = api.postRefunds(refund)
        }.run {
            call?.apply { enqueue(PostRefundTreatment.Callback(context, retrofit, listener)) }
        }

    }
}
