/*
 * Fetches the menu list through GetMenusRepository and mirrors it into the local
 * PersonalMenuItemModel, then reports one outcome to the caller's OnGetMenus. Missing internet,
 * API errors and failures all end in onFailed, and every result path ends in onSuccess.
 */
package ge.contele.contelege.interactor.menu

import ge.contele.contelege._refactor.model.PersonalMenuItemModel
import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.menu.get.GetMenusData
import ge.contele.contelege.entity.api.menu.get.error.GetMenusError
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.menu.GetMenusRepository

class GetMenusInteractor(private val getApiRepository: GetMenusRepository) : MenuInteractor.GetMenus {

    private val menuModel = PersonalMenuItemModel()

    override fun getMenus(listener: MenuInteractor.OnGetMenus) {
        getApiRepository.getMenus(object : Listener<GetMenusData, GetMenusError>, Connectivity.InternetNotFound {
            override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                listener.onFailed(exception)
            }

            override fun onResult(data: GetMenusData?) {
                // A null body counts as an empty menu: stored items are removed and the call still
                // reports success.
                if (data == null) {
                    menuModel.removeMenuItens()
                    listener.onSuccess()
                    return
                }

                // Missing fields leave the stored items untouched.
                if (data.fields == null) {
                    listener.onSuccess()
                    return
                }

                data.fields?.let {
                    // Entries whose toORM returns null are dropped, so three fields with one that
                    // cannot be converted save two items.
                    val list = it.map { it.toORM() }.filterNotNull().toMutableList()

                    menuModel.save(list)

                    listener.onSuccess()
                }
            }

            override fun onError(error: GetMenusError?) {
                // A null error gives a Throwable with a null message.
                listener.onFailed(Throwable(error?.getMessage()))
            }

            override fun onFailure(throwable: Throwable?) {
                listener.onFailed(throwable)
            }
        })
    }

    override fun unregister() {
        getApiRepository.detach()
    }
}
