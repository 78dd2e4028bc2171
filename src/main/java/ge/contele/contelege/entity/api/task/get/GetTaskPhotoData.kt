package ge.contele.contelege.entity.api.task.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a task's photos; null when the response has no "photos" key.
 */
data class GetTaskPhotoData(
        @Expose
        @SerializedName("photos")
        val photos: List<GetTaskPhoto>?
) : Serializable
