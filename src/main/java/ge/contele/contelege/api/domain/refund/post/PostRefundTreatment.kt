/*
 * Supplies the callback for the refund-creation request. It passes the Retrofit instance and
 * listener to APICallback.ClientTreatment and gives that base class a PostRefundError built from
 * the stored Context.
 */
package ge.contele.contelege.api.domain.refund.post

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.refund.post.PostRefundData
import ge.contele.contelege.entity.api.refund.post.error.PostRefundError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object PostRefundTreatment {

    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<in PostRefundData, in PostRefundError>) : APICallback.ClientTreatment<PostRefundData, PostRefundError, Listener<in PostRefundData, in PostRefundError>>(retrofit, listener) {

        /**
         * Returns a fresh PostRefundError on each call and never null, even though the type allows
         * null.
         */
        override fun getError(): PostRefundError? = PostRefundError(context)
    }
}
