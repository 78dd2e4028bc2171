/*
 * Checks the task photo repositories. Updating stores a photo under its id. Loading returns
 * detached copies, whose changes stay unsaved until passed back to update. Updating again with the
 * same id replaces the photo, keeps its task link, and leaves one task row.
 */
package ge.contele.contelege.repository.local.task.photo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskPhotoDB;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskPhotoRepositoryTest {

    @Before
    public void setUp() {
        // The application under test does not set Realm up, so it is initialized before each test.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void updateReplacesThePhotoWithTheSameIdAndLoadsDetachedCopies() {
        TaskDB task = new TaskDB();
        task.id = "task-1";
        TaskPhotoDB photo = new TaskPhotoDB();
        photo.status = TaskPhotoDB.TaskPhotoStatus.UNSAVED.toString();
        photo.task = task;
        new UpdateTaskPhotoRepository().updateTaskPhoto(photo);

        LoadTaskPhotoRepository load = new LoadTaskPhotoRepository();
        TaskPhotoDB loaded = load.loadTaskPhotoById(photo.id);
        // The loaded object is changed without saving; a fresh load still reads UNSAVED, which
        // shows that the loaded object is not a live Realm object.
        loaded.status = TaskPhotoDB.TaskPhotoStatus.SAVED.toString();
        assertEquals("UNSAVED", load.loadTaskPhotoById(photo.id).status);

        // Saving the changed copy under the same id replaces the photo: one photo, now SAVED,
        // still linked to task-1.
        new UpdateTaskPhotoRepository().updateTaskPhoto(loaded);
        List<TaskPhotoDB> photos = load.loadTaskPhotos();
        assertEquals(1, photos.size());
        assertEquals("SAVED", photos.get(0).status);
        assertEquals("task-1", photos.get(0).task.id);
        try (Realm realm = Realm.getDefaultInstance()) {
            // A single TaskDB row after two photo updates shows the linked task was updated in
            // place, not inserted twice.
            assertEquals(1, realm.where(TaskDB.class).count());
        }
    }
}
