/*
 * Defines the Gson request body for posting a refund, plus a factory that builds it from the
 * Refund value object. toPostRefund copies every Refund field across unchanged except the date,
 * which it turns into a string through DateUtils. Callers therefore build the body from a Refund
 * rather than filling in fields by hand.
 */
package ge.contele.contelege.entity.api.refund.post

import com.crashlytics.android.Crashlytics
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ge.contele.contelege._refactor.lib.DateUtils
import ge.contele.contelege._refactor.vo.Refund

import java.io.Serializable

/**
 * Every property is nullable with a null default, so any of them can be left unset.
 */
data class PostRefund(
    @Expose
    @SerializedName("localId")
    val localId: String? = null,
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
) : Serializable {
    companion object {
        fun toPostRefund(refund: Refund): PostRefund {
            var date = ""
            try {
                // If the conversion throws, the exception is logged to Crashlytics and the refund
                // is still built with the initial date value instead of failing.
                date = DateUtils.getDateAsUTCString(refund.date)
            } catch (e: Exception) {
                Crashlytics.logException(e)
            }

            return PostRefund(
                localId = refund.localId,
                value = refund.value,
                date = date,
                type = refund.type,
                userId = refund.userId,
                refundType = refund.refundType,
                description = refund.description,
                taskId = refund.taskId,
                poiId = refund.poiId
            )
        }
    }
}
