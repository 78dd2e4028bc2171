/*
 * Groups the contracts between task interactors and their callers. Each operation interface has a
 * matching callback interface for its results. GetTasks and GetTaskPhotos extend
 * LifeCycleInteractor, while PhotoUpload does not.
 */
package ge.contele.contelege.interactor.task

import ge.contele.contelege.base.interactor.LifeCycleInteractor
import ge.contele.contelege.entity.api.task.get.GetTaskPhoto
import ge.contele.contelege.newmodels.Task

object TaskInteractor {
    interface GetTasks : LifeCycleInteractor {
        fun getTasks(clientId: String, userId: String, noRecurrences: Boolean, notStatus: String, sinceDate: String, toDate: String, listener: OnGetTasks)
    }

    interface OnGetTasks {
        /**
         * Takes no data, because the fetched tasks are written to local storage rather than
         * returned.
         */
        fun onSuccess()
        fun onFailed(throwable: Throwable?)
    }

    interface GetTaskPhotos : LifeCycleInteractor {
        fun getPhotos(taskId: String, listener: OnGetTaskPhotos)
    }

    interface OnGetTaskPhotos {
        /**
         * Receives the photos from all pages combined into one list.
         */
        fun onSuccess(taskPhotos: ArrayList<GetTaskPhoto>)
        fun onFailed(throwable: Throwable?)
    }

    interface PhotoUpload {
        fun upload(taskPhotoId: String, listener: OnPhotoUpdate)
    }

    interface OnPhotoUpdate  {
        /**
         * The task may be null.
         */
        fun onUpdated(task: Task?)
        fun onFailed()
    }
}
