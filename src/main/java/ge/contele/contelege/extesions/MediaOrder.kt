/*
 * Sort suffix with a leading space, appended directly after a column name.
 */
package ge.contele.contelege.extesions

object MediaOrder {
    const val DESC = " DESC"
}
