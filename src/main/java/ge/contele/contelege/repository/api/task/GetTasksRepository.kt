/*
 * Queries the authorized task API for tasks filtered by client, user, recurrence flag, excluded
 * status and a date range, and reports the result to a Listener through an asynchronous callback.
 * The device's time zone ID is added to every request.
 */
package ge.contele.contelege.repository.api.task

import android.content.Context
import ge.contele.contelege.api.domain.task.get.GetTasksTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.task.get.GetTaskData
import ge.contele.contelege.entity.api.task.get.error.GetTasksError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository
import java.util.TimeZone

class GetTasksRepository(val context: Context) : Repository.API<GetTaskData, GetTasksError, Listener<GetTaskData, GetTasksError>>(), TaskAPI.Get {

    override fun getTasks(clientId: String, userId: String, noRecurrences: Boolean, notStatus: String, sinceDate: String, toDate: String, listener: Listener<GetTaskData, GetTasksError>) {

        addListener(listener)

        val token = UserInfoRepository().getToken()
        if (token == null) {
            listener.onFailure(TokenNullException())
            return
        }

        APIProvider.getAuthorizedAPI(ge.contele.contelege.api.domain.task.TaskAPI.Methods::class.java, token).apply {
            // TimeZone.getDefault().id is the device's current zone ID, for example
            // "Europe/Lisbon". It is read on each call, so a zone change on the device affects the
            // next request. The date strings are sent unparsed.
            call = api.getTasks(clientId, userId, noRecurrences, notStatus, sinceDate, toDate, TimeZone.getDefault().id)
        }.run {
            call?.apply { enqueue(GetTasksTreatment.Callback(context, retrofit, listener)) }
        }

    }
}
