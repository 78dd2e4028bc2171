/*
 * Carries one page of refunds as parsed by Gson: page number, page size and the refund list, each
 * null when absent from the JSON.
 */
package ge.contele.contelege.entity.api.refund.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRefundsData(
    @SerializedName("page") @Expose val page:Int?,
    @SerializedName("perPage") @Expose val perPage:Int?,
    @SerializedName("refunds") @Expose val refunds: List<Refund>?

): Serializable
