/*
 * Subclass of HistoryFormItem that inflates the item_history_form layout into itself and then
 * fills its name and date fields through the AndroidAnnotations view-change notifier. The
 * constructor registers this object as its own listener, build creates and inflates an instance in
 * one call, and onFinishInflate inflates once before onViewChanged looks up the two TextViews.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ge.contele.contelege.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryFormItem_ extends HistoryFormItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since build calls onFinishInflate directly and the framework
     * may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HistoryFormItem_(Context context) {
        super(context);
        init_();
    }

    public static HistoryFormItem build(Context context) {
        HistoryFormItem_ instance = new HistoryFormItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_history_form, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, so the listener attaches to it
        // and the previous global notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        name = ((TextView) hasViews.internalFindViewById(R.id.history_form_name));
        date = ((TextView) hasViews.internalFindViewById(R.id.history_form_date));
    }

}
