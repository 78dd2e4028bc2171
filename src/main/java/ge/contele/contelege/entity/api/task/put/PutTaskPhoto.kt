/*
 * Gson request body for updating a task photo, which carries only an optional comment.
 */
package ge.contele.contelege.entity.api.task.put

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PutTaskPhoto(
    @Expose
    @SerializedName("comment")
    val comment: String? = null
) : Serializable
