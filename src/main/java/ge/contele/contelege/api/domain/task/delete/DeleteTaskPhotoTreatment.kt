/*
 * Supplies the callback for deleting a task photo. It passes the Retrofit instance and listener to
 * APICallback.ClientTreatment and gives that base class a DeleteTaskPhotoError made from the
 * Context held here.
 */
package ge.contele.contelege.api.domain.task.delete

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.task.delete.DeleteTaskPhotoData
import ge.contele.contelege.entity.api.task.delete.error.DeleteTaskPhotoError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object DeleteTaskPhotoTreatment {

    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<in DeleteTaskPhotoData, in DeleteTaskPhotoError>) : APICallback.ClientTreatment<DeleteTaskPhotoData, DeleteTaskPhotoError, Listener<in DeleteTaskPhotoData, in DeleteTaskPhotoError>>(retrofit, listener) {

        /**
         * Creates a new, non-null DeleteTaskPhotoError on every call rather than caching one.
         */
        override fun getError(): DeleteTaskPhotoError? = DeleteTaskPhotoError(context)
    }
}
