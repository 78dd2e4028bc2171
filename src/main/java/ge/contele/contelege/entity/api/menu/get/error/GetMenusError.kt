/*
 * Menu-loading API error whose message is read from the api_get_menus_error resource on each
 * getMessage call.
 */
package ge.contele.contelege.entity.api.menu.get.error

import android.content.Context
import ge.contele.contelege.R
import ge.contele.contelege.api.error.APIError

class GetMenusError(private val context: Context): APIError.DefaultError() {
    override fun getMessage(): String? {
        return context.getString(R.string.api_get_menus_error)
    }
}
