/*
 * Gson-mapped menu response; the JSON "fields" array may be absent, so the list is nullable.
 */
package ge.contele.contelege.entity.api.menu.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetMenusData(
        @Expose
        @SerializedName("fields")
    val fields: List<PersonalMenuItem>?
): Serializable
