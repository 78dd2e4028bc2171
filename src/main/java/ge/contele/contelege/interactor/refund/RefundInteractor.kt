/*
 * Contracts for refreshing refunds from the server and uploading one stored refund.
 */
package ge.contele.contelege.interactor.refund

object RefundInteractor {
    interface Update {
        fun update()
    }

    interface Upload {
        fun upload(refundId : String)
    }
}
