/*
 * Holds one task record as it is read from or written to JSON with Gson, together with a few flags
 * kept on the device. Every constructor property carries both @Expose and @SerializedName. A Gson
 * instance that skips unexposed fields therefore still maps each property, and it uses the
 * annotated key rather than the Kotlin name. Check-in and check-out positions use the Fix type and
 * the place uses Pois. Free-form payloads stay as an org.json JSONObject (data) or a Gson
 * JsonElement (poiJson).
 */
package ge.contele.contelege.entity.api.task.get

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ge.contele.contelege._refactor.vo.Fix
import ge.contele.contelege._refactor.vo.Pois
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

/**
 * Several JSON keys differ from the property names: poiId reads "poiId2", time reads "datetime",
 * objectId reads "id", and checkinPosition and checkoutPosition read "checkinLocation" and
 * "checkoutLocation". Renaming a property leaves the wire format unchanged, but editing an
 * annotation changes it. Only dirty, localId and sync are var. Equals, hashCode and copy cover
 * every constructor property, so changing one of those three after the instance is put into a
 * hash-based set or map changes its hash. The defaults order = 0 and companyCar = false apply when
 * Kotlin code calls the constructor without those arguments.
 */
data class GetTask(@Expose @SerializedName("createdAt") val createdAt: Date?,
                   @Expose @SerializedName("updatedAt") val updatedAt: Date?,
                   @Expose @SerializedName("datetime") val time: Date?,
                   @Expose @SerializedName("userId") val userId: String?,
                   @Expose @SerializedName("poiId2") val poiId: String,
                   @Expose @SerializedName("creatorId") val creatorId: String?,
                   @Expose @SerializedName("checkinTime") val checkinTime: Date?,
                   @Expose @SerializedName("checkoutTime") val checkoutTime: Date?,
                   @Expose @SerializedName("refusedAt") val refusedAt: Date,
                   @Expose @SerializedName("dateFormat") val dateFormat: String?,
                   @Expose @SerializedName("id") val objectId: String?,
                   @Expose @SerializedName("origin") val origin: String?,
                   @Expose @SerializedName("withTime") val withTime: Boolean,
                   @Expose @SerializedName("observation") val observation: String?,
                   @Expose @SerializedName("comments") val comments: String?,
                   @Expose @SerializedName("photos") val photos: String,
                   @Expose @SerializedName("status") val status: String,
                   @Expose @SerializedName("os") val os: String?,
                   @Expose @SerializedName("foreignOs") val foreignOs: String?,
                   @Expose @SerializedName("order") val order: Int = 0,
                   @Expose @SerializedName("checkinLocation") val checkinPosition: Fix?,
                   @Expose @SerializedName("checkoutLocation") val checkoutPosition: Fix?,
                   @Expose @SerializedName("signature") val signature: String?,
                   @Expose @SerializedName("responsibleSignature") val responsibleSignature: String?,
                   @Expose @SerializedName("signatureDocument") val signatureDocument: String?,
                   @Expose @SerializedName("data") val data: JSONObject?,
                   @Expose @SerializedName("poi") val poi: Pois?,
                   @Expose @SerializedName("clientId") val clientId: String?,
                   @Expose @SerializedName("justifyRefusal") val justifyRefusal: String,
                   @Expose @SerializedName("dirty") var dirty: Boolean,
                   @Expose @SerializedName("received") val received: Boolean,
                   @Expose @SerializedName("read") val read: Boolean,
                   @Expose @SerializedName("rescheduled") val rescheduled: Boolean,
                   @Expose @SerializedName("poiJson") val poiJson: JsonElement?,
                   @Expose @SerializedName("localId") var localId: String,
                   @Expose @SerializedName("sync") var sync: Boolean,
                   @Expose @SerializedName("checkinState") val checkinState: String?,
                   @Expose @SerializedName("checkoutState") val checkoutState: String?,
                   @Expose @SerializedName("checkoutExtra") val checkoutExtra: String?,
                   @Expose @SerializedName("checkinExtra") val checkinExtra: String?,
                   @Expose @SerializedName("photosDownloaded") val photosDownloaded: Boolean,
                   @Expose @SerializedName("forms") val forms: List<String>?,
                   @Expose @SerializedName("timezone") val timezone: String?,
                   @Expose @SerializedName("isNew") val isNew: Boolean,
                   @Expose @SerializedName("isTimeChanged") val isTimeChanged: Boolean,
                   @Expose @SerializedName("checkoutByNotification") val checkoutByNotification: Boolean,
                   @Expose @SerializedName("isLateAlarmRaised") val isLateAlarmRaised: Boolean,
                   @Expose @SerializedName("companyCar") val companyCar: Boolean = false
) : Serializable
