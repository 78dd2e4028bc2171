/*
 * Deletes an image file and passes media ids to removeDuplicate for the external and internal
 * image content URIs. If any argument is null, it does nothing. The work runs in doAsync, so the
 * call returns before deletion happens.
 */
package ge.contele.contelege.interactor.image

import android.content.Context
import android.provider.MediaStore
import ge.contele.contelege.extesions.doAsync
import ge.contele.contelege.extesions.removeDuplicate
import java.io.File

class DeleteImageInteractor : ImageInteractor.Delete {
    override fun delete(context: Context, imagePath: String?, lastExternalMediaId: Int?, lastInternalMediaId: Int?) {
        if (imagePath == null) return
        if(lastExternalMediaId == null) return
        if(lastInternalMediaId == null) return

        doAsync {
            val file = File(imagePath)
            // The delete result is ignored, so the media store steps run even if the file stays.
            file.delete()

            val externalContentResolver = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            context.removeDuplicate(externalContentResolver, lastExternalMediaId)

            val internalContentResolver = MediaStore.Images.Media.INTERNAL_CONTENT_URI
            context.removeDuplicate(internalContentResolver, lastInternalMediaId)
        }

    }
}
