/*
 * Prepares a photo file. It decodes the file within 800 x 800 limits, rotates it upright from its
 * EXIF orientation tag, re-encodes it as JPEG at the quality GetQualityImageRepository returns,
 * and writes those bytes back over the same file. The resulting bitmap goes to onSuccess. An
 * unreadable file or a failed decode calls onError(null), thrown errors are passed to onError, and
 * a null path yields onError(IllegalArgumentException()).
 */
package ge.contele.contelege.interactor.image

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.support.annotation.UiThread
import ge.contele.contelege._refactor.utils.ImageUtils
import ge.contele.contelege.extesions.decodeToBitmap
import ge.contele.contelege.extesions.doAsyncResult
import ge.contele.contelege.repository.image.GetQualityImageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

class ApplyTreatmentOnImageInteractor: ImageInteractor.Treatment {

    /**
     * NEW_WIDTH and NEW_HEIGHT are the decode limits. Each TAG_ORIENTATION value is an EXIF
     * orientation code paired with its rotation in degrees: 6 needs 90, 8 needs 270 and 3 needs
     * 180.
     */
    object Values {
        const val NEW_WIDTH = 800
        const val NEW_HEIGHT = 800
        const val WIDTH = 640
        const val HEIGHT = 480
        const val DEGREE_3 = 180
        const val DEGREE_6 = 90
        const val DEGREE_8 = 270
        const val TAG_ORIENTATION_3 = "3"
        const val TAG_ORIENTATION_6 = "6"
        const val TAG_ORIENTATION_8 = "8"
    }


    @SuppressLint("WrongThread")
    @UiThread
    override fun applyTreatment(imagePath: String?, onSuccess: (Bitmap) -> Unit, onError: (error: Throwable?) -> Unit) {
        imagePath?.let {
            val bfo = BitmapFactory.Options()
            bfo.inJustDecodeBounds = true
            val orgSizeW = bfo.outWidth
            val orgSizeL = bfo.outHeight

            val scaleFactor = Math.min(orgSizeW / Values.WIDTH, orgSizeL / Values.HEIGHT)
            bfo.inJustDecodeBounds = false
            bfo.inSampleSize = scaleFactor
            bfo.inPurgeable = true

            try {
                val imageFile = File(imagePath)
                // An unreadable file is reported with a null error rather than an exception.
                if (!imageFile.canRead()) {
                    onError(null)
                    return
                }

                try {
                    // The decode runs inside the doAsyncResult block, and get() makes this thread
                    // wait for its value. An exception thrown inside the block arrives as
                    // ExecutionException, and its cause is what onError receives.
                    val image = doAsyncResult { imageFile.decodeToBitmap(Values.NEW_WIDTH, Values.NEW_HEIGHT) }.get()
                    if (image == null) {
                        onError(null)
                        return
                    }

                    val ei = ExifInterface(imagePath)
                    // This is null when the file has no orientation tag. Kotlin's nullable equals
                    // then returns false in every branch, so the image is kept as decoded.
                    val orientation = ei.getAttribute(ExifInterface.TAG_ORIENTATION)

                    // Rotate according to the EXIF orientation tag
                    val rotatedBitmap = if (orientation.equals(Values.TAG_ORIENTATION_6, ignoreCase = true)) {
                        (ImageUtils.rotate(image, Values.DEGREE_6))
                    } else if (orientation.equals(Values.TAG_ORIENTATION_8, ignoreCase = true)) {
                        (ImageUtils.rotate(image, Values.DEGREE_8))
                    } else if (orientation.equals(Values.TAG_ORIENTATION_3, ignoreCase = true)) {
                        (ImageUtils.rotate(image, Values.DEGREE_3))
                    } else {
                        image
                    }

                    val bytesImage = ByteArrayOutputStream()
                    // Used as the 0–100 JPEG quality argument of Bitmap.compress.
                    val quality = GetQualityImageRepository().getQuality()
                    rotatedBitmap?.compress(Bitmap.CompressFormat.JPEG, quality, bytesImage)

                    val byteImageData = bytesImage.toByteArray()
                    try {
                        // Overwrites the original file with the re-encoded bytes. Bitmap.compress
                        // writes no EXIF data, so treating the same file again finds no
                        // orientation tag and does not rotate it twice.
                        FileOutputStream(imagePath).use { fo -> fo.write(byteImageData) }
                    } catch (e: Exception) {
                        onError(e)
                    }

                    onSuccess(rotatedBitmap)
                } catch (e: ExecutionException) {
                    onError(e.cause ?: e)
                } catch (e: OutOfMemoryError) {
                    // Decoding, rotating or compressing a large photo can exhaust memory. That
                    // error is reported through onError like the others.
                    onError(e)
                } catch (e: IOException) {
                    onError(e)
                }
            } catch (e: FileNotFoundException) {
                onError(e)
            }
        } ?: onError(IllegalArgumentException())
    }
}
