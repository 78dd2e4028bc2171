/*
 * Sends one locally stored task photo to the backend and brings the local database in line with
 * the result. upload loads the photo and its task, then picks a request by photo status: an
 * unsaved photo with no server id is posted, an unsaved photo with an id is put, and a deleted
 * photo is deleted remotely and then removed locally. Every outcome ends in onUpdated with the
 * task or onFailed, sent to the listener captured when the request began. After a successful post
 * or put, the photo is reloaded so that a deletion marked during the request is not overwritten.
 */
package ge.contele.contelege.interactor.task

import com.crashlytics.android.Crashlytics
import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.task.delete.DeleteTaskPhotoData
import ge.contele.contelege.entity.api.task.delete.error.DeleteTaskPhotoError
import ge.contele.contelege.entity.api.task.post.PostTaskPhoto
import ge.contele.contelege.entity.api.task.post.PostTaskPhotoData
import ge.contele.contelege.entity.api.task.post.error.PostTaskPhotoError
import ge.contele.contelege.entity.api.task.put.PutTaskPhoto
import ge.contele.contelege.entity.api.task.put.PutTaskPhotoData
import ge.contele.contelege.entity.api.task.put.error.PutTaskPhotoError
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.newmodels.TaskPhotoDB
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.task.TaskPhotoAPI
import ge.contele.contelege.repository.local.task.TaskLocal
import ge.contele.contelege.repository.local.task.photo.TaskPhotoLocal

/**
 * Remote post, put and delete each come from their own repository, and local load, update and
 * remove likewise.
 */
