/*
 * Bitwise OR for combining flags, e.g. 1 with 2 gives 3.
 */
package ge.contele.contelege.extesions

fun Int.with(x: Int): Int{
    return this or x
}
