/*
 * Adds the view binding for TaskItemView. build creates the row and calls onFinishInflate, which
 * inflates item_task into it once and fires a notifier. The notifier calls onViewChanged, which
 * looks up the four child views by id and stores them in the parent's fields. The constructor
 * registers the row as its own listener before any inflation, so the lookup runs on the first
 * inflate.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ge.contele.contelege.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskItemView_
    extends TaskItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskItemView_(Context context) {
        super(context);
        init_();
    }

    public static TaskItemView build(Context context) {
        TaskItemView_ instance = new TaskItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_task, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier only while registering and then restores the previous one,
        // so the registration stays with this row and does not reach other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        customer = ((TextView) hasViews.internalFindViewById(R.id.task_item_customer));
        time = ((TextView) hasViews.internalFindViewById(R.id.task_item_time));
        notsync = ((ImageView) hasViews.internalFindViewById(R.id.task_item_not_sync));
        description = ((TextView) hasViews.internalFindViewById(R.id.task_item_description));
    }

}
