/*
 * Generated subclass that inflates the photo layout and binds its views and click handlers. build
 * constructs an instance and calls onFinishInflate at once, so an instance created in code has its
 * children before use. init_ swaps in this object's own notifier, registers this object with it,
 * then restores the previous notifier, so the registration belongs to this instance alone.
 * onFinishInflate inflates and notifies, which runs onViewChanged to look up the photo view and
 * attach click listeners to the edit and delete controls.
 */
package ge.contele.contelege.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import ge.contele.contelege.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoLayout_
        extends PhotoLayout
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    public PhotoLayout_(Context context) {
        super(context);
        init_();
    }

    public static PhotoLayout build(Context context) {
        PhotoLayout_ instance = new PhotoLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_photo, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        this.photo = ((ImageView) hasViews.internalFindViewById(R.id.photo));
        View editView = hasViews.internalFindViewById(R.id.editPhoto);
        View deleteView = hasViews.internalFindViewById(R.id.delete_photo);
        // Controls absent from the inflated layout are skipped, and their actions then stay
        // unreachable.
        if (editView != null) {
            editView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PhotoLayout_.this.editPhoto();
                }
            });
        }
        if (deleteView != null)
            deleteView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PhotoLayout_.this.deletePhoto();
                }
            });
    }
}
