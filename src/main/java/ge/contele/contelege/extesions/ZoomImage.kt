/*
 * Animates a thumbnail ImageView up to fill a container and back down on tap. fromThumb inflates
 * the zoom_image layout, copies the thumbnail's drawable into its TouchImageView, moves that view
 * and an image bar into the container, then animates X, Y and scale from the thumbnail's rectangle
 * to the container's. A tap on the image or the close button runs the reverse animation and
 * removes both views again. Both directions share mCurrentAnimator, so each new animation can
 * cancel the one still running, and both use the same duration.
 */
package ge.contele.contelege.extesions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import ge.contele.contelege.R

class ZoomImage {

    /**
     * The zoom animation still in progress. Both listeners set it back to null when the animation
     * ends or is cancelled.
     */
    private var mCurrentAnimator: Animator? = null
    private var mShortAnimationDuration: Int? = 0

    fun fromThumb(containerView: ViewGroup, thumbView: ImageView, context: Context, currentAnimator: Animator? = null, shortAnimationDuration: Int? = 1){
        this.mCurrentAnimator = currentAnimator
        this.mShortAnimationDuration = shortAnimationDuration

        mCurrentAnimator?.cancel()

        var inflater = LayoutInflater.from(context)
        var view = inflater.inflate(R.layout.zoom_image, null, false)

        var expandedImage = view!!.findViewById<TouchImageView>(R.id.expandedImage)
        var button = view!!.findViewById<ImageButton>(R.id.btnClose)
        var imageBar = view!!.findViewById<View>(R.id.imageBar)

        expandedImage.setImageDrawable(thumbView.drawable)

        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val globalOffset = Point()

        // Both rectangles come back in screen coordinates. Subtracting the container's screen
        // offset makes them relative to the container, which is the frame View.X and View.Y use
        // once the image is its child. For example, a container at (0, 200) and a thumb at (40,
        // 260) give a start corner of (40, 60).
        thumbView.getGlobalVisibleRect(startBoundsInt)
        containerView.getGlobalVisibleRect(finalBoundsInt, globalOffset)
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        finalBoundsInt.offset(-globalOffset.x, -globalOffset.y)

        val startBounds = RectF(startBoundsInt)
        val finalBounds = RectF(finalBoundsInt)

        // Widen the start bounds to the final aspect ratio so the image scales uniformly
        val startScale: Float
        // For example, a 200x200 thumb going into a 1080x1920 container: 0.5625 is not above 1, so
        // the else branch runs. startScale = 200/1080 ≈ 0.185, startHeight ≈ 356 and deltaHeight ≈
        // 77.8, so top and bottom each move out by 77 after truncation.
        if ((finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds
                        .height())) {
            startScale = startBounds.height() / finalBounds.height()
            val startWidth = startScale * finalBounds.width()
            val deltaWidth = (startWidth - startBounds.width()) / 2
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            startScale = startBounds.width() / finalBounds.width()
            val startHeight = startScale * finalBounds.height()
            val deltaHeight = (startHeight - startBounds.height()) / 2
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }

        // Hidden so only the growing copy is visible. The collapse listeners set it back to 1.
        thumbView.alpha = 0f

        expandedImage.visibility = View.VISIBLE
        imageBar.visibility = View.VISIBLE

        // Scaling about the top-left corner keeps that corner at X/Y. At startScale and
        // startBounds.left/top, the image then exactly covers the widened start rectangle.
        expandedImage.pivotX = 0f
        expandedImage.pivotY = 0f

        // The found views still belong to the inflated layout, and addView throws
        // IllegalStateException for a view that already has a parent. So each one is detached
        // first.
        if(imageBar.parent != null){
            val parent = imageBar.parent
            (parent as ViewGroup).removeView(imageBar)
        }
        if(expandedImage.parent != null){
            val parent = expandedImage.parent
            (parent as ViewGroup).removeView(expandedImage)
        }

        // The image is added after the bar, so it is drawn above it.
        containerView.addView(imageBar)
        containerView.addView(expandedImage)

        var set = AnimatorSet()
        set.apply {
            play(ObjectAnimator.ofFloat(expandedImage, View.X,
                    startBounds.left, finalBounds.left))
                    .with(ObjectAnimator.ofFloat(expandedImage, View.Y,startBounds.top, finalBounds.top))
                    .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale, 1f))

            duration = mShortAnimationDuration!!.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mCurrentAnimator = null
                }
                override fun onAnimationCancel(animation: Animator) {
                    mCurrentAnimator = null
                }
            })
            start()
        }
        // Stored so that a tap can cancel the expand partway through.
        mCurrentAnimator = set

        // A tap reverses the zoom. The single-value animators start from the current property
        // values, so a half-finished expand collapses smoothly. End and cancel both reset the
        // thumb, the visibility and the saved scale, and detach the views from the container.
        expandedImage.setOnClickListener {
            // Stops an unfinished expand. Its cancel listener clears the field before the new set
            // replaces it.
            mCurrentAnimator?.cancel()

            var set = AnimatorSet()
            set.apply {
                play(ObjectAnimator.ofFloat(expandedImage, View.X,
                        startBounds.left))
                        .with(ObjectAnimator.ofFloat(expandedImage, View.Y,startBounds.top))
                        .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale))
                        .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale))

                duration = mShortAnimationDuration!!.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        thumbView.alpha = 1f
                        containerView.removeView(expandedImage)
                        containerView.removeView(imageBar)
                        expandedImage.visibility = View.GONE
                        expandedImage.setSaveScale(1f)
                        imageBar.visibility = View.GONE
                        mCurrentAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        thumbView.alpha = 1f
                        containerView.removeView(expandedImage)
                        containerView.removeView(imageBar)
                        expandedImage.visibility = View.GONE
                        expandedImage.setSaveScale(1f)
                        imageBar.visibility = View.GONE
                        mCurrentAnimator = null
                    }
                })
                start()
            }
            // Kept so that another tap during the collapse cancels it, which runs the same cleanup
            // through onAnimationCancel.
            mCurrentAnimator = set
        }

        button.setOnClickListener {
            // The close button goes through the image's click listener, so both share one collapse
            // path.
            expandedImage.performClick()
        }

    }
}
