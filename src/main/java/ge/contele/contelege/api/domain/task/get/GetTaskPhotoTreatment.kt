/*
 * Supplies the callback for the task-photo list request. It passes the Retrofit instance and
 * listener to APICallback.ClientTreatment and gives that base class a GetTaskPhotoError made from
 * the stored Context.
 */
package ge.contele.contelege.api.domain.task.get

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.task.get.GetTaskPhotoData
import ge.contele.contelege.entity.api.task.get.error.GetTaskPhotoError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object GetTaskPhotoTreatment {
    
    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<in GetTaskPhotoData, in GetTaskPhotoError>) : APICallback.ClientTreatment<GetTaskPhotoData, GetTaskPhotoError, Listener<in GetTaskPhotoData, in GetTaskPhotoError>>(retrofit, listener) {
        
        /**
         * Returns a fresh GetTaskPhotoError on each call and never null, despite the nullable
         * type.
         */
        override fun getError(): GetTaskPhotoError? = GetTaskPhotoError(context)
    }
}
