/*
 * Declares the task query contract that GetTasksRepository implements; its results arrive only
 * through the Listener.
 */
package ge.contele.contelege.repository.api.task

import ge.contele.contelege.entity.api.task.get.GetTaskData
import ge.contele.contelege.entity.api.task.get.error.GetTasksError
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener

object TaskAPI {

    interface Get : Repository.Behavior {

        /**
         * sinceDate and toDate are plain strings, and nothing between here and the request parses
         * or checks them.
         */
        fun getTasks(clientId: String,
                     userId: String,
                     noRecurrences: Boolean,
                     notStatus: String,
                     sinceDate: String,
                     toDate: String,
                     listener: Listener<GetTaskData, GetTasksError>)

    }

}
