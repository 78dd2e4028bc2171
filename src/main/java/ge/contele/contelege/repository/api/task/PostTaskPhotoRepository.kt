/*
 * Uploads a task photo through the authorized task API in one of two ways. The asynchronous form
 * reports to a Listener, and the blocking form returns the parsed body directly. Both read the
 * token first and stop if it is missing.
 */
package ge.contele.contelege.repository.api.task

import android.content.Context
import ge.contele.contelege.api.domain.task.post.PostTaskPhotoTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.task.post.PostTaskPhoto
import ge.contele.contelege.entity.api.task.post.PostTaskPhotoData
import ge.contele.contelege.entity.api.task.post.error.PostTaskPhotoError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository
import java.io.IOException

class PostTaskPhotoRepository(val context: Context) : Repository.API<PostTaskPhotoData, PostTaskPhotoError, Listener<PostTaskPhotoData, PostTaskPhotoError>>(), TaskPhotoAPI.Post {

    override fun postTaskPhoto(data: PostTaskPhoto, listener: Listener<PostTaskPhotoData, PostTaskPhotoError>) {

        // Only the asynchronous form registers a listener; the blocking form below does not.
        addListener(listener)

        val token = UserInfoRepository().getToken()
        if (token == null) {
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply {
            call = api.postTaskPhoto(data)
        }.run {
            call?.apply { enqueue(PostTaskPhotoTreatment.Callback(context, retrofit, listener)) }
        }

    }

    @Throws(IOException::class)
    override fun postTaskPhoto(data: PostTaskPhoto): PostTaskPhotoData? {
        // A missing token returns null here instead of raising TokenNullException, so it looks the
        // same as an unsuccessful response.
        val token = UserInfoRepository().getToken() ?: return null
        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply { call = api.postTaskPhoto(data) }
        // execute() blocks the calling thread, so this must run off Android's main thread. body()
        // is null on a non-success status, and network errors are thrown as IOException.
        return call?.let { it.execute().body() }
    }
}
