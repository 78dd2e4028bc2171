/*
 * Contracts for the menu fetch: GetMenus starts it and can be unregistered, and OnGetMenus
 * receives success or failure.
 */
package ge.contele.contelege.interactor.menu

import ge.contele.contelege.base.interactor.LifeCycleInteractor

object MenuInteractor {
    interface GetMenus : LifeCycleInteractor {
        fun getMenus(listener: OnGetMenus)
    }

    interface OnGetMenus {
        fun onSuccess()
        fun onFailed(throwable: Throwable?)
    }
}
