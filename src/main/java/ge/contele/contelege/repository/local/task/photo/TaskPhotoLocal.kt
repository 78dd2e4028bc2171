/*
 * Groups the task photo storage contracts by operation, so each repository implements only the one
 * it needs. Comment and Save default the status to UNSAVED, so callers that omit a status store
 * the photo as unsaved.
 */
package ge.contele.contelege.repository.local.task.photo

import ge.contele.contelege.newmodels.TaskPhotoDB

object TaskPhotoLocal {
    interface Comment {
        fun saveComment(id: String?, status: String = TaskPhotoDB.TaskPhotoStatus.UNSAVED.toString(), comment: String?): String?
    }

    interface Save {
        fun savePhoto(taskId: String?, image: String, status: String = TaskPhotoDB.TaskPhotoStatus.UNSAVED.toString(), comment: String?): String?
    }

    interface Update {
        fun updateTaskPhoto(taskPhoto: TaskPhotoDB): Boolean
    }

    interface Remove {
        fun removeTaskPhoto(id: String): Boolean
    }

    interface Load {
        fun loadTaskPhotoById(id: String): TaskPhotoDB?
        fun loadTaskPhotos(): List<TaskPhotoDB>
    }
}
