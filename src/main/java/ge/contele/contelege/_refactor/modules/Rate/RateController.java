/*
 * Drives the rating dialogs and records the result. showRateApp opens the first dialog and wires
 * its buttons to listeners that call back into closeDlgRateApp, save, and showRateInPlay or
 * showRateInternal. save(String, String) stores the rating, marks the user as rated and queues the
 * upload and user-update jobs. UploadRateJob later reads the row through findById and writes the
 * server id back with save(Rate).
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.job.user.UpdateUserJob;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.extesions.ActivityExtensionForJava;

import javax.inject.Inject;

public class RateController {
    private final Context mContext;
    @Inject
    RateModel rateModel;

    @Inject
    UserController userController;

    @Inject
    JobManager jobManager;

    public RateController(final Context context) {
        // Keeps the application context rather than an activity; the cast requires the application
        // to be ConteleGEApplication, whose component fills the three injected fields.
        mContext = context.getApplicationContext();
        ((ConteleGEApplication) mContext).getComponent().inject(this);
    }

    /**
     * Shown only to a user who has not rated yet. Each choice closes it and goes on through its
     * listener: great and good save the rating and invite to the store, bad asks for a comment.
     */
    public void showRateApp(final Activity activity) {
        if (RateModel.hasRated(mContext)) return;

        dlgRateApp = new MaterialDialog.Builder(activity)
                .title(R.string.title_rate_app)
                .customView(R.layout.dialog_rate_app, true)
                .show();

        View view = dlgRateApp.getCustomView();
        view.findViewById(R.id.btn_rate_great).setOnClickListener(new RateAppGreatListener(this, activity));
        view.findViewById(R.id.btn_rate_good).setOnClickListener(new RateAppGoodListener(this, activity));
        view.findViewById(R.id.btn_rate_bad).setOnClickListener(new RateAppBadListener(this, activity));
    }

    MaterialDialog dlgRateApp;

    /**
     * Does nothing when no dialog has been shown yet or it is already dismissed.
     */
    public void closeDlgRateApp(){
        if(dlgRateApp != null && dlgRateApp.isShowing()){
            dlgRateApp.dismiss();
        }
    }

    /**
     * Requires a current user and a loaded client, both read without null checks. id stays null so
     * the upload job treats the rating as new, and the row is saved before the job is queued
     * because the job looks it up by localId.
     */
    public void save(String rate, String comment){
        final Rate r = new Rate();
        r.userId = ge.contele.contelege._refactor.model.UserModel.getCurrentUser().getUserId();
        r.clientId = ge.contele.contelege._refactor.model.ClientModel.getClient().getId();
        r.rate = rate;
        r.rateComment = comment;

        rateModel.save(r);

        // The flag is also set on the user record, so hasRated still reports true after
        // resetRatingModule clears the preferences.
        User currentUser = UserModel.getCurrentUser();
        currentUser.hasRated = true;

        userController.save(currentUser);

        jobManager.addJobInBackground(new UploadRateJob(r.localId));

        jobManager.addJobInBackground(new UpdateUserJob(currentUser.getUserId()));
    }


    MaterialDialog dlgRatePlay;

    Button btnCommentNow;

    public void showRateInPlay(final Activity activity){
        // Not cancelable, so it closes through the comment-now button, which calls openStore with
        // new-task and new-document flags before dismissing.
        dlgRatePlay = new MaterialDialog.Builder(activity)
                .title(R.string.title_rate_play)
                .cancelable(false)
                .customView(R.layout.dialog_rate_play_store,true)
                .show();

        btnCommentNow = dlgRatePlay.
                getCustomView().
                        findViewById(R.id.btn_rate_comment_now);

        btnCommentNow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ActivityExtensionForJava.INSTANCE.openStore(activity,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                dlgRatePlay.dismiss();
            }
        });
    }

    MaterialDialog dlgRateInternal;

    public void showRateInternal(final Activity activity){
        // Also not cancelable; the text is read at click time, so an empty field saves a BAD
        // rating with an empty comment.
        dlgRateInternal = new MaterialDialog.Builder(activity)
                .title(R.string.title_rate_bad)
                .cancelable(false)
                .customView(R.layout.dialog_rate_internal,true)
                .show();
        final Button btnComment = dlgRateInternal.getCustomView().findViewById(R.id.btn_rate_send_comment);

        btnComment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                EditText edt = dlgRateInternal
                        .getCustomView().
                                findViewById(R.id.edt_rate_internal);

                String comment = edt.getText().toString();

                save(Rate.BAD,comment);

                dlgRateInternal.dismiss();
            }
        });

    }

    /**
     * Matches either the server id or the localId and returns a detached copy, or null.
     */
    public Rate findById(String id){
        return rateModel.find(id);
    }

    /**
     * Upserts by localId, so a rating that gained its server id replaces its stored row; it also
     * sets the has_rated preference again.
     */
    public void save(Rate r){
        rateModel.save(r);
    }

    public void updateUserInfo(User updatedUser){
        // Reset the rating module when the user is not marked as having rated

        if(!updatedUser.hasRated){
            // Not forced, so the preferences clear only when the last rating is at least a day
            // old.
            RateModel.resetRatingModule(mContext, false);
        }
    }
}
