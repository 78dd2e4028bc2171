/*
 * Requests the menu list with the stored auth token and reports to the given listener through a
 * Retrofit callback. The call is kept in the base class so that detach can cancel it.
 */
package ge.contele.contelege.repository.api.menu

import android.content.Context
import ge.contele.contelege.api.domain.menu.MenuAPI.Methods
import ge.contele.contelege.api.domain.menu.get.GetMenusTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.menu.get.GetMenusData
import ge.contele.contelege.entity.api.menu.get.error.GetMenusError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository

class GetMenusRepository(val context: Context) : Repository.API<GetMenusData, GetMenusError, Listener<GetMenusData, GetMenusError>>(), MenuAPI.Get {

    override fun getMenus(listener: Listener<GetMenusData, GetMenusError>) {

        addListener(listener)

        // Without a token, the listener gets onFailure with TokenNullException at once and no
        // request is made.
        val token = UserInfoRepository().getToken()
        if (token == null) listener.onFailure(TokenNullException())
        else {
            val api = APIProvider.getAuthorizedAPI(Methods::class.java, token)
            // Stored before enqueueing so that a later detach can cancel it.
            call = api.api.getMenus()
            call?.enqueue(GetMenusTreatment.Callback(context, api.retrofit, listener))
        }
    }
}
