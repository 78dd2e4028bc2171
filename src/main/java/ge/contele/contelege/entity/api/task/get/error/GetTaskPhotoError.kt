/*
 * Replaces the default API error's message with the localized api_get_task_photo_error string,
 * resolved through the held Context.
 */
package ge.contele.contelege.entity.api.task.get.error

import android.content.Context
import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class GetTaskPhotoError(private val context: Context) : APIError.DefaultError() {

    override fun getMessage(): String? {
        return context.getString(R.string.api_get_task_photo_error)
    }

}
