/*
 * Deletes one task photo by id from the default Realm and reports whether a matching row was
 * found.
 */
package ge.contele.contelege.repository.local.task.photo

import ge.contele.contelege.newmodels.TaskPhotoDB

import io.realm.Realm

class RemoveTaskPhotoRepository : TaskPhotoLocal.Remove {
    object Values {
        const val ID: String = "id"
    }

    override fun removeTaskPhoto(id: String): Boolean {
        Realm.getDefaultInstance().use { database ->
            val realmTaskPhotoDB: TaskPhotoDB? = database
                    .where(TaskPhotoDB::class.java)
                    ?.equalTo(Values.ID, id)
                    ?.findFirst()

            realmTaskPhotoDB?.let {
                // The delete runs in a transaction because Realm allows writes only inside one;
                // true is returned once the transaction completes.
                database.executeTransaction {
                    realmTaskPhotoDB.deleteFromRealm()
                }

                return true
            }
        }

        // No photo has this id, so nothing was deleted.
        return false
    }
}
