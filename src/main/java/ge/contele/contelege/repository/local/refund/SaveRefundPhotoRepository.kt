/*
 * Stores a photo record for a refund in Realm and links it to the refund's localId, the current
 * user and the client. The refund is looked up through the injected RefundLocal.Load, and the
 * photo is then written inside a transaction whose stored id is returned.
 */
package ge.contele.contelege.repository.local.refund

import ge.contele.contelege._refactor.model.ClientModel
import ge.contele.contelege._refactor.model.UserModel
import ge.contele.contelege._refactor.vo.RefundPhoto
import io.realm.Realm

class SaveRefundPhotoRepository(
    private val loadRefundRepository: RefundLocal.Load
) : RefundPhotoLocal.Save {

    object Values {

        const val ID = "id"

    }

    override fun savePhoto(
        refundId: String?,
        image: String,
        filename: String,
        isSync: Boolean
    ): String? {
        // A missing refund id, client or user ends the call with null before anything is written.
        refundId ?: return null
        ClientModel.getClient() ?: return null
        UserModel.getCurrentUser() ?: return null

        val refundPhoto = RefundPhoto()

        val currentUser = UserModel.getCurrentUser()
        val client = ClientModel.getClient()
        val refund = loadRefundRepository.loadRefundById(refundId)

        refundPhoto.isSync = isSync
        // The photo keeps the refund's localId, not the given refundId; if no refund is found,
        // this is null.
        refundPhoto.refundId = refund?.localId
        refundPhoto.userId = currentUser.userId
        refundPhoto.clientId = client.id
        refundPhoto.path = image
        refundPhoto.filename = filename

        var newId : String? = null

        // use closes the Realm instance afterwards, and newId is set inside the transaction
        // because the lambda cannot return it.
        Realm.getDefaultInstance().use {
            it.executeTransaction {
                newId = it.copyToRealmOrUpdate(refundPhoto).id
            }
        }

        return newId
    }

}
