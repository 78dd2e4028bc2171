/*
 * Tests how FormController merges forms saved on the device with forms from the server, pages a
 * POI's answered forms, and stores the form models downloaded for the client. The first two tests
 * touch only local storage. The third logs in against the backend that TestBackend starts for the
 * class.
 */
package ge.contele.contelege._refactor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.ModelForm;
import ge.contele.contelege.newmodels.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormControllerTest extends TestBackend {

    private FormController formController;
    private Task task;

    @Before
    public void setUp() {
        // Each test gets a fresh controller and task; the task's poi id matches the one form()
        // sets, and its user id matches the history test.
        formController = new FormController((ConteleGEApplication) RuntimeEnvironment.getApplication());
        task = new Task();
        task.objectId = "remote-task";
        task.poiId = "poi";
        task.userId = "user";
    }

    @Test
    public void formsOfATaskKeepLocalChangesAndLeaveDeletedOnesOut() {
        Form edited = form("edited", task.localId, Form.PENDING, true);
        formController.save(edited);
        // This form is marked deleted and inactive, and is tied to the task by the task's remote
        // id rather than its local id.
        Form deleted = form("deleted", null, Form.DELETED, false);
        deleted.realmSet$taskId(task.objectId);
        formController.save(deleted);

        Form fromServer = form("from server", task.localId, Form.PENDING, true);
        // The downloaded copy shares the edited form's local id, so it meets the local change, and
        // the edited title must be the one kept.
        fromServer.realmSet$localId(edited.realmGet$localId());
        Form added = form("added", null, Form.ANSWERED, true);
        added.realmSet$taskId(task.objectId);
        formController.saveDownloadedForm(Arrays.asList(fromServer, added));

        List<String> titles = new ArrayList<>();
        for (Form form : formController.loadByTask(task)) titles.add(form.realmGet$title());
        Collections.sort(titles);
        // Sorted so that only membership is checked: the deleted form is left out, and the edited
        // title is kept over the downloaded one.
        assertEquals(Arrays.asList("added", "edited"), titles);
        assertTrue(formController.containsAllForms(task));

        assertNotNull(formController.loadById("deleted-id"));
        formController.changeStatusFormDeleted("[\"deleted-id\"]");
        assertNull(formController.loadById("deleted-id"));
    }

    @Test
    public void historyOfThePoiIsPagedNewestFirstPerUserOrClient() {
        // Twelve answered forms with times from 0 to 11000 ms; even i goes to user (six forms) and
        // odd i to colleague, each stored through its own saveUploadedForms call.
        for (int i = 0; i < 12; i++) {
            Form answered = form("answer " + i, "other task", Form.ANSWERED, true);
            answered.realmSet$answerDate(new Date(1000L * i));
            answered.realmSet$userId(i % 2 == 0 ? "user" : "colleague");
            formController.saveUploadedForms(Arrays.asList(answered));
        }
        // This pending form has no answer and must stay out of both histories.
        formController.save(form("not answered", "other task", Form.PENDING, true));

        List<Form> mine = formController.loadByPoiAndUser("poi", "user", "1");
        assertEquals(6, mine.size());
        // Newest first: answer 10 has the latest time among the user's six forms.
        assertEquals("answer 10", mine.get(0).realmGet$title());

        assertEquals(10, formController.loadByPoiAndClient("poi", "client", "1").size());
        List<Form> secondPage = formController.loadByPoiAndClient("poi", "client", "2");
        // Pages hold ten, so the client's twelve answered forms split into ten and two; page
        // numbers are strings starting at 1, and the last entry is the oldest.
        assertEquals(2, secondPage.size());
        assertEquals("answer 0", secondPage.get(1).realmGet$title());
    }

    @Test
    public void theClientsFormModelsAreDownloadedAndStored() throws Exception {
        TestBackend.logIn();

        formController.downloadFormsModels();
        // Downloading is asynchronous, so the test waits until the stored models list is
        // non-empty.
        List<ModelForm> models = TestBackend.waitFor(() -> formController.loadModelsForms().isEmpty() ? null : formController.loadModelsForms());

        assertEquals(1, models.size());
        assertEquals("Visit report", models.get(0).realmGet$title());
    }

    private Form form(String title, String taskLocalId, String status, boolean active) {
        Form form = new Form();
        // The id comes from the title with spaces turned to dashes, so "answer 10" becomes
        // answer-10-id and "deleted" becomes deleted-id.
        form.realmSet$id(title.replace(' ', '-') + "-id");
        form.realmSet$title(title);
        form.realmSet$taskLocalId(taskLocalId);
        form.realmSet$status(status);
        form.realmSet$active(active);
        form.realmSet$poiId("poi");
        form.realmSet$clientId("client");
        form.realmSet$sessions(new io.realm.RealmList<>());
        return form;
    }
}
