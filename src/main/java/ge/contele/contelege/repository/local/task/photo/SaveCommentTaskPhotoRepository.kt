/*
 * Updates the comment and status of a stored task photo. It loads a detached copy through the
 * injected loader, changes the fields, and writes the copy back with copyToRealmOrUpdate, which
 * replaces the stored row that has the same primary key.
 */
package ge.contele.contelege.repository.local.task.photo

import ge.contele.contelege.newmodels.TaskPhotoDB

import io.realm.Realm

class SaveCommentTaskPhotoRepository (private val loadTaskPhotoRepository: TaskPhotoLocal.Load) : TaskPhotoLocal.Comment {
    override fun saveComment(id: String?, status: String, comment: String?): String? {
        // A null id yields null, and so does an id with no stored photo.
        if (id == null) {
            return null
        }

        val taskPhotoDB: TaskPhotoDB? = loadTaskPhotoRepository.loadTaskPhotoById(id)
        taskPhotoDB?.let {
            taskPhotoDB.comment = comment
            taskPhotoDB.status = status

            var taskPhotoId: String? = null
            Realm.getDefaultInstance().use { database ->
                database.executeTransaction {
                    // executeTransaction returns nothing, so the stored id is captured into the
                    // outer variable.
                    it.copyToRealmOrUpdate(taskPhotoDB).apply { taskPhotoId = this.id }
                }
            }

            return taskPhotoId
        }

        return null
    }
}
