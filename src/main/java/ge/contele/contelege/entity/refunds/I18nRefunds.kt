/*
 * Groups the refund type lists of several locales in one serializable container.
 */
package ge.contele.contelege.entity.refunds

import java.io.Serializable

data class I18nRefunds(val data: List<LocaleRefunds>) : Serializable
