/*
 * Turns bitmaps into compressed bytes, Base64 strings and files, and decodes image bytes back into
 * downsampled bitmaps. The file-writing compress and uncompress hand their work to doAsyncResult
 * and then block on get() for the result, while the byte-array compress runs on the caller's
 * thread. uncompress decodes twice: first for bounds only, then for pixels with a sample size from
 * calculateInSampleSize.
 */
package ge.contele.contelege.interactor.image

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.annotation.UiThread
import android.util.Base64
import com.crashlytics.android.Crashlytics
import ge.contele.contelege.extesions.doAsyncResult
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.concurrent.ExecutionException

/**
 * Implementation of [ImageInteractor.Base64Compress].
 *
 * Encodes bitmaps to Base64 strings and decodes image bytes back to bitmaps.
 */
class Base64ImageInteractor : ImageInteractor.Base64Compress {

    @SuppressLint("WrongThread")
    @UiThread
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun compress(filePath: String, compressFormat: Bitmap.CompressFormat, quality: Int, bitmap: Bitmap): String? {
        // get() blocks the caller until the background task ends; a throw inside the task surfaces
        // as ExecutionException, and an interrupted wait as InterruptedException.
        return doAsyncResult { doCompress(filePath, compressFormat, quality, bitmap) }.get()
    }

    /**
     * Writes the compressed bytes to filePath and returns those same bytes as a Base64 string; any
     * Throwable is logged to Crashlytics and gives null.
     */
    private fun doCompress(filePath: String, compressFormat: Bitmap.CompressFormat, quality: Int, bitmap: Bitmap): String? {
        var fileOutputStream: FileOutputStream? = null
        val stream = ByteArrayOutputStream()
        val bytes: ByteArray?

        try {
            fileOutputStream = FileOutputStream(filePath)
            bitmap.compress(compressFormat, quality, stream)
            bytes = stream.toByteArray()
            fileOutputStream.write(bytes)
        } catch (e: Throwable) {
            Crashlytics.logException(e)
            // fileOutputStream is still null here if the FileOutputStream constructor itself
            // threw.
            fileOutputStream?.close()
            return null
        }
        val imgData = if (bytes != null) Base64.encodeToString(bytes, 0) else null
        fileOutputStream?.close()
        return imgData
    }

    override fun uncompress(imageBytes: ByteArray?, width: Int, height: Int): Bitmap? {
        if (imageBytes == null) {
            return null
        }
        return doAsyncResult { doUncompress(imageBytes, width, height) }.get()
    }

    private fun doUncompress(byteArray: ByteArray, requiredWidth: Int, requiredHeight: Int): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // First pass only reads the image bounds to pick a sample size.
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options).also {
            // After the bounds-only pass, outWidth and outHeight are filled in; the returned
            // bitmap is ignored.
            options.inSampleSize = options.calculateInSampleSize(requiredWidth, requiredHeight)
            options.inJustDecodeBounds = false
        }
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
    }

    /**
     * Keeps doubling while both halved sides still reach the request, e.g. a 4000x3000 image with
     * a 1000x750 request: 2000/2≥1000 and 1500/2≥750 give 4, 2000/4<1000 stops, so the decode is
     * 1000x750.
     */
    private fun BitmapFactory.Options.calculateInSampleSize(reqWidth: Int, reqHeight: Int): Int {
        val (height, width) = outHeight to outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * A null bitmap writes nothing, so the result is an empty array, not null.
     */
    override fun compress(bitmap: Bitmap?, compressFormat: Bitmap.CompressFormat, quality: Int): ByteArray? {
        val stream = ByteArrayOutputStream()
        bitmap?.compress(compressFormat, quality, stream)
        return stream.toByteArray()
    }

    /**
     * Holds nothing that needs releasing.
     */
    override fun unregister() {
    }
}