class UploadTaskPhotoInteractor(
    private val postApiRepository: TaskPhotoAPI.Post,
    private val putApiRepository: TaskPhotoAPI.Put,
    private val deleteApiRepository: TaskPhotoAPI.Delete,
    private val loadTaskPhotoRepository: TaskPhotoLocal.Load,
    private val loadTaskRepository: TaskLocal.Load,
    private val saveTaskPhotoRepository: TaskPhotoLocal.Update,
    private val removeTaskPhotoRepository: TaskPhotoLocal.Remove
) : TaskInteractor.PhotoUpload {

    /**
     * A single field shared by every call: each upload replaces it, and each request captures the
     * listener current when it starts so its result goes to its own caller.
     */
    private var listener: TaskInteractor.OnPhotoUpdate? = null

    override fun upload(taskPhotoId: String, listener: TaskInteractor.OnPhotoUpdate) {
        // Set before any check, so even an early failure leaves this listener as the one later
        // requests capture.
        this.listener = listener
        val taskPhoto = loadTaskPhotoRepository.loadTaskPhotoById(taskPhotoId)
        if (taskPhoto == null) {
            listener.onFailed()
            return
        }
        val task = loadTaskRepository.loadTaskById(taskPhoto.taskId)
        // A photo can only be synced once its task has a server id. This also catches a missing
        // task, in which case the logged local id is null.
        if (task?.objectId == null) {
            Crashlytics.logException(Exception(String.format("Task of photo not uploaded yet (%s)", task?.localId)))
            listener.onFailed()
            return
        }
        // Statuses are compared as strings. Any other status, such as SAVED, matches no branch,
        // and then the listener is never called.
        when (taskPhoto.status) {
            TaskPhotoDB.TaskPhotoStatus.UNSAVED.toString() -> {
                // A null objectId means the backend has no copy yet, so the photo is created;
                // otherwise the existing server record is changed.
                if (taskPhoto.objectId == null)
                    save(taskPhoto, task)
                else
                    update(taskPhoto, task)
            }
            TaskPhotoDB.TaskPhotoStatus.DELETED.toString() -> delete(taskPhoto, task)
        }
    }

    /**
     * Rereads the stored row by id and returns true only when its status is now DELETED; a missing
     * row gives false.
     */
    private fun checkIfCurrentTaskPhotoWasChangedDuringSaveProcess(taskPhoto: TaskPhotoDB): Boolean {
        val currentTaskPhoto = loadTaskPhotoRepository.loadTaskPhotoById(taskPhoto.id)
        if (currentTaskPhoto?.status == TaskPhotoDB.TaskPhotoStatus.DELETED.toString()) {
            // if task photo was marked as deleted during the save process we don't have to update
            // local db object
            return true
        }
        return false
    }

    private fun update(taskPhoto: TaskPhotoDB, task: Task) {
        val listener = this.listener
        // Only the comment goes into the update body.
        val putTaskPhoto = PutTaskPhoto(taskPhoto.comment)
        putApiRepository.putTaskPhoto(
            taskPhoto.objectId,
            putTaskPhoto,
            object : Listener<PutTaskPhotoData, PutTaskPhotoError>,
                Connectivity.InternetNotFound {
                override fun onResult(data: PutTaskPhotoData?) {
                    taskPhoto.status = TaskPhotoDB.TaskPhotoStatus.SAVED.toString()
                    taskPhoto.objectId = data?.id
                    // update mark and objectId
                    if (checkIfCurrentTaskPhotoWasChangedDuringSaveProcess(taskPhoto)) {
                        // The photo was marked deleted while the request ran, so the SAVED result
                        // is not written and the stored DELETED status stays in place.
                        listener?.onFailed()
                        return
                    }
                    // Stores SAVED and the server id, so a later upload of this photo matches no
                    // status branch and does nothing.
                    saveTaskPhotoRepository.updateTaskPhoto(taskPhoto)
                    listener?.onUpdated(task)
                }

                override fun onFailure(throwable: Throwable?) {
                    // The local row is left untouched, so the photo stays UNSAVED.
                    Crashlytics.logException(throwable)
                    listener?.onFailed()
                }

                override fun onError(error: PutTaskPhotoError?) {
                    // A null error logs a Throwable with a null message.
                    Crashlytics.logException(Throwable(error?.getMessage()))
                    listener?.onFailed()
                }

                override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                    // Not logged; the photo keeps its status, as with the other failures.
                    listener?.onFailed()
                }
            })
    }

    private fun save(taskPhoto: TaskPhotoDB, task: Task) {
        val listener = this.listener
        val postTaskPhoto: PostTaskPhoto
        try {
            // Any exception while building the request body ends the save with onFailed before a
            // network call is made.
            postTaskPhoto = PostTaskPhoto.toPostTaskPhoto(taskPhoto)
        } catch (e: Exception) {
            listener?.onFailed()
            return
        }

        postApiRepository.postTaskPhoto(
            postTaskPhoto,
            object : Listener<PostTaskPhotoData, PostTaskPhotoError>,
                Connectivity.InternetNotFound {
                override fun onResult(data: PostTaskPhotoData?) {
                    taskPhoto.status = TaskPhotoDB.TaskPhotoStatus.SAVED.toString()
                    taskPhoto.objectId = data?.id
                    // update mark and objectId
                    if (checkIfCurrentTaskPhotoWasChangedDuringSaveProcess(taskPhoto)) {
                        listener?.onFailed()
                        return
                    }
                    saveTaskPhotoRepository.updateTaskPhoto(taskPhoto)
                    // Fires only after the local row has been updated.
                    listener?.onUpdated(task)
                }

                override fun onFailure(throwable: Throwable?) {
                    Crashlytics.logException(throwable)
                    listener?.onFailed()
                }

                override fun onError(error: PostTaskPhotoError?) {
                    Crashlytics.logException(Throwable(error?.getMessage()))
                    listener?.onFailed()
                }

                override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                    listener?.onFailed()
                }
            })
    }

    private fun delete(taskPhoto: TaskPhotoDB, task: Task) {
        val listener = this.listener
        if (task.objectId == null || taskPhoto.objectId == null) {
            // if task or task photo was not uploaded on backend,
            // it is enough to remove the local item
            removeTaskPhotoRepository.removeTaskPhoto(taskPhoto.id)
            // Reported as onUpdated with no network call, the same way as a successful remote
            // delete.
            listener?.onUpdated(task)
            return
        }
        // The server delete uses both server ids. The local row is removed only on success, so
        // after any failure the DELETED row remains for another attempt through upload.
        deleteApiRepository.deleteTaskPhoto(
            task.objectId,
            taskPhoto.objectId,
            object : Listener<DeleteTaskPhotoData, DeleteTaskPhotoError>, Connectivity.InternetNotFound {
                override fun onResult(data: DeleteTaskPhotoData?) {
                    removeTaskPhotoRepository.removeTaskPhoto(taskPhoto.id)
                    listener?.onUpdated(task)
                }

                override fun onFailure(throwable: Throwable?) {
                    Crashlytics.logException(throwable)
                    listener?.onFailed()
                }

                override fun onError(error: DeleteTaskPhotoError?) {
                    Crashlytics.logException(Throwable(error?.getMessage()))
                    // The error message is logged, and the DELETED row stays in the local
                    // database.
                    listener?.onFailed()
                }

                override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                    // No log is written, and the local row stays marked DELETED.
                    listener?.onFailed()
                }
            }
        )
    }
}
