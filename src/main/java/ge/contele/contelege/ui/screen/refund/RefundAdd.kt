/*
 * Declares the contract between the screen that creates a refund and its presenter. The view
 * reports the entered values, the received task and point ids, the image path and media ids, and
 * shows string-resource messages, while the presentation handles the receipt picture, loads the
 * linked task and point, and saves.
 */
package ge.contele.contelege.ui.screen.refund

import android.content.Context
import android.graphics.Bitmap
import android.support.annotation.StringRes
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView
import ge.contele.contelege.newmodels.Task
import java.io.File
import java.util.Date

object RefundAdd {

    interface View : PresenterView {

        /**
         * Every getter here returns a nullable value, so the presenter has to cope with any field
         * reporting nothing.
         */
        fun getRefundType(): String?

        fun getDate(): Date?

        fun getValue(): Double?

        fun getDescription(): String?

        fun getTaskIdReceived(): String?

        fun getPoiIdReceived(): String?

        fun getRefundLocalId(): String?

        fun setRefundLocalId(refundLocalId: String)

        fun getImagePath(): String?

        fun getLastInternalMediaId(): Int?

        fun getLastExternalMediaId(): Int?

        fun getType(): String?

        fun showMessage(@StringRes message: Int)

        fun showMessageAndClose(@StringRes message: Int)

    }

    interface Presentation : PresenterActions<View> {

        fun savePicture(bitmap: Bitmap)

        fun applyTreatmentOnPicture()

        fun deletePicture()

        fun loadTask(taskId: String): Task?

        fun loadPoi(poiId: String): Pois?

        fun saveLocalImage(context: Context, bitmap: Bitmap, file: File?)

        fun saveRefund()

    }
}
