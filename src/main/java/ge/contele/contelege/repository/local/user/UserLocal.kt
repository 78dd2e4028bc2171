/*
 * Groups the contract for reading the signed-in user's token, id and whether one exists.
 */
package ge.contele.contelege.repository.local.user

object UserLocal {

    interface Info {
        fun getToken(): String?
        fun getUserId(): String?
        fun hasUser(): Boolean
    }

}
