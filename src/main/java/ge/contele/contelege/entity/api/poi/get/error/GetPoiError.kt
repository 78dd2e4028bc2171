/*
 * Gives a default API error whose message is read from a string resource through the Context it
 * holds.
 */
package ge.contele.contelege.entity.api.poi.get.error

import android.content.Context
import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class GetPoiError(private val context: Context) : APIError.DefaultError() {
    override fun getMessage(): String? {
        return context.getString(R.string.api_get_task_photo_error)
    }
}
