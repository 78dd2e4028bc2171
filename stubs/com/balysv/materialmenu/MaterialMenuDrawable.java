// Stand-in for material-menu's MaterialMenuDrawable (not served): draws the burger or the arrow icon, without the animation in between.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        BURGER, ARROW
    }

    public enum AnimationState {
        BURGER_ARROW
    }

    public enum Stroke {
        REGULAR(3), THIN(2), EXTRA_THIN(1);

        private final int strokeWidth;

        Stroke(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState iconState = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        paint.setColor(color);
        paint.setStrokeWidth(stroke.strokeWidth * density);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setIconState(IconState iconState) {
        this.iconState = iconState;
        invalidateSelf();
    }

    /**
     * Switches at once, whereas the library animates the change; drawTouch is ignored here.
     */
    public void animateIconState(IconState state, boolean drawTouch) {
        setIconState(state);
    }

    /** Offsets run 0..2 across BURGER_ARROW: 0 and 2 are the burger, 1 the arrow. */
    public void setTransformationOffset(AnimationState animationState, float offset) {
        // Snaps to the nearer icon instead of drawing the library's in-between shape, so 0.7 shows
        // the arrow and 1.6 the burger.
        setIconState(offset > 0.5f && offset < 1.5f ? IconState.ARROW : IconState.BURGER);
    }

    /**
     * Does nothing here, whereas the library stops drawing its touch circle.
     */
    public void setNeverDrawTouch(boolean neverDrawTouch) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float left = bounds.left + bounds.width() * 0.3f;
        float right = bounds.right - bounds.width() * 0.3f;
        float top = bounds.top + bounds.height() * 0.35f;
        float middle = bounds.exactCenterY();
        float bottom = bounds.bottom - bounds.height() * 0.35f;
        canvas.drawLine(left, middle, right, middle, paint);
        if (iconState == IconState.BURGER) {
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        } else {
            float head = (bottom - top) / 2;
            canvas.drawLine(left, middle, left + head, top, paint);
            canvas.drawLine(left, middle, left + head, bottom, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
