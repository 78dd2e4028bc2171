/*
 * Selection suffixes appended after a column name, each taking one argument.
 */
package ge.contele.contelege.extesions

object MediaQuery {
    const val WHERE = " > ?"
    const val EQUALS = "=?"
}
