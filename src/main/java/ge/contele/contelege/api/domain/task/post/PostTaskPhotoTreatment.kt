/*
 * Supplies the callback for uploading a task photo. It passes the Retrofit instance and listener
 * to APICallback.ClientTreatment and gives that base class a PostTaskPhotoError made from the
 * Context held here.
 */
package ge.contele.contelege.api.domain.task.post

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.task.post.PostTaskPhotoData
import ge.contele.contelege.entity.api.task.post.error.PostTaskPhotoError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object PostTaskPhotoTreatment {

    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<in PostTaskPhotoData, in PostTaskPhotoError>) : APICallback.ClientTreatment<PostTaskPhotoData, PostTaskPhotoError, Listener<in PostTaskPhotoData, in PostTaskPhotoError>>(retrofit, listener) {

        /**
         * Creates a new PostTaskPhotoError on each call and never returns null, even though the
         * type allows it.
         */
        override fun getError(): PostTaskPhotoError? = PostTaskPhotoError(context)
    }
}
