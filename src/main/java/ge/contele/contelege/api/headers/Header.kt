/*
 * HTTP header names; toString gives the wire name, e.g. AUTH gives Authorization.
 */
package ge.contele.contelege.api.headers

enum class Header(private val header: String) {
    AUTH("Authorization"),
    USER_AGENT("User-Agent");

    override fun toString(): String {
        return header
    }
}
