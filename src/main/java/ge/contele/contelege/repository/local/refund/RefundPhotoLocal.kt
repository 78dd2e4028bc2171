/*
 * Declares saving a refund photo, which returns its new id or null, and loading a photo by id.
 */
package ge.contele.contelege.repository.local.refund

import ge.contele.contelege._refactor.vo.RefundPhoto

object RefundPhotoLocal {

    interface Save {

        /**
         * isSync is false when callers leave it out.
         */
        fun savePhoto(
                refundId: String?,
                image: String,
                filename: String,
                isSync: Boolean = false
        ): String?

    }

    interface Load {

        fun loadRefundPhotoById(id: String): RefundPhoto?

    }

}
