/*
 * Holds one refund as parsed by Gson, with every field nullable, and converts it through toORM
 * into the _refactor.vo.Refund object. toORM copies ids, value, both type fields, description, poi
 * and task ids, state and user, and parses the three timestamp strings as UTC. clientId, photoUrl,
 * photoBase64, currency, fixed, dateBackup, script, status and paymentDate are not carried over.
 */
package ge.contele.contelege.entity.api.refund.get

import android.annotation.SuppressLint
import com.crashlytics.android.Crashlytics
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.TimeZone

data class Refund(
    @SerializedName("id") @Expose val id:String? = null,
    @SerializedName("clientId") @Expose val clientId:String? = null,
    @SerializedName("value") @Expose val value:Double? = null,
    @SerializedName("date") @Expose val date:String? = null,
    @SerializedName("state") @Expose val state:String? = null,
    @SerializedName("photoUrl") @Expose val photoUrl:String? = null,
    @SerializedName("photoBase64") @Expose val photoBase64:String? = null,
    @SerializedName("type") @Expose val type:String? = null,
    @SerializedName("localId") @Expose val localId:String? = null,
    @SerializedName("userId") @Expose val userId:String? = null,
    @SerializedName("createdAt") @Expose val createdAt:String? = null,
    @SerializedName("updatedAt") @Expose val updatedAt:String? = null,
    @SerializedName("fixed") @Expose val fixed:String? = null,
    @SerializedName("dateBackup") @Expose val dateBackup:String? = null,
    @SerializedName("script") @Expose val script: Any? = null,
    @SerializedName("status") @Expose val status: Any? = null,
    @SerializedName("currency") @Expose val currency:String? = null,
    @SerializedName("paymentDate") @Expose val paymentDate: Any? = null,
    @SerializedName("refundType") @Expose val refundType:String? = null,
    @SerializedName("description") @Expose val description:String? = null,
    @SerializedName("taskId") @Expose val taskId:String? = null,
    @SerializedName("poiId") @Expose val poiId:String? = null
): Serializable {

    // Builds the vo.Refund field by field. A parse failure inside the try block does not stop the
    // conversion, so the returned object can lack some dates.
    @SuppressLint("SimpleDateFormat")
    fun toORM(): ge.contele.contelege._refactor.vo.Refund? {
        // A refund without value yields no object at all, even if id and other fields are present,
        // so callers must handle a null result.
        if(this.value == null) return null


        val refund = ge.contele.contelege._refactor.vo.Refund()
        refund.setId(this.id)
        refund.setLocalId(this.localId)
        refund.setValue(this.value)
        refund.`realmSet$refundType`(this.refundType)
        refund.setDescription(this.description)
        refund.setPoiId(this.poiId)
        refund.setTaskId(this.taskId)
        try {
            // The trailing Z is literal text, so the format's zone is set to UTC explicitly. One
            // try covers all three dates: a failure logs and leaves any later dates unset.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = TimeZone.getTimeZone("UTC")
            // The text must match the pattern exactly. A timestamp without the .SSS millisecond
            // part throws a ParseException here, which leaves date, createdAt and updatedAt all
            // unset.
            refund.`realmSet$date`(format.parse(this.date))
            refund.setCreatedAt(format.parse(this.createdAt))
            refund.setUpdatedAt(format.parse(this.updatedAt))
        }
        catch (e: Exception){
            Crashlytics.logException(e)
        }

        // These are set after the try block, so they are copied even when date parsing failed.
        refund.setState(this.state)
        refund.setType(this.type)
        refund.setUserId(this.userId)

        return refund
    }
}
