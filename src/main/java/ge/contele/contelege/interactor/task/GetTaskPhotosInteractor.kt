/*
 * Downloads every photo of a task by requesting pages of up to 50 items, starting at page 1, and
 * gathers them into one list before reporting to the caller. Each full page triggers a recursive
 * call for the next page. A shorter page ends the loop and delivers the gathered list. Paging
 * state lives in the instance between requests, and every ending path, whether success or failure,
 * resets it so that the next getPhotos starts from page 1 with an empty list.
 */
package ge.contele.contelege.interactor.task

import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.task.get.GetTaskPhoto
import ge.contele.contelege.entity.api.task.get.GetTaskPhotoData
import ge.contele.contelege.entity.api.task.get.error.GetTaskPhotoError
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.task.TaskPhotoAPI

class GetTaskPhotosInteractor constructor(
        private val getApiRepository: TaskPhotoAPI.Get
) : TaskInteractor.GetTaskPhotos {

    /**
     * Written and read only inside onResult, so its value does not carry over to the next
     * getPhotos call.
     */
    private var couldBeMoreItems: Boolean = true

    /**
     * The 1-based page number sent with the next request, advanced only after a full page.
     */
    private var page: Int = Values.PAGE

    /**
     * Holds photos from all pages received so far, for example 50 + 50 + 20 = 120 when a task has
     * 120 photos.
     */
    private var taskPhotos: ArrayList<GetTaskPhoto> = ArrayList()

    override fun getPhotos(taskId: String, listener: TaskInteractor.OnGetTaskPhotos) {
        getApiRepository.getTaskPhotos(taskId, Values.PER_PAGE, page, object : Listener<GetTaskPhotoData, GetTaskPhotoError>,
                Connectivity.InternetNotFound {
            override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                resetPaging()
                listener.onFailed(exception)
            }

            override fun onResult(data: GetTaskPhotoData?) {
                val photos = data?.photos
                // A missing photo list counts as a failure, and any pages already gathered are
                // discarded.
                if (photos == null) {
                    resetPaging()
                    listener.onFailed(Exception())
                    return
                }
                taskPhotos.addAll(photos)
                // A full page means there may be more photos on the next page
                couldBeMoreItems = photos.size == Values.PER_PAGE
                if (couldBeMoreItems) {
                    page++
                    getPhotos(taskId, listener)
                } else {
                    // The reference is taken before resetPaging replaces the field with a new
                    // list, so the caller receives the filled list. If exactly 50 photos exist, an
                    // extra request returns 0 photos and ends up here.
                    val result = taskPhotos
                    resetPaging()
                    listener.onSuccess(result)
                }
            }

            override fun onFailure(throwable: Throwable?) {
                resetPaging()
                listener.onFailed(throwable)
            }

            override fun onError(error: GetTaskPhotoError?) {
                resetPaging()
                // The API error becomes a Throwable carrying its message, which may be null.
                listener.onFailed(Throwable(error?.getMessage()))
            }

        })
    }

    override fun unregister() {
        getApiRepository.detach()
    }

    /**
     * Assigns a fresh list instead of clearing it, so a list already handed to a listener is not
     * emptied.
     */
    private fun resetPaging() {
        page = Values.PAGE
        taskPhotos = ArrayList()
    }

    object Values {
        const val PAGE: Int = 1
        const val PER_PAGE: Int = 50
    }
}
