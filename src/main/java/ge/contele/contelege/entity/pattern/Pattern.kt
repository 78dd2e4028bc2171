/*
 * Shared SimpleDateFormat-style date patterns plus a fixed Brazilian Portuguese locale.
 */
package ge.contele.contelege.entity.pattern

import java.util.Locale

object Pattern {
    const val SIMPLE_DATE_BR = "dd/MM/yyyy"
    const val SIMPLE_DATE = "dd-MM-yyyy"
    const val SIMPLE_DATE_HOUR_MINUTE = "HH:mm"
    const val SIMPLE_DATE_FOR_PHOTO = "yyyyMMdd_HHmmss"
    /**
     * 'T' and 'Z' are quoted literals, so no zone offset is parsed.
     */
    const val ISO_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val SIMPLE_DATE_AS_HOUR = "dd MMM yyyy 'as' HH:mm"
    val defaultLocale: Locale = Locale("pt", "BR")
}
