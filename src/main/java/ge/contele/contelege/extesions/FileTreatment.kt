/*
 * Decodes image files into bitmaps, either stretched to an exact size through a matrix or
 * downsampled by a sample size taken from a bounds-only pass; decode failures come back as null.
 */
package ge.contele.contelege.extesions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import com.crashlytics.android.Crashlytics
import java.io.File
import java.io.FileInputStream

const val POSITION = 0
const val SCALE = 1

fun File.newDecodeToBitmap(newWidth: Int, newHeight: Int, filter: Boolean? = false): Bitmap? {
    val bitmap = BitmapFactory.decodeFile(this.absolutePath) ?: return null
    val width = bitmap.width
    val height = bitmap.height
    val matrix = Matrix()
    // Separate x and y factors stretch the image to exactly newWidth by newHeight, so the aspect
    // ratio can change.
    matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
    val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, filter ?: false)
    // createBitmap can return the source itself, so the source is recycled only when a new bitmap
    // was made.
    if (scaledBitmap !== bitmap) bitmap.recycle()
    return scaledBitmap
}

fun File.decodeToBitmap(width: Int, height: Int, outPadding: Rect? = null, scale: Int? = 1): Bitmap? {
    try {
        val options = BitmapFactory.Options()
        // This first pass only fills outWidth and outHeight, allocating no pixels.
        options.inJustDecodeBounds = true
        FileInputStream(this).use { input ->
            BitmapFactory.decodeStream(input, outPadding, options)
        }
        val outWidth = options.outWidth
        val outHeight = options.outHeight
        var newSampleSize = scale ?: 1
        // Use the smaller of the two ratios so the decoded image still covers the requested size
        if (outWidth > width || outHeight > height) {
            // Example: a 4000x3000 file asked for at 1000x1000 gives ratios 3 and 4, and the
            // smaller, 3, is kept.
            newSampleSize = Math.round(outHeight.toFloat() / height)
            val widthRatio = Math.round(outWidth.toFloat() / width)
            if (newSampleSize >= widthRatio) {
                newSampleSize = widthRatio
            }
        }
        val newOpts = BitmapFactory.Options()
        newOpts.inSampleSize = newSampleSize
        // Turns off density scaling so the sample size alone sets the decoded size.
        newOpts.inScaled = false
        return try {
            if (!this.exists()) null else BitmapFactory.decodeFile(this.absolutePath, newOpts)
        } catch (ex: OutOfMemoryError){
            Crashlytics.logException(ex)
            ex.printStackTrace()
            null
        }
    } catch (e: Exception) {
        Crashlytics.logException(e)
        e.printStackTrace()
    }

    return null
}
