// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_refund_add.
package kotlinx.android.synthetic.main.activity_refund_add

import android.app.Activity
import ge.contele.contelege.R

/**
 * Each getter here calls findViewById on every read and throws a NullPointerException when the id
 * is missing, unlike the synthetic plugin, which caches views per Activity and yields null.
 */
val Activity.btnConfirm: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btnConfirm)!!
val Activity.buttonClearPoi: android.widget.ImageButton get() = findViewById<android.widget.ImageButton>(R.id.buttonClearPoi)!!
val Activity.buttonClearTask: android.widget.ImageButton get() = findViewById<android.widget.ImageButton>(R.id.buttonClearTask)!!
val Activity.buttonPoi: android.widget.Button get() = findViewById<android.widget.Button>(R.id.buttonPoi)!!
val Activity.buttonTask: android.widget.Button get() = findViewById<android.widget.Button>(R.id.buttonTask)!!
val Activity.editDate: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.editDate)!!
val Activity.editDescription: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.editDescription)!!
val Activity.editValue: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.editValue)!!
val Activity.imgPicture: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgPicture)!!
val Activity.layoutSpinnerPoi: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutSpinnerPoi)!!
val Activity.layoutSpinnerTask: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.layoutSpinnerTask)!!
val Activity.spinnerPoi: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.spinnerPoi)!!
val Activity.spinnerTask: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.spinnerTask)!!
val Activity.spinnerType: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.spinnerType)!!
val Activity.toolbar: android.support.v7.widget.Toolbar get() = findViewById<android.support.v7.widget.Toolbar>(R.id.toolbar)!!
val Activity.constraintLayout: android.support.constraint.ConstraintLayout get() = findViewById<android.support.constraint.ConstraintLayout>(R.id.constraintLayout)!!
