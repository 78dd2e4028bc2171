/*
 * Gson-mapped page of Pois entries; page and perPage may be missing and are nullable, while data
 * is declared non-null.
 */
package ge.contele.contelege.entity.api.poi.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ge.contele.contelege._refactor.vo.Pois
import java.io.Serializable

data class GetPoiData(
        @Expose
        @SerializedName("page")
    val page: Int?,

        @Expose
        @SerializedName("perPage")
    val perPage: Int?,

        @Expose
        @SerializedName("data")
    val data: List<Pois>

): Serializable
