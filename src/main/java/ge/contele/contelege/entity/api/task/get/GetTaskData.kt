package ge.contele.contelege.entity.api.task.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson leaves tasks null when the response has no "tasks" key.
 */
data class GetTaskData(
        @Expose
        @SerializedName("tasks")
        val tasks: List<GetTask>?
) : Serializable
