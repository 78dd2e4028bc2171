/*
 * Logs into the test backend, downloads form models, and creates a form from the first model for a
 * current task at a saved poi. It then fills the form in FormViewActivity and saves. Finally it
 * polls until the form has a remote id and fetches it back from the backend to check that the
 * typed text arrived as an answer.
 */
package ge.contele.contelege._refactor.view.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.newmodels.Task;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class FormViewActivityTest extends TestBackend {

    @Test
    public void textTypedIntoAQuestionOfTheModelReachesTheBackend() throws Exception {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        TestBackend.logIn();
        FormController formController = new FormController(app);
        formController.downloadFormsModels();
        // The download completes later, so this polls until one model is loaded locally.
        TestBackend.waitFor(() -> formController.loadModelsForms().size() == 1);
        Pois poi = new Pois();
        poi.localId = "p1";
        poi.setId("p1");
        poi.name = "Padaria Central";
        Task task = new Task();
        task.objectId = "t1";
        task.userId = "u1";
        task.status = Task.TaskStatus.CURRENT;
        task.checkinTime = new Date();
        task.setTime(new Date());
        task.setPoi(poi);
        // save returns the stored Task, and that value replaces the local one for the calls that
        // follow.
        task = new TaskModel(app).save(task);
        formController.createNewForm(formController.loadModelsForms().get(0), task);
        Form form = formController.loadByTask(task).get(0);

        FormViewActivity activity = Robolectric.buildActivity(FormViewActivity_.class,
                FormViewActivity_.intent(app).formId(form.realmGet$localId()).get()).setup().get();
        // Idling the main looper lets the activity finish building the form's views before they
        // are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioGroup) activity.findViewById(R.id.radio_group_answer)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.form_view_answer_edit)).setText("Fridge door broken");
        activity.findViewById(R.id.button_save_form).performClick();
        // The form counts as sent once it has a remote id.
        TestBackend.waitFor(() -> formController.loadByLocalId(form.realmGet$localId()).realmGet$id() != null);

        String id = formController.loadByLocalId(form.realmGet$localId()).realmGet$id();
        Form sent = TestBackend.api().getFormsFromIds(id).execute().body().get(0);
        // The typed text is expected on the question at index 1.
        assertEquals("Fridge door broken", sent.getQuestions().get(1).realmGet$answer_text());
    }
}
