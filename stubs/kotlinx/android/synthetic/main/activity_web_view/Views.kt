// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_web_view.
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import ge.contele.contelege.R

val Activity.webView: android.webkit.WebView get() = findViewById<android.webkit.WebView>(R.id.webView)!!
val Activity.constraintLayout: android.support.constraint.ConstraintLayout get() = findViewById<android.support.constraint.ConstraintLayout>(R.id.constraintLayout)!!
