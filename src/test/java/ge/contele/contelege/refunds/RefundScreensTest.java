/*
 * Exercises the refund screens after a real login through LoginController against TestBackend's
 * server. The tests upload a refund with a receipt photo, delete selected unsynced refunds from
 * the list's action mode, and refresh the POI picker. The server's request log, as method-and-path
 * strings in backend.requests, and Realm queries are the evidence each test checks.
 */
package ge.contele.contelege.refunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ge.contele.contelege.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import ge.contele.contelege.TestBackend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege.entity.refunds.RefundType;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.repository.local.refund.SaveRefundRepository;
import ge.contele.contelege.ui.screen.poi.PoiListActivity;
import ge.contele.contelege.ui.screen.refund.RefundAddActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The refund screens, logged in as ana@example.com against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class RefundScreensTest extends TestBackend {

    ConteleGEApplication app;

    /**
     * The login runs asynchronously, so each test waits until a current user is stored before
     * touching screens that need one.
     */
    @Before
    public void logInAsAna() throws Exception {
        app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        new LoginController(app).login("ana@example.com", "secret1");
        waitFor(() -> UserModel.getCurrentUser() != null);
    }

    @Test
    public void aRefundWithAReceiptPhotoIsUploadedWithItsPhoto() throws Exception {
        // A real 40 by 30 JPEG is written to the cache directory so the picture step returns a
        // readable file Uri.
        File receipt = new File(app.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RefundAddActivity activity = Robolectric.buildActivity(RefundAddActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        // Tapping the type spinner starts an activity for a result. receiveResult then answers it
        // with a RefundType as if one had been picked.
        activity.findViewById(R.id.spinnerType).performClick();
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("type", new RefundType("food", "Food")));
        activity.findViewById(R.id.imgPicture).performClick();
        // The second item of the picture dialog leads to another activity for a result, which is
        // answered with the receipt file's Uri.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        ((TextView) activity.findViewById(R.id.editValue)).setText("12.50");
        activity.findViewById(R.id.btnConfirm).performClick();

        // Both a photo upload and a refund creation must appear in the server log. The wait does
        // not depend on which request comes first.
        waitFor(() -> backend.requests.stream().anyMatch(r -> r.startsWith("POST /api/refund-photos"))
                && backend.requests.stream().anyMatch(r -> r.startsWith("POST /api/v1/refunds")));
    }

    @Test
    public void deletingOneUnsyncedRefundKeepsTheOthers() {
        SaveRefundRepository refunds = new SaveRefundRepository();
        // saveRefund returns the new refund's local id, which identifies the one that must
        // survive.
        refunds.saveRefund(12.5, "refundable", "food", "lunch", new Date(), null, null, null, false);
        String kept = refunds.saveRefund(30.0, "refundable", "taxi", "taxi", new Date(), null, null, null, false);
        RefundListActivity activity = Robolectric.buildActivity(RefundListActivity_.class).setup().get();
        ListView list = activity.findViewById(R.id.refund_list);
        shadowOf(Looper.getMainLooper()).idle();

        // The list order is not assumed. Whichever row is not the kept refund is checked, at
        // position 1 if the kept one is first and 0 otherwise.
        list.setItemChecked(kept.equals(activity.adapter.refunds.get(0).getLocalId()) ? 1 : 0, true);
        // The delete item is invoked through the action-mode listener, then the confirmation
        // dialog's positive button is pressed to actually delete.
        activity.cabListener.onActionItemClicked(activity.mMode, activity.mMode.getMenu().findItem(R.id.refund_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(Refund.class).count());
            assertEquals(kept, realm.where(Refund.class).findFirst().getLocalId());
        }
    }

    @Test
    public void closingASelectionWithoutDeletingLeavesItsRefundsOutOfTheNextDelete() {
        SaveRefundRepository refunds = new SaveRefundRepository();
        refunds.saveRefund(12.5, "refundable", "food", "lunch", new Date(), null, null, null, false);
        refunds.saveRefund(30.0, "refundable", "taxi", "taxi", new Date(), null, null, null, false);
        refunds.saveRefund(8.0, "refundable", "parking", "parking", new Date(), null, null, null, false);
        RefundListActivity activity = Robolectric.buildActivity(RefundListActivity_.class).setup().get();
        ListView list = activity.findViewById(R.id.refund_list);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1's id is captured before any selection so it can be checked after the delete.
        String deleted = activity.adapter.refunds.get(1).getLocalId();

        list.setItemChecked(0, true);
        // Ending the action mode after checking row 0 must drop that selection. Otherwise the
        // later delete would remove two refunds and leave one instead of two.
        activity.mMode.finish();
        list.setItemChecked(1, true);
        activity.cabListener.onActionItemClicked(activity.mMode, activity.mMode.getMenu().findItem(R.id.refund_delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(2, realm.where(Refund.class).count());
            assertEquals(0, realm.where(Refund.class).equalTo("localId", deleted).count());
        }
    }

    @Test
    public void refreshingThePoiPickerAsksForTheUsersPoisOfItsClient() throws Exception {
        PoiListActivity activity = Robolectric.buildActivity(PoiListActivity.class).setup().get();

        activity.onRefresh();

        // The wait checks the prefix of the query string, so it passes whatever other parameters
        // follow clientId.
        waitFor(() -> backend.requests.stream().anyMatch(r -> r.startsWith("GET /api/users/u1/pois?clientId=c1&")));
    }
}
