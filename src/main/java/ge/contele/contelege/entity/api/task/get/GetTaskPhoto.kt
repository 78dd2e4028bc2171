package ge.contele.contelege.entity.api.task.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A stored task photo; url is where its file is downloaded from.
 */
data class GetTaskPhoto(
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("url")
        val url: String,
        @Expose
        @SerializedName("comment")
        val comment: String?
) : Serializable
