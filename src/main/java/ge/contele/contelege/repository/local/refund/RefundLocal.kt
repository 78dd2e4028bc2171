/*
 * Groups the contracts for saving, loading and removing refunds in local storage.
 */
package ge.contele.contelege.repository.local.refund

import ge.contele.contelege._refactor.vo.Refund
import java.util.Date

object RefundLocal {

    interface Save {

        fun saveRefunds(refunds: List<Refund>): Boolean

        fun saveRefund(refund: Refund): Boolean

        /**
         * Builds a refund from separate fields and returns its new id, or null when none was
         * stored; isSync is false when callers leave it out.
         */
        fun saveRefund(
                value: Double?,
                refundType: String?,
                type: String?,
                description: String?,
                date:  Date?,
                taskId:  String?,
                poiId:  String?,
                receipt:  String?,
                isSync: Boolean = false
        ): String?

    }

    interface Load {

        fun loadRefunds(): List<Refund>

        fun loadRefundById(id : String): Refund?

    }

    interface Remove {

        /**
         * Returns whether a refund with that id was found and removed.
         */
        fun removeRefundById(id: String) : Boolean

    }

}
