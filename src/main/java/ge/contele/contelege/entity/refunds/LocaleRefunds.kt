/*
 * Pairs a locale code with the refund types listed under it.
 */
package ge.contele.contelege.entity.refunds

import java.io.Serializable

data class LocaleRefunds(
    val locale: String,
    val refunds: List<RefundType>
) : Serializable
