/*
 * Binds the generic client-side API callback to the task photo upload, fixing its data, error and
 * listener types to the photo entities.
 */
package ge.contele.contelege.api.domain.task.put

import android.content.Context

import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.task.put.PutTaskPhotoData
import ge.contele.contelege.entity.api.task.put.error.PutTaskPhotoError
import ge.contele.contelege.repository.api.listener.Listener

import retrofit2.Retrofit

object PutTaskPhotoTreatment {

    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<PutTaskPhotoData, PutTaskPhotoError>) :
            APICallback.ClientTreatment<PutTaskPhotoData, PutTaskPhotoError, Listener<PutTaskPhotoData, PutTaskPhotoError>>(retrofit, listener) {
        /**
         * Builds a fresh error from the stored context on every call, so it never returns null
         * despite the nullable type.
         */
        override fun getError(): PutTaskPhotoError? = PutTaskPhotoError(context)
    }
}
