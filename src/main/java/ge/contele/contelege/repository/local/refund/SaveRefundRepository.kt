/*
 * Saves refunds on the device, either whole objects through RefundModel or a new refund built from
 * separate fields and written to Realm. The field-based save stamps the refund with the current
 * client and user ids and returns the localId of the copy held by Realm.
 */
package ge.contele.contelege.repository.local.refund

import ge.contele.contelege._refactor.model.ClientModel
import ge.contele.contelege._refactor.model.RefundModel
import ge.contele.contelege._refactor.model.UserModel
import ge.contele.contelege._refactor.vo.Refund
import io.realm.Realm
import java.util.Date

class SaveRefundRepository : RefundLocal.Save {

    object Values {

        const val ID = "id"

    }

    private val refundModel = RefundModel()

    /**
     * Saves each refund in list order and returns true; an empty list saves nothing and still
     * returns true.
     */
    override fun saveRefunds(refunds: List<Refund>): Boolean {
        refunds.forEach {
            refundModel.save(it)
        }
        return true
    }

    override fun saveRefund(refund: Refund): Boolean {
        refundModel.save(refund)
        return true
    }

    override fun saveRefund(
            value: Double?,
            refundType: String?,
            type: String?,
            description: String?,
            date:  Date?,
            taskId:  String?,
            poiId:  String?,
            receipt:  String?,
            isSync: Boolean
    ): String? {
        // Returns null before building anything when there is no client or no current user.
        ClientModel.getClient() ?: return null
        UserModel.getCurrentUser() ?: return null

        val client = ClientModel.getClient()
        val currentUser = UserModel.getCurrentUser()

        // Every field given is copied as it is, null included; only clientId and userId are filled
        // in here.
        val refund = Refund()
        refund.value = value
        refund.refundType = refundType
        refund.type = type
        refund.description = description
        refund.taskId = taskId
        refund.poiId = poiId
        refund.date = date
        refund.isSync = isSync
        refund.clientId = client.id
        refund.userId = currentUser.userId
        refund.receipt = receipt

        var newId: String? = null

        // use closes the Realm instance afterwards, and newId is read from the managed copy inside
        // the transaction, so the returned id is the one stored.
        Realm.getDefaultInstance().use {
            it.executeTransaction {
                newId = it.copyToRealmOrUpdate(refund).localId
            }
        }

        return newId
    }

}
