/*
 * Header values; toString gives the raw text, e.g. AUTH gives Bearer.
 */
package ge.contele.contelege.api.headers

enum class Value(private val value: String) {
    USER_AGENT("br.com.contelege"),
    AUTH("Bearer");

    override fun toString(): String {
        return value;
    }
}
