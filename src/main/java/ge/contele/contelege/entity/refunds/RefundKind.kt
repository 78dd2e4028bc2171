/*
 * Refund kinds with their wire strings; isRefundable matches only the exact, case-sensitive
 * "refundable" value.
 */
package ge.contele.contelege.entity.refunds

enum class RefundKind(val value: String) {
    REFUNDABLE("refundable"),
    NON_REFUNDABLE("non_refundable");

    companion object {
        fun isRefundable(kind: String): Boolean {
            return kind == REFUNDABLE.value
        }
    }
}
