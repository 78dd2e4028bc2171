/*
 * An API error whose message is the localised refund-posting failure string, read from the given
 * context.
 */
package ge.contele.contelege.entity.api.refund.post.error

import android.content.Context
import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class PostRefundError(private val context: Context) : APIError.DefaultError() {
    override fun getMessage(): String? = context.getString(R.string.api_post_refund_error)
}
