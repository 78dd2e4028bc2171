/*
 * Gson model of an updated task photo, holding its server id, local id, owning task, URL, comment
 * and timestamps.
 */
package ge.contele.contelege.entity.api.task.put

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * createdAt and updatedAt stay raw strings and are not parsed into dates here.
 */
data class PutTaskPhotoData(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("comment")
    val comment: String,
    @Expose
    @SerializedName("taskId")
    val taskId: String,
    @Expose
    @SerializedName("localId")
    val localId: String,
    @Expose
    @SerializedName("url")
    val url: String,
    @Expose
    @SerializedName("createdAt")
    val createdAt: String,
    @Expose
    @SerializedName("updatedAt")
    val updatedAt: String
) : Serializable
