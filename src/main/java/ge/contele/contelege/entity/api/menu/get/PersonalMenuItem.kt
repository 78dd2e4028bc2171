/*
 * Gson-mapped name and value menu entry that can be converted to the stored item type.
 */
package ge.contele.contelege.entity.api.menu.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PersonalMenuItem(
        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("value")
        val value: String? = null
): Serializable {
    /**
     * Yields null when value is absent; name is copied even when null, so {name: null, value: "x"}
     * still converts.
     */
    fun toORM(): ge.contele.contelege._refactor.vo.PersonalMenuItem? {
        if (value == null) {
            return null
        }

        return ge.contele.contelege._refactor.vo.PersonalMenuItem().apply {
            this.name = this@PersonalMenuItem.name
            this.value = this@PersonalMenuItem.value
        }
    }
}
