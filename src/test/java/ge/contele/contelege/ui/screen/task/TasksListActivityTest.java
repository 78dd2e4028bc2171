/*
 * Robolectric tests of the day's task list screen, logged in through TestBackend. Each test
 * creates the TaskRepository singleton before the screen, because the list screen expects it to
 * exist already. One test checks that a refresh lists today's tasks with their POI names in order,
 * the other that dismissing the date picker keeps the day the screen was moved back to.
 */
package ge.contele.contelege.ui.screen.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege.tasks.TaskRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class TasksListActivityTest extends TestBackend {

    @Test
    public void refreshingTodayListsItsTasksWithTheirOwnPois() throws Exception {
        TestBackend.logIn();
        TaskRepository.getInstance(RuntimeEnvironment.getApplication()); // made by the main screen, which comes first
        TasksListActivity activity = Robolectric.buildActivity(TasksListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tasks_list);

        // Refreshed by hand, as a swipe would trigger it. The wait ends once the list has laid out
        // two rows.
        activity.onRefresh();
        TestBackend.waitFor(() -> list.getChildCount() == 2);

        assertEquals(2, list.getChildCount());
        // Each row shows its own task's POI name, in the order the tasks arrive.
        assertEquals("Padaria Central", ((TextView) list.getChildAt(0).findViewById(R.id.task_item_customer)).getText().toString());
        assertEquals("Mercado Bom Preço", ((TextView) list.getChildAt(1).findViewById(R.id.task_item_customer)).getText().toString());
    }

    @Test
    public void openingTheDatePickerWithoutChoosingKeepsTheDayShown() throws Exception {
        TestBackend.logIn();
        TaskRepository.getInstance(RuntimeEnvironment.getApplication()); // made by the main screen, which comes first
        TasksListActivity activity = Robolectric.buildActivity(TasksListActivity.class).setup().get();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        // Moves the shown day back by one, to yesterday.
        activity.findViewById(R.id.taskPrevious).performClick();
        activity.findViewById(R.id.taskCalendarDate).performClick();
        // Runs the picker's posted work without choosing a date.
        shadowOf(Looper.getMainLooper()).idle();

        // Compares only the calendar day, so differences in the time of day do not matter.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(yesterday.getTime()), day.format(activity.getDate()));
    }
}
