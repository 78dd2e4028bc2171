/*
 * Maps refund status strings to enum constants.
 */
package ge.contele.contelege.entity.refunds

enum class RefundState(val state: String) {
    PENDING("pending"),
    ACCEPTED("accepted"),
    REFUSED("refused"),
    PROCESSED("processed"),
    PAID("paid");

    companion object {
        /**
         * Compares case-insensitively against every constant, so "PAID" and "paid" both give PAID,
         * while null input or an unknown string gives null.
         */
        fun getStateByString(state: String?): RefundState? {
            if (state == null) {
                return null
            }

            for (item in values()) {
                if(item.state.equals(state, true)) {
                    return item
                }
            }

            return null
        }
    }
}
