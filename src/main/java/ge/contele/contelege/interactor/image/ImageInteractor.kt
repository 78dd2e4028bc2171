package ge.contele.contelege.interactor.image

import android.content.Context
import android.graphics.Bitmap
import android.support.annotation.UiThread
import ge.contele.contelege.base.interactor.LifeCycleInteractor
import java.util.concurrent.ExecutionException

/**
 * Interactor for deal with image.
 */
object ImageInteractor {

    /**
     * For delete images from store.
     *
     * */
    interface Delete {

        /**
         * Remove image from local storage.
         *
         * @param context Use for process query.
         * @param imagePath Get path for where is image stored.
         * @param lastExternalMediaId Used for filtering images in the external media store.
         * @param lastInternalMediaId Used for filtering images in the internal media store.
         */
        fun delete(context: Context, imagePath: String?, lastExternalMediaId: Int?, lastInternalMediaId: Int?)
    }

    /**
     * For image processing.
     *
     * */
    interface Treatment {

        /**
         * Applies treatment to the image at the given path.
         *
         * @param imagePath Path to treatment image.
         * @param onSuccess [Bitmap] a callback what will call after process apply.
         * @param onError [Throwable] a callback what will call if some error occurs.
         */
        @UiThread
        fun applyTreatment(imagePath: String?, onSuccess: (Bitmap) -> Unit, onError: (Throwable?) -> Unit)
    }

    /**
     * Turns bitmaps into Base64 text or raw bytes and decodes bytes back into bitmaps. In
     * uncompress, width and height are a lower bound for power-of-two downsampling, and null bytes
     * give null.
     */
    interface Base64Compress: LifeCycleInteractor {
        /**
         * Blocks the calling thread until encoding completes. Defaults are JPEG at quality 100.
         */
        @UiThread
        @Throws(InterruptedException::class, ExecutionException::class)
        fun compress(filePath: String, compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100, bitmap: Bitmap): String?
        fun uncompress(imageBytes: ByteArray?, width: Int, height: Int): Bitmap?
        fun compress(bitmap: Bitmap?, compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100): ByteArray?
    }
}
