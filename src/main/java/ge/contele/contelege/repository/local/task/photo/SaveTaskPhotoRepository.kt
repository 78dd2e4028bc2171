/*
 * Creates a task photo linked to a task that the injected task loader finds by id, and stores it
 * in the default Realm. The returned id is read from the object that copyToRealmOrUpdate stores. A
 * null taskId returns null before anything is written.
 */
package ge.contele.contelege.repository.local.task.photo

import ge.contele.contelege.ConteleGEApplication
import ge.contele.contelege.newmodels.TaskMapper
import ge.contele.contelege.newmodels.TaskPhotoDB
import ge.contele.contelege.repository.local.task.TaskLocal

import io.realm.Realm

class SaveTaskPhotoRepository (private val loadTaskRepository: TaskLocal.Load) : TaskPhotoLocal.Save {
    object Values {
        const val ID: String = "id"
    }

    override fun savePhoto(taskId: String?, image: String, status: String, comment: String?): String? {
        if (taskId == null) {
            return null
        }

        val taskPhotoDB = TaskPhotoDB()
        val task = loadTaskRepository.loadTaskById(taskId)
        taskPhotoDB.apply {
            this.status = status
            // The link uses the loaded task's localId, not the taskId argument. If no task has
            // that id, task is null and so is this field.
            this.taskId = task?.localId
            this.task = TaskMapper.transformTaskToTaskDB(ConteleGEApplication.getContext(), task)
            this.path = image
            this.comment = comment
        }

        var taskPhotoId: String? = null
        Realm.getDefaultInstance().use { database ->
            database.executeTransaction {
                // As in saveComment, the id is read from the stored object inside the transaction
                // and carried out through a local variable.
                it.copyToRealmOrUpdate(taskPhotoDB).apply { taskPhotoId = this.id }
            }
        }

        return taskPhotoId
    }
}
