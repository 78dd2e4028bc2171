/*
 * Fetches a client's tasks for a date range and merges them into local storage through TaskModel.
 * Each fetched task is matched to a stored copy by its local id, or otherwise by its remote
 * objectId. Tasks whose stored copy is dirty are left untouched. All other tasks are marked as
 * synced and clean, mapped to Task, and saved. The caller is told only whether the merge finished,
 * not what was fetched, so readers must load the tasks from TaskModel afterwards.
 */
package ge.contele.contelege.interactor.task

import ge.contele.contelege._refactor.model.TaskModel
import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.task.get.GetTaskData
import ge.contele.contelege.entity.api.task.get.error.GetTasksError
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.newmodels.TaskMapper
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.task.TaskAPI

class GetTasksInteractor constructor(
        private val getApiRepository: TaskAPI.Get
) : TaskInteractor.GetTasks {

    val taskModel: TaskModel
    val tasks: ArrayList<Task>

    init {
        taskModel = TaskModel()
        tasks = ArrayList()
    }

    override fun getTasks(clientId: String, userId: String, noRecurrences: Boolean, notStatus: String, sinceDate: String, toDate: String, listener: TaskInteractor.OnGetTasks) {
        // All filter arguments are passed to the repository unchanged. The anonymous object
        // receives both the API callbacks and the no-internet callback.
        getApiRepository.getTasks(clientId, userId, noRecurrences, notStatus, sinceDate, toDate, object : Listener<GetTaskData, GetTasksError>,
                Connectivity.InternetNotFound {
            override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                listener.onFailed(exception)
            }

            override fun onResult(data: GetTaskData?) {
                val fetched = data?.tasks
                if (fetched == null) {
                    // A response without a task list is reported as a failure, and nothing is
                    // saved.
                    listener.onFailed(Exception())
                    return
                }
                for(task in fetched) {
                    // A task that already carries a local id is looked up by it. Otherwise the
                    // remote objectId is used, which matches tasks saved earlier.
                    val local: Task? = if(task.localId != null) {
                        taskModel.getByLocalId(task.localId)
                    } else {
                        taskModel.getByRemoteId(task.objectId)
                    }

                    // Keep the local id; locally modified tasks are not overwritten
                    if(local != null) {
                        task.localId = local.localId
                        if(local.dirty) {
                            continue
                        }
                    }
                    // The saved copy is flagged as synced and clean, so later fetches will
                    // overwrite it unless it is edited locally.
                    task.sync = true
                    task.dirty = false

                    val mapped = TaskMapper.transformGetTaskToTask(task)
                    taskModel.save(mapped)
                }

                // Called after every task is processed, including when the list is empty or every
                // task was skipped as dirty.
                listener.onSuccess()
            }

            override fun onFailure(throwable: Throwable?) {
                listener.onFailed(throwable)
            }

            override fun onError(error: GetTasksError?) {
                // The error message, which may be null, is wrapped in a Throwable.
                listener.onFailed(Throwable(error?.getMessage()))
            }

        })
    }

    override fun unregister() {
        getApiRepository.detach()
    }
}
