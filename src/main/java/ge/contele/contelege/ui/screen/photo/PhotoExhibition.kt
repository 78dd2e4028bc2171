/*
 * Declares the contract between a photo screen's presenter and its view, nesting both interfaces
 * in one object. The presenter loads, saves, compresses, deletes and treats the picture, and reads
 * its path, content and comment. The view shows messages given as string resources and hands the
 * presenter ids, the image path, the comment and the width and height.
 */
package ge.contele.contelege.ui.screen.photo

import android.graphics.Bitmap
import android.support.annotation.StringRes

import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView

object PhotoExhibition {

    interface Presentation : PresenterActions<PhotoExhibition.View> {
        fun loadImage(): Bitmap?
        fun updatePicture()
        fun savePicture(bitmap: Bitmap)
        fun compress(bitmap: Bitmap?): ByteArray?
        fun uncompress(imageContent: ByteArray?, width: Int?, height: Int?): Bitmap?
        fun deletePicture()
        fun applyTreatmentOnPicture()
        fun getImagePath(): String?
        fun getImageContent(): String?
        fun getImageComment(): String?
    }

    interface View : PresenterView {

        fun showMessage(@StringRes message: Int)
        fun showMessageAndClose(@StringRes message: Int)
        fun getImagePath(): String?
        fun getPhotoId(): String?
        fun getTaskIdReceived(): String?
        fun getComment(): String?
        fun getLastInternalMediaId(): Int?
        fun getLastExternalMediaId(): Int?
        fun getWidth(): Int
        fun getHeight(): Int
    }
}
