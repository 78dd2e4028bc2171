/*
 * Groups the refund repository contracts: GetRefundsRepository implements Get and
 * PostRefundRepository implements Post. Both deliver results only through a Listener and never as
 * a return value.
 */
package ge.contele.contelege.repository.api.refund

import ge.contele.contelege.entity.api.refund.get.GetRefundsData
import ge.contele.contelege.entity.api.refund.get.error.GetRefundsError
import ge.contele.contelege.entity.api.refund.post.PostRefund
import ge.contele.contelege.entity.api.refund.post.PostRefundData
import ge.contele.contelege.entity.api.refund.post.error.PostRefundError
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener

object RefundAPI {

    interface Get : Repository.Behavior {

        /**
         * perPage and page select one page of results and are passed to the server unchanged.
         */
        fun getRefunds(userId: String,
                       perPage: Int,
                       page: Int,
                       listener: Listener<GetRefundsData, GetRefundsError>)

    }

    interface Post : Repository.Behavior {

        fun postRefund(refund: PostRefund,
                       listener: Listener<PostRefundData, PostRefundError>)

    }

}
