/*
 * Shows a web page in an embedded WebView under a toolbar that carries a title supplied by the
 * caller. On a fresh start the URL and title come from intent extras keyed by Values. After
 * recreation they come from the saved instance state, which onSaveInstanceState writes from the
 * same two fields. Either path ends in loadUrl, which configures the view and then loads the page.
 * onResume then puts the stored title on the action bar.
 */
package ge.contele.contelege.ui.screen.webview

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.webkit.WebViewClient

import ge.contele.contelege.R
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.presenter.webview.WebViewPresenter
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : MVPBaseActivity<WebView.View, WebView.Presentation>(), WebView.View {

    // Stays empty until it is set from the extras or the saved state, and loadUrl passes it to the
    // WebView as it is.
    private var url = ""
    private var title = ""

    override val layout: Int get() = R.layout.activity_web_view

    override fun buildPresenter(): WebView.Presentation = WebViewPresenter()

    // These keys are shared by the intent extras and the saved state, so callers must start the
    // activity with both keys set.
    object Values {
        const val TITLE = "title"
        const val URL = "url"
    }

    override val toolbarInstance: Toolbar? get(){
        return findViewById(R.id.toolbar) as Toolbar?
    }

    /*------------------------------------------------------------------------------------------*/
    /*--------------------------------------Lifecycle-------------------------------------------*/
    /*------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start reads the extras; after recreation onRestoreInstanceState restores
        // the fields and reloads the page instead.
        if(savedInstanceState == null){
            val extras = intent.extras
            if(extras != null){
                // If either extra is missing, no page loads and the toolbar title stays empty.
                if(!extras.containsKey(Values.URL) || !extras.containsKey(Values.TITLE)) return
                url = extras.getString(Values.URL)
                title = extras.getString(Values.TITLE)
                loadUrl()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs after onRestoreInstanceState, so a title restored on recreation is already in
        // the field when it is shown.
        if(supportActionBar != null){
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(title)
        }
    }

    /*------------------------------------------------------------------------------------------*/
    /*--------------------------------------Actions and Events----------------------------------*/
    /*------------------------------------------------------------------------------------------*/

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // The toolbar's up arrow is handled as a back press rather than as navigation to a
            // parent screen.
            android.R.id.home ->{
                onBackPressed()
                true
            }
            else ->{
                super.onOptionsItemSelected(item)
            }
        }
    }

    /*------------------------------------------------------------------------------------------*/
    /*--------------------------------------State and Helpers-----------------------------------*/
    /*------------------------------------------------------------------------------------------*/

    override fun onSaveInstanceState(outState: Bundle?) {
        // Both fields are written so that onRestoreInstanceState can reload the same page after
        // recreation.
        if(outState != null) {
            outState.putString(Values.URL, url)
            outState.putString(Values.TITLE, title)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if(savedInstanceState == null) return
        url = savedInstanceState.getString(Values.URL)
        // A missing title keeps the current value, which is the field's empty default at this
        // point.
        title = savedInstanceState.getString(Values.TITLE) ?: title
        loadUrl()
    }

    private fun loadUrl(){

        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.scrollBarStyle = android.view.View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.javaScriptCanOpenWindowsAutomatically = false
        webView.settings.setGeolocationEnabled(true)
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // screen.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowContentAccess = true
        webView.settings.setDatabaseEnabled(true)
        webView.settings.loadsImagesAutomatically = true
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false

        webView.settings.domStorageEnabled = true

        // Enable database
        // Set a path for the Web Storage API to know where to store data for your app.
        webView.settings.setDatabaseEnabled(true)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //19
            // This builds the app's private databases folder from the package name.
            val path = "/data/data/" + webView.context.packageName + "/databases/"
            webView.settings.setDatabasePath(path)
        }

        // A plain WebViewClient makes followed links open inside this view instead of handing them
        // to an external browser.
        webView.webViewClient = WebViewClient()

        // From API 16 these stop pages loaded from file URLs from reading other file URLs or
        // content from any origin.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.settings.setAllowUniversalAccessFromFileURLs(false)
            webView.settings.setAllowFileAccessFromFileURLs(false)
        }

        // The load starts only after every setting above, so all of them apply to this page.
        webView.loadUrl(url)
    }

    // message is a string resource id, and the snackbar is anchored on the layout's
    // constraintLayout.
    override fun showMessage(message: Int) {
        showSnack(constraintLayout , message)
    }
}
