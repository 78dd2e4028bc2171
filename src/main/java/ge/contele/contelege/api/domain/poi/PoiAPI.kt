/*
 * Declares the Retrofit request listing a user's pois, one page at a time.
 */
package ge.contele.contelege.api.domain.poi

import ge.contele.contelege.entity.api.poi.get.GetPoiData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

object PoiAPI {

    /**
     * USER_ID must match the {userId} placeholder in GET_POIS, or Retrofit rejects the method when
     * it builds the service.
     */
    object Parameter {
        const val USER_ID = "userId"
        const val CLIENT_ID = "clientId"
        const val PER_PAGE = "perPage"
        const val PAGE = "page"
        const val ALL_STATUS = "allStatus"
    }

    private const val GET_POIS = "/api/users/{userId}/pois"

    interface Methods {
        /**
         * Kotlin callers that leave out allStatus send true.
         */
        @GET(GET_POIS)
        fun getPoisByUser(
            @Path(Parameter.USER_ID) userId: String,
            @Query(Parameter.CLIENT_ID) clientId: String,
            @Query(Parameter.PER_PAGE) perPage: Int,
            @Query(Parameter.PAGE) page: Int,
            @Query(Parameter.ALL_STATUS) allStatus: Boolean = true
        ): Call<GetPoiData>
    }
}
