// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_refund_detail.
package kotlinx.android.synthetic.main.activity_refund_detail

import android.app.Activity
import ge.contele.contelege.R

/**
 * Every read here repeats the findViewById lookup, whereas the plugin keeps found views in a
 * per-Activity cache and returns the cached one.
 */
val Activity.imgPicture: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgPicture)!!
val Activity.layoutImgPicture: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutImgPicture)!!
val Activity.layoutTextDescription: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutTextDescription)!!
val Activity.layoutTextPoi: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutTextPoi)!!
val Activity.layoutTextTask: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutTextTask)!!
val Activity.textDate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.textDate)!!
val Activity.textDescription: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.textDescription)!!
val Activity.textPoi: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.textPoi)!!
val Activity.textTask: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.textTask)!!
val Activity.textType: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.textType)!!
val Activity.textValue: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.textValue)!!
val Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById<android.support.v7.widget.Toolbar>(R.id.toolbar)!!
val Activity.constraintLayout: android.support.constraint.ConstraintLayout get() = findViewById<android.support.constraint.ConstraintLayout>(R.id.constraintLayout)!!
