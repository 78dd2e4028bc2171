/*
 * Declares the Retrofit calls for refunds: a paged listing filtered by user and a creation
 * request.
 */
package ge.contele.contelege.api.domain.refund

import ge.contele.contelege.entity.api.refund.get.GetRefundsData
import ge.contele.contelege.entity.api.refund.post.PostRefund
import ge.contele.contelege.entity.api.refund.post.PostRefundData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object RefundAPI {

    object Parameters {
        const val USER_ID = "userId"
        const val PER_PAGE = "perPage"
        const val PAGE = "page"
    }

    private const val GET_REFUND = "/api/v1/refunds/"
    /**
     * Both constants hold the same path, so only the HTTP method decides which endpoint a call
     * reaches.
     */
    private const val POST_REFUND = "/api/v1/refunds/"

    interface Methods {

        @GET(GET_REFUND)
            fun getRefunds(
                @Query(RefundAPI.Parameters.USER_ID) userId: String,
                @Query(RefundAPI.Parameters.PER_PAGE) perPage: Int,
                @Query(RefundAPI.Parameters.PAGE) page: Int
            ): Call<GetRefundsData>

        /**
         * The Retrofit converter serializes the PostRefund argument as the request body and parses
         * the reply as PostRefundData.
         */
        @POST(POST_REFUND)
            fun postRefunds(
                @Body refund: PostRefund
            ): Call<PostRefundData>

    }
}
