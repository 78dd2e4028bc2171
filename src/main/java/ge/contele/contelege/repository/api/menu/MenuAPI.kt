/*
 * Contract for fetching menus through a listener; as a Repository.Behavior, implementers must also
 * support detach.
 */
package ge.contele.contelege.repository.api.menu

import ge.contele.contelege.entity.api.menu.get.GetMenusData
import ge.contele.contelege.entity.api.menu.get.error.GetMenusError
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener

object MenuAPI {
    interface Get: Repository.Behavior {
        fun getMenus(listener: Listener<GetMenusData, GetMenusError>)
    }
}
