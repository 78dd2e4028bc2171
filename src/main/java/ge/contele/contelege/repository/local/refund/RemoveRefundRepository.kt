package ge.contele.contelege.repository.local.refund

import ge.contele.contelege._refactor.vo.Refund
import io.realm.Realm

class RemoveRefundRepository : RefundLocal.Remove {

    object Values {
        const val ID = "id"
        const val LOCAL_ID = "localId"
    }

    /**
     * Removes refund from local db, by searching them with localId and id
     */
    override fun removeRefundById(id: String): Boolean {
        Realm.getDefaultInstance().use {
            // Matches on either column so callers can pass whichever id they hold. Returns false
            // when nothing matches.
            val refund = it.where(Refund::class.java)
                    ?.equalTo(Values.ID, id)
                    ?.or()
                    ?.equalTo(Values.LOCAL_ID, id) // id may also be a localId
                    ?.findFirst() ?: return false

            // Deletion must run inside a write transaction; use closes the instance afterwards.
            it.executeTransaction {
                refund.deleteFromRealm()
            }

            return true
        }
    }

}
