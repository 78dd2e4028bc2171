/*
 * Declares the contract for the screen that shows one stored refund. The view exposes the refund
 * id and messages, and the presentation loads the refund, its task and point, turns a type pair
 * into display text, and deletes by id.
 */
package ge.contele.contelege.ui.screen.refund

import android.support.annotation.StringRes
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege._refactor.vo.Refund
import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView
import ge.contele.contelege.newmodels.Task

object RefundDetail {

    interface View : PresenterView {

        val refundId: String?

        fun showMessage(@StringRes message: Int)

        fun showMessageAndClose(@StringRes message: Int)

    }

    interface Presentation : PresenterActions<View> {

        fun loadTask(taskId: String): Task?

        fun loadPoi(poiId: String): Pois?

        fun loadRefund(refundId: String): Refund?

        fun getRefundValueByType(type: String, refundType: String): String?

        fun removeRefundById(refundId: String)

    }
}
