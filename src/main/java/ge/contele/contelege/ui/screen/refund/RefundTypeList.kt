/*
 * Contract pairing a view with no methods of its own and a presenter that returns refund types for
 * an optional isRefundable flag.
 */
package ge.contele.contelege.ui.screen.refund

import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView
import ge.contele.contelege.entity.refunds.RefundType

object RefundTypeList {

    interface View : PresenterView

    interface Presentation : PresenterActions<View> {

        fun loadRefundTypes(isRefundable: Boolean?): List<RefundType>?

    }
}
