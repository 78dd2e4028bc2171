/*
 * Binds the web view screen contract to a presenter that adds no behavior of its own.
 */
package ge.contele.contelege.presenter.webview

import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.ui.screen.webview.WebView

class WebViewPresenter : Presenter<WebView.View>(), WebView.Presentation
