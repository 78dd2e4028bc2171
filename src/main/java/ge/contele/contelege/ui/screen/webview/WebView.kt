/*
 * Declares the two interfaces that the web view screen's view and its presenter implement.
 */
package ge.contele.contelege.ui.screen.webview

import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView

object WebView {

    interface View : PresenterView {
        fun showMessage(message: Int)
    }

    interface Presentation : PresenterActions<View>

}
