/*
 * Supplies the localized error message for a failed task photo update, replacing the default API
 * error text.
 */
package ge.contele.contelege.entity.api.task.put.error

import android.content.Context
import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class PutTaskPhotoError(private val context: Context) : APIError.DefaultError() {
    override fun getMessage(): String? = context.getString(R.string.api_put_task_photo_error)
}
