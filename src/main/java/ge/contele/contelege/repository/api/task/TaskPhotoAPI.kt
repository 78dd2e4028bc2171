/*
 * Declares the task photo contracts. Post and Put each have a Listener form and a blocking form
 * that returns the body or null and may throw IOException, while Delete and Get have only the
 * Listener form. Each of the four repositories in this package implements one of these interfaces.
 */
package ge.contele.contelege.repository.api.task

import ge.contele.contelege.entity.api.task.delete.DeleteTaskPhotoData
import ge.contele.contelege.entity.api.task.delete.error.DeleteTaskPhotoError
import ge.contele.contelege.entity.api.task.get.GetTaskPhotoData
import ge.contele.contelege.entity.api.task.get.error.GetTaskPhotoError
import ge.contele.contelege.entity.api.task.post.PostTaskPhoto
import ge.contele.contelege.entity.api.task.post.PostTaskPhotoData
import ge.contele.contelege.entity.api.task.post.error.PostTaskPhotoError
import ge.contele.contelege.entity.api.task.put.PutTaskPhoto
import ge.contele.contelege.entity.api.task.put.PutTaskPhotoData
import ge.contele.contelege.entity.api.task.put.error.PutTaskPhotoError
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import java.io.IOException

object TaskPhotoAPI {

    interface Post : Repository.Behavior {

        fun postTaskPhoto(data: PostTaskPhoto,
                          listener: Listener<PostTaskPhotoData, PostTaskPhotoError>)

        /**
         * In PostTaskPhotoRepository, this overload does network I/O on the calling thread and
         * returns null when there is no token or no successful body.
         */
        @Throws(IOException::class)
        fun postTaskPhoto(data: PostTaskPhoto): PostTaskPhotoData?

    }

    interface Put : Repository.Behavior {

        fun putTaskPhoto(taskPhotoId: String,
                         data: PutTaskPhoto,
                         listener: Listener<PutTaskPhotoData, PutTaskPhotoError>)

        @Throws(IOException::class)
        fun putTaskPhoto(taskPhotoId: String, data: PutTaskPhoto): PutTaskPhotoData?

    }

    interface Delete : Repository.Behavior {

        fun deleteTaskPhoto(taskId: String,
                            taskPhotoId: String,
                            listener: Listener<DeleteTaskPhotoData, DeleteTaskPhotoError>)

    }

    interface Get : Repository.Behavior {

        /**
         * page and perPage select a slice of the task's photos, and no bounds are enforced before
         * the request.
         */
        fun getTaskPhotos(taskId: String,
                          perPage: Int,
                          page: Int,
                          listener: Listener<GetTaskPhotoData, GetTaskPhotoError>)

    }

}
