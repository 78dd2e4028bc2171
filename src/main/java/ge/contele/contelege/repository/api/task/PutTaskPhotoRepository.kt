/*
 * Updates an existing task photo, identified by taskPhotoId, through the authorized task API. It
 * can run asynchronously with a Listener callback, or block and return the response body directly.
 */
package ge.contele.contelege.repository.api.task

import android.content.Context
import ge.contele.contelege.api.domain.task.put.PutTaskPhotoTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.task.put.PutTaskPhoto
import ge.contele.contelege.entity.api.task.put.PutTaskPhotoData
import ge.contele.contelege.entity.api.task.put.error.PutTaskPhotoError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository
import java.io.IOException

class PutTaskPhotoRepository(val context: Context) : Repository.API<PutTaskPhotoData, PutTaskPhotoError, Listener<PutTaskPhotoData, PutTaskPhotoError>>(), TaskPhotoAPI.Put {

    override fun putTaskPhoto(taskPhotoId: String, data: PutTaskPhoto, listener: Listener<PutTaskPhotoData, PutTaskPhotoError>) {

        addListener(listener)

        val token = UserInfoRepository().getToken()
        if (token == null) {
            // With no token, the listener gets TokenNullException and no request is built.
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply {
            call = api.putTaskPhoto(taskPhotoId, data)
        }.run {
            call?.apply { enqueue(PutTaskPhotoTreatment.Callback(context, retrofit, listener)) }
        }

    }

    @Throws(IOException::class)
    override fun putTaskPhoto(taskPhotoId: String, data: PutTaskPhoto): PutTaskPhotoData? {
        // Here a missing token yields null rather than an exception, the same null an unsuccessful
        // response gives.
        val token = UserInfoRepository().getToken() ?: return null
        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply { call = api.putTaskPhoto(taskPhotoId, data) }
        // execute() runs the request on the calling thread and throws IOException on network
        // failure. body() is null when the server answers with a non-success status.
        return call?.let { it.execute().body() }
    }

}
