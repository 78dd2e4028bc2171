/*
 * An API error whose getMessage returns the api_delete_task_photo_error string, read through the
 * given Context.
 */
package ge.contele.contelege.entity.api.task.delete.error

import android.content.Context
import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class DeleteTaskPhotoError(private val context: Context) : APIError.DefaultError() {
    override fun getMessage(): String? = context.getString(R.string.api_delete_task_photo_error)
}
