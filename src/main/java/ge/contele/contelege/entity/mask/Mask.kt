/*
 * Holds the input mask templates for phone numbers and zip codes.
 */
package ge.contele.contelege.entity.mask

object Mask {
    const val PHONE = "(##) #####-####"
    const val ZIP_CODE = "#####-###"
}
