/*
 * Requests one page of a task's photos from the authorized task API and hands the outcome to a
 * Listener through GetTaskPhotoTreatment's asynchronous callback.
 */
package ge.contele.contelege.repository.api.task

import android.content.Context
import ge.contele.contelege.api.domain.task.get.GetTaskPhotoTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.task.get.GetTaskPhotoData
import ge.contele.contelege.entity.api.task.get.error.GetTaskPhotoError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository

class GetTaskPhotosRepository(val context: Context) : Repository.API<GetTaskPhotoData, GetTaskPhotoError, Listener<GetTaskPhotoData, GetTaskPhotoError>>(), TaskPhotoAPI.Get {

    override fun getTaskPhotos(taskId: String, perPage: Int, page: Int, listener: Listener<GetTaskPhotoData, GetTaskPhotoError>) {

        // The listener is registered before the token is read, so it stays added even when the
        // request stops for lack of a token.
        addListener(listener)

        val token = UserInfoRepository().getToken()
        if (token == null) {
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply {
            // perPage and page are not checked here, so zero or negative values go to the server
            // as they are.
            call = api.getTaskPhotos(taskId, perPage, page)
        }.run {
            // If call is null, nothing is enqueued and the listener hears nothing more from this
            // request.
            call?.apply { enqueue(GetTaskPhotoTreatment.Callback(context, retrofit, listener)) }
        }

    }
}
