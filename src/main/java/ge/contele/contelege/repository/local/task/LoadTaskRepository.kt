/*
 * Reads tasks from the default Realm and returns them as Task values through TaskMapper. Each
 * method opens its own Realm instance with use, so the instance is closed on every exit, including
 * the early return from inside let. Rows are detached with copyFromRealm before mapping, because
 * managed objects can no longer be read once their Realm is closed. The lookups by id return the
 * first match or null, and loadTasks returns one day's tasks for the signed-in user.
 */
package ge.contele.contelege.repository.local.task

import ge.contele.contelege._refactor.model.UserModel
import ge.contele.contelege._refactor.vo.User
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.newmodels.TaskDB
import ge.contele.contelege.newmodels.TaskMapper

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

import java.util.Calendar
import java.util.Date

class LoadTaskRepository : TaskLocal.Load {
    /**
     * Field names for TaskDB queries: loadTaskById matches ID, and loadTaskByRemoteId matches
     * OBJECT_ID.
     */
    object Values {
        const val ID: String = "id"
        const val OBJECT_ID: String = "objectId"
    }

    override fun loadTaskById(id: String): Task? {
        Realm.getDefaultInstance()?.use { database ->
            val realmTaskDB: TaskDB? = database.where(TaskDB::class.java)
                    .equalTo(Values.ID, id)
                    .findFirst()

            realmTaskDB?.let {
                val taskDB: TaskDB = database.copyFromRealm(realmTaskDB)
                return TaskMapper.transformTaskDBToTask(taskDB)
            }
        }

        // Reached when no row has this id, or when getDefaultInstance yields null.
        return null
    }

    override fun loadTaskByRemoteId(id: String): Task? {
        Realm.getDefaultInstance()?.use { database ->
            val realmTaskDB: TaskDB? = database.where(TaskDB::class.java)
                    .equalTo(Values.OBJECT_ID, id)
                    .findFirst()

            realmTaskDB?.let {
                val taskDB: TaskDB = database.copyFromRealm(realmTaskDB)
                return TaskMapper.transformTaskDBToTask(taskDB)
            }
        }

        return null
    }

    override fun loadTaskByLocalOrRemoteId(id: String): Task? {
        Realm.getDefaultInstance()?.use { database ->
            val realmTaskDB: TaskDB? = database
                    .where(TaskDB::class.java)
                    .equalTo(Values.ID, id)
                    .or()
                    .equalTo(Values.OBJECT_ID, id)
                    .findFirst()

            realmTaskDB?.let {
                val taskDB: TaskDB = database.copyFromRealm(realmTaskDB)
                return TaskMapper.transformTaskDBToTask(taskDB)
            }
        }

        return null
    }

    override fun loadTasks(date: Date): List<Task>? {
        val currentUser: User? = UserModel.getCurrentUser()
        // Without a signed-in user there is no userId to filter on, so null is returned rather
        // than an empty list.
        if (currentUser == null) {
            return null
        }

        // The window runs from 00:00:00.000 to 23:59:59.999 of the given day in the device's
        // default time zone; between includes both ends.
        val startDate = Calendar.getInstance()
                .apply {
                    // The window starts from the given instant and then resets the time fields, so
                    // any time of that day, such as 15:30, maps to the same window.
                    time = date
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                .time

        val endDate = Calendar.getInstance()
                .apply {
                    time = date
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                .time

        Realm.getDefaultInstance()?.use { database ->
            val realmTaskCollection: RealmResults<TaskDB> = database
                    .where(TaskDB::class.java)
                    .between("time", startDate, endDate)
                    .notEqualTo("status", "apagado")
                    .notEqualTo("status", "cancelado")
                    .equalTo("userId", currentUser.userId)
                    .findAll()
                    .sort(
                            arrayOf("withTime", "time", "order"),
                            arrayOf(Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING)
                    )

            val taskDBCollection: List<TaskDB> = database.copyFromRealm(realmTaskCollection)
            return TaskMapper.transformTaskDBtoTaskCollection(null, taskDBCollection)
        }

        // Reached only when getDefaultInstance yields null, because otherwise the use block
        // returns.
        return null
    }
}
