/*
 * Builds the upload body for a task photo from a stored TaskPhotoDB record. Gson writes only the
 * exposed fields, under the listed names. The companion reuses the record's stored content when it
 * has any. Otherwise it reads the image file at the record's path and encodes it as Base64 JPEG.
 */
package ge.contele.contelege.entity.api.task.post

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ge.contele.contelege.newmodels.TaskPhotoDB
import ge.contele.contelege.repository.image.GetQualityImageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.Serializable

data class PostTaskPhoto(@Expose @SerializedName("comment") val comment: String? = null,
                         @Expose @SerializedName("taskId") val taskId: String? = null,
                         @Expose @SerializedName("localId") val localId: String? = null,
                         @Expose @SerializedName("content") val content: String? = null) : Serializable {

    companion object {

        fun toPostTaskPhoto(data: TaskPhotoDB): PostTaskPhoto {
            var content = ""
            // Stored content is sent as it is, so the file is neither read nor compressed again.
            if (data.content != null) {
                content = data.content!!
            } else {
                val file = File(data.path)
                if (file.canRead()) {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    val baos = ByteArrayOutputStream()
                    // If the file can't be read or decoded, content stays an empty string rather
                    // than null.
                    if (bitmap != null) {
                        // JPEG quality comes from the repository at call time, so changing that
                        // setting affects later uploads.
                        val quality = (GetQualityImageRepository()).getQuality()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                        content = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    }
                }
            }
            // This throws if the record has no task. localId carries the record's own id.
            return PostTaskPhoto(comment = data.comment, taskId = data.task!!.objectId, localId = data.id, content = content)
        }
    }

}
