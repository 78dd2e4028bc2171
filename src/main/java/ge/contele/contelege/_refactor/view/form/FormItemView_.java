/*
 * Builds a FormItemView from code. The constructor registers the view with its own change
 * notifier, and build then forces onFinishInflate. That call inflates the item layout into the
 * view and notifies the listener, and onViewChanged looks up the name and status text views. Only
 * after build returns are the fields set that bind needs.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ge.contele.contelege.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FormItemView_
    extends FormItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate the layout and look up views only on its first call, even if
     * the framework calls it again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FormItemView_(Context context) {
        super(context);
        init_();
    }

    public static FormItemView build(Context context) {
        FormItemView_ instance = new FormItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_form, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this view's notifier
        // is swapped in for the call and the previous one is put back afterwards.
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
        name = ((TextView) hasViews.internalFindViewById(R.id.form_item_name));
        status = ((TextView) hasViews.internalFindViewById(R.id.form_item_status));
    }

}
