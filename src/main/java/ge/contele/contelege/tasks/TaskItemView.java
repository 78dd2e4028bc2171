/*
 * Fills one task row of a list from a Task: the customer name from the task's POI, an HH:mm time
 * or a no-time label, the observation text, and a not-synced icon. The row's child views are bound
 * by annotation from the item_task layout, so bind can only run after they have been set.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.newmodels.Task;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_task)
public class TaskItemView extends RelativeLayout {

    static final String TAG = "TaskItemView";

    @ViewById(R.id.task_item_customer)
    TextView customer;
    @ViewById(R.id.task_item_time)
    TextView time;
    @ViewById(R.id.task_item_not_sync)
    ImageView notsync;
    @ViewById(R.id.task_item_description)
    TextView description;


    public TaskItemView(Context context) {
        super(context);
    }

    /**
     * Sets every view on each call, so a reused row keeps nothing from the task it showed before.
     */
    public void bind(final Task task) {

        Pois poi = task.getPoi();
        // Without a POI the customer text is cleared, so a reused row does not keep the previous
        // customer.
        if (poi != null) {
            this.customer.setText(poi.realmGet$name());
        } else {
            this.customer.setText("");
        }

        String pattern = "HH:mm";
        // Formatted with the device's default time zone; the time is formatted even for tasks
        // without a time, and the text is then replaced by the fixed label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String timeBlock = simpleDateFormat.format(task.getTime());
        if (!task.withTime) {
            timeBlock = "Sem hor\u00e1rio";
        }
        this.time.setText(timeBlock);
        this.description.setText(task.observation);

        // Synced tasks that were not changed since the last update hide the "not synced" icon
        if (task.getObjectId() != null && !task.getObjectId().isEmpty() && task.updatedAt.compareTo(TaskRepository.getInstance(getContext()).getLastTaskUpdateDate()) <= 0) {
            this.notsync.setVisibility(View.GONE);
        } else {
            this.notsync.setVisibility(View.VISIBLE);
        }
    }
}
