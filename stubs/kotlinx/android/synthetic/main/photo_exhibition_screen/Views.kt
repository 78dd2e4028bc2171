// Stands in for the Kotlin Android Extensions synthetic properties of layout photo_exhibition_screen.
package kotlinx.android.synthetic.main.photo_exhibition_screen

import android.app.Activity
import ge.contele.contelege.R

/**
 * An id missing from the set layout throws here through !!, while the plugin returns null.
 */
val Activity.btnBack: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btnBack)!!
val Activity.btnConfirm: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btnConfirm)!!
val Activity.editLabel: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.editLabel)!!
val Activity.fieldContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.fieldContainer)!!
val Activity.imgPicture: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgPicture)!!
val Activity.progressBar: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.progressBar)!!
val Activity.constraintLayout: android.support.constraint.ConstraintLayout get() = findViewById<android.support.constraint.ConstraintLayout>(R.id.constraintLayout)!!
