package ge.contele.contelege.entity.api.task.delete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing of the answer is read; a successful response is the confirmation.
 */
data class DeleteTaskPhotoData(
        @Expose
        @SerializedName("id")
        val id: String? = null
) : Serializable
