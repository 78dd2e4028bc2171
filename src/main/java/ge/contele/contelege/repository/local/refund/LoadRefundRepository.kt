/*
 * Reads refunds stored on the device through RefundModel, either all of them or a single one by
 * id; lookup by id may give null.
 */
package ge.contele.contelege.repository.local.refund

import ge.contele.contelege._refactor.model.RefundModel
import ge.contele.contelege._refactor.vo.Refund

class LoadRefundRepository : RefundLocal.Load {

    private val refundModel = RefundModel()

    override fun loadRefunds(): List<Refund> {
        return refundModel.load()
    }

    override fun loadRefundById(id: String): Refund? {
        return refundModel.getLocalById(id)
    }

}
