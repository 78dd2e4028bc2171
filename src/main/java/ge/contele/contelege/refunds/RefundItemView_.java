/*
 * A RelativeLayout subclass that inflates item_refund into itself the first time onFinishInflate
 * runs, then fires its own notifier so that onViewChanged fills the seven view fields. The
 * constructor registers this view with that notifier. build creates an instance and calls
 * onFinishInflate directly, so a view made in code gets its children and bound fields before bind
 * is called.
 */
package ge.contele.contelege.refunds;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ge.contele.contelege.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundItemView_ extends RefundItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * This guard makes a second onFinishInflate call skip inflating and binding, so the children
     * are never added twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RefundItemView_(Context context) {
        super(context);
        init_();
    }

    public static RefundItemView build(Context context) {
        RefundItemView_ instance = new RefundItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation and binding happen before the parent's onFinishInflate runs.
            inflate(getContext(), R.layout.item_refund, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The view's own notifier is current only while this view registers itself, and the
        // previous one is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This runs once, straight after inflation. An id that is not in the inflated layout
        // leaves its field null.
        icon = (ImageView) hasViews.internalFindViewById(R.id.refund_item_state);
        iconDescription = (ImageView) hasViews.internalFindViewById(R.id.refund_item_description);
        iconTask = (ImageView) hasViews.internalFindViewById(R.id.refund_item_task);
        iconLocal = (ImageView) hasViews.internalFindViewById(R.id.refund_item_local);
        date = (TextView) hasViews.internalFindViewById(R.id.refund_item_date);
        type = (TextView) hasViews.internalFindViewById(R.id.refund_item_type);
        value = (TextView) hasViews.internalFindViewById(R.id.refund_item_value);
    }

}
