package ge.contele.contelege.ui.screen.task

import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView
import ge.contele.contelege.newmodels.Task

import java.util.Date

/**
 * Contract class for interaction of Task List Activity withing it's {@link Presentation} class
 */
object TasksList {
    /**
     * Implemented by the task list screen. getDate supplies the day currently selected there.
     */
    interface View : PresenterView {
        /**
         * Getting date for request
         *
         * @return Date object for request
         */
        fun getDate(): Date?

        /**
         * Updating views class content
         *
         * @param tasks:     List<Task> - Tasks for adapter
         */
        fun updateUi(tasks: List<Task>?)

        /**
         * Showing common message
         *
         * @param message:   Int - String resource id
         */
        fun showMessage(message: Int)
    }


    /**
     * loadTasks hands back tasks for a date directly. getTasks returns nothing, so the screen
     * takes its result through View.updateUi.
     */
    interface Presentation : PresenterActions<View> {
        /**
         * Loading tasks
         *
         * @param date:   Date - Date for loading
         * @return List<Task> Tasks for date
         */
        fun loadTasks(date: Date): List<Task>?

        /**
         * Requesting for tasks
         *
         * @param date:   Date - Date for loading
         */
        fun getTasks(date: Date)
    }
}
