/*
 * Image view that makes its height equal to its width during both measuring and resizing, and
 * ignores the height it is offered.
 */
package ge.contele.contelege.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The width comes from the parent's spec, with the suggested minimum as a fallback, and
        // the height spec is never read.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reports the width as the new height to the superclass, so its size-change handling also
        // sees a square.
        super.onSizeChanged(w, w, oldw, oldh);
    }

}
