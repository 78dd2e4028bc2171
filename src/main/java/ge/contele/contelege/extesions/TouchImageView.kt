/*
 * Zooms the drawable by rebuilding the image matrix on each pinch: the image is first fitted and
 * centred, then scaled by saveScale about the pinch's focus point. saveScale is kept between 1 and
 * MAX_SCALE, and at 1 the view falls back to FIT_CENTER. Every touch event goes to the pinch
 * detector first; the view consumes events while a pinch runs and otherwise lets ImageView handle
 * them.
 */
package ge.contele.contelege.extesions

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * An ImageView that zooms with a pinch, between the fitted size and MAX_SCALE times it. A tap
 * still reaches the click listener.
 */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    private var saveScale = 1f
    private var focusX = 0f
    private var focusY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            focusX = detector.focusX
            focusY = detector.focusY
            setSaveScale(saveScale * detector.scaleFactor)
            return true
        }
    })

    /**
     * Sets the zoom, 1 being the whole image fitted in the view.
     */
    fun setSaveScale(scale: Float) {
        // Example: a saveScale of 2 and a pinch factor of 2 give 4, clamped to 3; a factor of 0.4
        // gives 0.8, clamped to 1.
        saveScale = Math.max(1f, Math.min(scale, MAX_SCALE))
        if (saveScale == 1f) {
            scaleType = ScaleType.FIT_CENTER
            return
        }
        val drawable = drawable ?: return
        // Without an image size or a laid-out view no matrix can be built, so saveScale is kept
        // but the picture stays as it was.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 || width == 0 || height == 0) return
        val fit = Math.min(width.toFloat() / drawable.intrinsicWidth, height.toFloat() / drawable.intrinsicHeight)
        val matrix = Matrix()
        matrix.setScale(fit, fit)
        matrix.postTranslate((width - drawable.intrinsicWidth * fit) / 2, (height - drawable.intrinsicHeight * fit) / 2)
        matrix.postScale(saveScale, saveScale, focusX, focusY)
        scaleType = ScaleType.MATRIX
        imageMatrix = matrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return scaleDetector.isInProgress || super.onTouchEvent(event)
    }

    companion object {
        private const val MAX_SCALE = 3f
    }
}
