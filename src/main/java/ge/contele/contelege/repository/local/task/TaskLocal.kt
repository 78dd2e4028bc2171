/*
 * Declares the read contract for stored tasks, grouped under TaskLocal and implemented by
 * LoadTaskRepository.
 */
package ge.contele.contelege.repository.local.task

import ge.contele.contelege.newmodels.Task

import java.util.Date

object TaskLocal {
    interface Load {
        fun loadTaskById(id: String): Task?
        fun loadTaskByRemoteId(id: String): Task?
        fun loadTaskByLocalOrRemoteId(id: String): Task?
        fun loadTasks(date: Date): List<Task>?
    }
}
