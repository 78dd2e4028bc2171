/*
 * A refund type key with its display value, where a "card_" marker in the key means
 * non-refundable; the companion adds that marker and finds list positions.
 */
package ge.contele.contelege.entity.refunds

import java.io.Serializable

data class RefundType(
    val type: String,
    val value: String
) : Serializable {
    object Values {
        const val UNKNOWN = "unknown"
        const val UNKNOWN_VALUE = "-"
        const val CARD = "card_"
    }


    /**
     * The kind is derived from the key on each call, not stored.
     */
    fun getRefundKind(): RefundKind {
        return if (isNonRefundable()) {
            RefundKind.NON_REFUNDABLE
        } else {
            RefundKind.REFUNDABLE
        }
    }

    private fun isNonRefundable(): Boolean {
        // The match is case-sensitive and may occur anywhere in the key, so "Card_fuel" counts as
        // refundable.
        return type.contains(Values.CARD, false)
    }

    fun getKeyType(): String {
        return if (isNonRefundable()) {
            // Strips every "card_" occurrence, so "card_fuel" gives "fuel".
            type.replace(Values.CARD, "", false)
        } else {
            type
        }
    }

    /**
     * Returns only the display value instead of the data class text.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Comparison ignores case and keeps the last matching index; with no match it returns 0,
         * the same as a match on the first item.
         */
        fun getPositionOfItemByRefund(type: String, list: List<RefundType>): Int {
            var indexItem = 0

            list.forEachIndexed { index, refundType ->
                if (refundType.type.equals(type, true)) {
                    indexItem = index
                }
            }

            return indexItem
        }

        /**
         * Reverses getKeyType: ("fuel", "non_refundable") gives "card_fuel", while a null or
         * "refundable" kind leaves the key unchanged.
         */
        fun getRefundType(refundType: String, refundKind: String?): String {
            return when {
                refundKind == null -> refundType
                RefundKind.isRefundable(refundKind) -> refundType
                else -> "${RefundType.Values.CARD}$refundType"
            }
        }
    }
}
