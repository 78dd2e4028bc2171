/*
 * Supplies the localized error message for a failed get-refunds request by overriding getMessage
 * with a string resource.
 */
package ge.contele.contelege.entity.api.refund.get.error

import android.content.Context

import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class GetRefundsError(private val context: Context) : APIError.DefaultError() {

    override fun getMessage() = context.getString(R.string.api_get_refunds_error)

}
