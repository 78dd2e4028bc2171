/*
 * Gives the refund-type list screen the types from RefundTypeRepository for the device locale,
 * optionally split by the "card_" marker in each type key.
 */
package ge.contele.contelege.presenter.refund

import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.entity.refunds.RefundType
import ge.contele.contelege.repository.firebase.RefundTypeRepository
import ge.contele.contelege.ui.screen.refund.RefundTypeList

import java.util.Locale

class RefundTypePresenter(private val refundTypeRepository: RefundTypeRepository) : Presenter<RefundTypeList.View>(), RefundTypeList.Presentation {

    /**
     * true keeps types whose key lacks "card_", false keeps those containing it (such as
     * "card_x"), and null returns all. Each call fetches the list anew.
     */
    override fun loadRefundTypes(isRefundable: Boolean?): List<RefundType>? =
        when {
            isRefundable == true -> refundTypeRepository.getRefunds(Locale.getDefault()).filter { !it.type.contains("card_") }
            isRefundable == false -> refundTypeRepository.getRefunds(Locale.getDefault()).filter { it.type.contains("card_") }
            else -> refundTypeRepository.getRefunds(Locale.getDefault())
        }
}
