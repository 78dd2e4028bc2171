/*
 * Models a task photo with its server id, local id, image URL and timestamps as Gson-exposed
 * strings. It is Serializable, so it can be passed whole.
 */
package ge.contele.contelege.entity.api.task.post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Timestamps stay raw strings, and no date parsing happens here.
 */
data class PostTaskPhotoData(@Expose @SerializedName("id") val id: String,
                             @Expose @SerializedName("comment") val comment: String,
                             @Expose @SerializedName("taskId") val taskId: String,
                             @Expose @SerializedName("localId") val localId: String,
                             @Expose @SerializedName("url") val url: String,
                             @Expose @SerializedName("createdAt") val createdAt: String,
                             @Expose @SerializedName("updatedAt") val updatedAt: String) : Serializable
