/*
 * Declares the Retrofit call that fetches the custom-field menu, returned as GetMenusData.
 */
package ge.contele.contelege.api.domain.menu

import ge.contele.contelege.entity.api.menu.get.GetMenusData
import retrofit2.Call
import retrofit2.http.GET

object MenuAPI {

    private const val GET_TASKS = "/api/v1/custom-fields/menu"

    interface Methods {

        @GET(GET_TASKS)
        fun getMenus(): Call<GetMenusData>
    }
}
