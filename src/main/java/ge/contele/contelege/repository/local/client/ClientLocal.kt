package ge.contele.contelege.repository.local.client

object ClientLocal {

    /**
     * The result is nullable, so callers must handle an absent client id.
     */
    interface Get {

        // Gets current client's id
        fun getClientId(): String?

    }

}
