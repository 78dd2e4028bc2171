/*
 * Declares the task and task-photo HTTP endpoints as a Retrofit service interface. Routes and
 * query/path key names are constants, so the annotations and URL placeholders share one spelling.
 * Callers get Methods from a Retrofit instance. Each method only builds a Call; the request is
 * sent when that Call is executed or enqueued.
 */
package ge.contele.contelege.api.domain.task

import ge.contele.contelege.entity.api.task.delete.DeleteTaskPhotoData
import ge.contele.contelege.entity.api.task.get.GetTaskData
import ge.contele.contelege.entity.api.task.get.GetTaskPhotoData
import ge.contele.contelege.entity.api.task.post.PostTaskPhoto
import ge.contele.contelege.entity.api.task.post.PostTaskPhotoData
import ge.contele.contelege.entity.api.task.put.PutTaskPhoto
import ge.contele.contelege.entity.api.task.put.PutTaskPhotoData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

object TaskAPI {

    /**
     * The leading slash makes Retrofit resolve these routes from the host root, ignoring any path
     * in the base URL.
     */
    private const val GET_TASK_PHOTO = "/api/v1/photos/"
    private const val GET_TASKS = "/api/tasks"

    /**
     * Same path as GET_TASK_PHOTO; the two requests differ only by HTTP method.
     */
    private const val POST_TASK_PHOTO = "/api/v1/photos/"

    private const val PUT_TASK_PHOTO = "/api/v1/photos/{${Parameter.PHOTO_ID}}/"

    private const val DELETE_TASK_PHOTO = "/api/v1/photos/{${Parameter.PHOTO_ID}}/"

    object Parameter {
        const val CLIENT_ID = "clientId"
        const val USER_ID = "userId"
        const val NO_RECURRENCES = "noRecurrences"
        const val NOT_STATUS = "notStatus"
        const val SINCE_DATE = "sinceDate"
        const val TO_DATE = "toDate"
        const val PAGE = "page"
        const val PER_PAGE = "perPage"
        const val TIME_ZONE = "timezone"
        const val TASK_ID = "taskId"
        const val PHOTO_ID = "photoId"
    }

    interface Methods {

        /**
         * Example: taskId "7", perPage 20, page 1 yields
         * /api/v1/photos/?taskId=7&perPage=20&page=1.
         */
        @GET(GET_TASK_PHOTO)
        fun getTaskPhotos(@Query(Parameter.TASK_ID) taskId: String,
                          @Query(Parameter.PER_PAGE) perPage: Int,
                          @Query(Parameter.PAGE) page: Int): Call<GetTaskPhotoData>

        /**
         * All seven query values are non-null types, so every key is always sent. noRecurrences
         * goes out as true or false.
         */
        @GET(GET_TASKS)
        fun getTasks(@Query(Parameter.CLIENT_ID) clientId: String,
                     @Query(Parameter.USER_ID) userId: String,
                     @Query(Parameter.NO_RECURRENCES) noRecurrences: Boolean,
                     @Query(Parameter.NOT_STATUS) notStatus: String,
                     @Query(Parameter.SINCE_DATE) sinceDate: String,
                     @Query(Parameter.TO_DATE) toDate: String,
                     @Query(Parameter.TIME_ZONE) timeZone: String): Call<GetTaskData>

        @POST(POST_TASK_PHOTO)
        fun postTaskPhoto(@Body data: PostTaskPhoto): Call<PostTaskPhotoData>

        @PUT(PUT_TASK_PHOTO)
        fun putTaskPhoto(@Path(Parameter.PHOTO_ID) photoId: String, @Body data: PutTaskPhoto): Call<PutTaskPhotoData>

        /**
         * photoId fills the route while taskId is appended as a query, e.g.
         * /api/v1/photos/42/?taskId=7.
         */
        @DELETE(DELETE_TASK_PHOTO)
        fun deleteTaskPhoto(@Path(Parameter.PHOTO_ID) photoId: String, @Query(Parameter.TASK_ID) taskId: String): Call<DeleteTaskPhotoData>
    }
}
