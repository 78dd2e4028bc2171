/*
 * Reads task photos from the default Realm and hands them out as detached copies. Callers can
 * therefore change them outside a transaction and keep them after the Realm closes.
 * SaveCommentTaskPhotoRepository relies on this when it edits a photo before writing it back.
 */
package ge.contele.contelege.repository.local.task.photo

import ge.contele.contelege.newmodels.TaskPhotoDB

import io.realm.Realm
import io.realm.RealmResults

class LoadTaskPhotoRepository : TaskPhotoLocal.Load {
    object Values {
        const val ID: String = "id"
    }

    override fun loadTaskPhotoById(id: String): TaskPhotoDB? {
        Realm.getDefaultInstance()?.use { database ->
            val realmTaskPhotoDB: TaskPhotoDB? = database
                    .where(TaskPhotoDB::class.java)
                    ?.equalTo(Values.ID, id)
                    ?.findFirst()

            realmTaskPhotoDB?.let {
                // Returns a detached copy. The result is null when no photo has this id or when
                // the Realm could not be obtained.
                return database.copyFromRealm(realmTaskPhotoDB)
            }
        }

        return null
    }

    override fun loadTaskPhotos(): List<TaskPhotoDB> {
        // Stays empty if getDefaultInstance yields null, so the method returns a list in every
        // case.
        var taskPhotoDBCollection: List<TaskPhotoDB> = emptyList()

        Realm.getDefaultInstance()?.use { database ->
            val realmTaskPhotoDBCollection: RealmResults<TaskPhotoDB>? = database
                    .where(TaskPhotoDB::class.java)
                    ?.findAll()

            realmTaskPhotoDBCollection?.let {
                taskPhotoDBCollection = database.copyFromRealm(it)
            }
        }

        return taskPhotoDBCollection
    }
}
