/*
 * Saves one task photo into the default Realm, inserting it or replacing the stored object that
 * has the same primary key.
 */
package ge.contele.contelege.repository.local.task.photo

import ge.contele.contelege.newmodels.TaskPhotoDB

import io.realm.Realm

class UpdateTaskPhotoRepository : TaskPhotoLocal.Update {

    override fun updateTaskPhoto(taskPhoto: TaskPhotoDB): Boolean {
        // use closes this Realm instance once the transaction ends, even if it throws.
        Realm.getDefaultInstance()?.use {
            it.executeTransaction {
                it.copyToRealmOrUpdate(taskPhoto)
            }
        }
        // The result is true whenever the write returns without throwing.
        return true
    }

    object Values {
        const val ID = "id"
    }
}
