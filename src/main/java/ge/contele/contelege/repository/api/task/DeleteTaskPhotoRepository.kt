/*
 * Asks the authorized task API to delete one photo of a task and passes the result to a Listener
 * through an asynchronous Retrofit callback. Each call registers the listener, then looks up the
 * token, then enqueues the request, in that order.
 */
package ge.contele.contelege.repository.api.task

import android.content.Context
import ge.contele.contelege.api.domain.task.delete.DeleteTaskPhotoTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.task.delete.DeleteTaskPhotoData
import ge.contele.contelege.entity.api.task.delete.error.DeleteTaskPhotoError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository

class DeleteTaskPhotoRepository(val context: Context) : Repository.API<DeleteTaskPhotoData, DeleteTaskPhotoError, Listener<DeleteTaskPhotoData, DeleteTaskPhotoError>>(), TaskPhotoAPI.Delete {

    override fun deleteTaskPhoto(taskId: String, taskPhotoId: String, listener: Listener<DeleteTaskPhotoData, DeleteTaskPhotoError>) {

        addListener(listener)

        val token = UserInfoRepository().getToken()
        // A missing token ends the call here with TokenNullException, and no request is built.
        if (token == null) {
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply {
            // taskPhotoId goes first and taskId second, the reverse of this method's own parameter
            // order.
            call = api.deleteTaskPhoto(taskPhotoId, taskId)
        }.run {
            call?.apply { enqueue(DeleteTaskPhotoTreatment.Callback(context, retrofit, listener)) }
        }

    }
}
