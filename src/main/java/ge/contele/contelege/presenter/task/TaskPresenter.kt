/*
 * Fetches one day's tasks for the current user and client through the interactor. When the
 * interactor reports success, it reads that day's tasks back from the local store and passes them
 * to the view. When it fails, it shows an error message instead.
 */
package ge.contele.contelege.presenter.task

import ge.contele.contelege.R
import ge.contele.contelege._refactor.lib.DateUtils
import ge.contele.contelege._refactor.model.ClientModel
import ge.contele.contelege._refactor.model.UserModel
import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.interactor.task.TaskInteractor
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.repository.local.task.TaskLocal
import ge.contele.contelege.ui.screen.task.TasksList
import java.util.Date

class TaskPresenter(private val loadTaskRepository: TaskLocal.Load,
                    private val getTasksInteractor: TaskInteractor.GetTasks) : Presenter<TasksList.View>(), TasksList.Presentation {

    override fun getTasks(date: Date) {
        val user = UserModel.getCurrentUser()
        val client = ClientModel.getClient()
        // With no current user or no client, nothing is requested and the view is never updated.
        if (user == null) return
        if (client == null) return
        // The window runs from the start to the end of the given day, with both ends sent as UTC
        // ISO strings.
        val dateGte = DateUtils.getDateAsUTCISOString(DateUtils.startOfDay(date))
        val dateLte = DateUtils.getDateAsUTCISOString(DateUtils.endOfDay(date))

        getTasksInteractor.getTasks(client.id,
                userId = user.userId,
                noRecurrences = true,
                notStatus = Task.TaskStatus.DELETED.toString(),
                sinceDate = dateGte,
                toDate = dateLte,
                listener = object : TaskInteractor.OnGetTasks {
                    override fun onSuccess() {
                        // The list shown comes from local storage for the same date, not from the
                        // response.
                        val tasks = loadTaskRepository.loadTasks(date)
                        view?.updateUi(tasks)
                    }

                    override fun onFailed(throwable: Throwable?) {
                        view?.showMessage(R.string.api_get_tasks_error)
                    }

                })
    }

    /**
     * Reads the local store directly, without any network request.
     */
    override fun loadTasks(date: Date): List<Task>? = loadTaskRepository.loadTasks(date)
}
