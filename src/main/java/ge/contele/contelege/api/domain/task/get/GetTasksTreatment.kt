/*
 * Supplies the callback for the task-list request. It passes the Retrofit instance and listener to
 * APICallback.ClientTreatment and gives that base class a GetTasksError built from the stored
 * Context.
 */
package ge.contele.contelege.api.domain.task.get

import android.content.Context
import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.entity.api.task.get.GetTaskData
import ge.contele.contelege.entity.api.task.get.error.GetTasksError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Retrofit

object GetTasksTreatment {

    class Callback(private val context: Context,
                   retrofit: Retrofit,
                   listener: Listener<in GetTaskData, in GetTasksError>) : APICallback.ClientTreatment<GetTaskData, GetTasksError, Listener<in GetTaskData, in GetTasksError>>(retrofit, listener) {

        /**
         * Builds a new, non-null GetTasksError on every call. The Context field exists only for
         * this.
         */
        override fun getError(): GetTasksError? = GetTasksError(context)
    }
}
