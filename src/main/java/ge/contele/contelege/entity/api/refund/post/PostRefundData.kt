/*
 * Gson model holding the same refund fields as PostRefund, except that the identifier is
 * serialized under the key "id" rather than "localId". When Gson is set to skip fields without
 * @Expose, every field here is still included, since each one carries that annotation.
 */
package ge.contele.contelege.entity.api.refund.post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PostRefundData(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("value")
    val value: Double? = null,
    @Expose
    @SerializedName("date")
    val date: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("userId")
    val userId: String? = null,
    @Expose
    @SerializedName("refundType")
    val refundType: String? = null,
    @Expose
    @SerializedName("description")
    val description: String? = null,
    @Expose
    @SerializedName("taskId")
    val taskId: String? = null,
    @Expose
    @SerializedName("poiId")
    val poiId: String? = null
) : Serializable
