/*
 * Shows a task's photos as a grid of 160-pixel thumbnails and lets the user add, edit or delete
 * them. A sticky TaskSelectedEvent drives each refresh: onEvent reloads the task and its photo
 * records, downloads server photos into the storage directory when nothing is stored locally,
 * writes any Base64 content held on a record out to a file, and hands the file paths to
 * ImageLoader, which decodes thumbnails into the adapter's bitmap list. addPhoto saves a new
 * record through Realm, reloads the list and reposts the event, so the same refresh runs again.
 * Events arrive only between onStart and onStop, and init must run before them because it injects
 * the controller and creates the repository that onEvent uses.
 */
package ge.contele.contelege.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.TaskPhotoDownloadedEvent;
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege.common.PhotoLayout;
import ge.contele.contelege.common.PhotoLayout_;
import ge.contele.contelege.entity.api.task.get.GetTaskPhoto;
import ge.contele.contelege.interactor.task.GetTaskPhotosInteractor;
import ge.contele.contelege.interactor.task.TaskInteractor;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskMapper;
import ge.contele.contelege.newmodels.TaskPhotoDB;
import ge.contele.contelege.repository.api.task.GetTaskPhotosRepository;
import ge.contele.contelege.ui.screen.photo.PhotoExhibitionActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The layout is inflated by the subclass PhotoFragment_, which then binds the grid, wires the
 * take_photo click and calls init.
 */
@EFragment(R.layout.fragment_photo)
public class PhotoFragment extends Fragment {

    /**
     * Cleared to null by PhotoFragment_.onDestroyView, so it is only valid while the view exists.
     */
    @ViewById(R.id.photo_grid)
    GridView grid;

    /**
     * Created once in PhotoFragment_.init_ during onCreate with the activity as its context, so it
     * outlives view recreation.
     */
    @Bean
    ImageAdapter adapter;

    /**
     * Filled from the "taskId" argument before onCreate and from saved state in
     * onViewStateRestored; every task lookup in this class goes through taskController with this
     * id.
     */
    @FragmentArg
    String taskId;
    /**
     * Null until onEvent or addPhoto looks the task up.
     */
    private Task mTask;

    /**
     * These four fields stay null until init runs the application component's inject.
     */
    @Inject
    TaskModel taskModel;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    JobManager jobManager;

    @Inject
    TaskController taskController;

    private TaskRepository taskRepository;

    /**
     * Set on the loader's worker thread and cleared in onPostExecute.
     */
    public boolean runningImageLoader = false;
    /**
     * Checked by onEvent before it starts a server fetch, so a download in progress prevents a
     * second one.
     */
    public boolean runningImageDownload = false;
    public int totalFilesToDownload = 0;
    /**
     * Increased from OkHttp worker threads, once per response, whether or not the file write
     * succeeded.
     */
    public int totalFilesDownloaded = 0;

    /**
     * Injection comes first because the listener and every later event handler rely on the
     * injected fields.
     */
    @AfterViews
    void init() {
        ((ConteleGEApplication) getContext().getApplicationContext()).getComponent().inject(this);
        grid.setAdapter(adapter);

        taskRepository = TaskRepository.getInstance(getActivity());

        // The adapter keeps one listener and forwards each PhotoLayout edit callback to it, which
        // opens PhotoExhibitionActivity in EDIT mode for that photo.
        adapter.addPhotoItemEditListener(new PhotoItemEditListener() {
            @Override
            public void editPhoto(int position, String photoId) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("taskId", taskId);
                mBundle.putString("photoId", photoId);
                mBundle.putSerializable("type", PhotoExhibitionActivity.ScreenType.EDIT);
                mIntent.putExtras(mBundle);
                mIntent.setClass(getActivity(), PhotoExhibitionActivity.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Implemented in init and called by ImageAdapter when a photo's edit control fires.
     */
    interface PhotoItemEditListener {
        public void editPhoto(int position, String photoId);
    }

    /**
     * Stores taskId under the key onViewStateRestored reads, and reposts the sticky task event so
     * the fragment reloads its photos when it registers again in onStart.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the instance-specific state.
        savedInstanceState.putString("taskId", taskId);
        if (mTask != null) {
            EventBus.getDefault().postSticky(new TaskSelectedEvent(mTask));
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, so the argument value is kept.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString("taskId");
        }
    }

    /**
     * Removing the sticky copy stops EventBus from delivering it again on the next register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskPhotoDownloadedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The event's payload is not read; the task is looked up again by taskId, and the handler runs
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSelectedEvent event) {

        mTask = taskController.getTaskByLocalOrRemoteId(taskId);
        adapter.task = mTask;

        // A non-empty list is replaced with an empty one, so the size check further down forces a
        // rebuild; e.g. 3 photos with 3 bitmaps become 0 bitmaps, and 0 != 3 reloads the
        // thumbnails.
        if (adapter.bitmaps == null || adapter.bitmaps.size() != 0)
            adapter.bitmaps = new ArrayList<>();

        // Records are looked up by the task's local id, not by taskId.
        adapter.photos = taskRepository.getTaskPhotos(mTask.localId);

        // Fetches from the server only when no records are stored, the task is not yet marked
        // photosDownloaded and no download is running.
        if (adapter.photos.size() == 0 && !mTask.photosDownloaded && !runningImageDownload) {
            GetTaskPhotosInteractor getTaskPhotosInteractor = new GetTaskPhotosInteractor(new GetTaskPhotosRepository(getActivity()));
            getTaskPhotosInteractor.getPhotos(mTask.objectId, new TaskInteractor.OnGetTaskPhotos() {
                @Override
                public void onSuccess(@NotNull ArrayList<GetTaskPhoto> photos) {

                    // The task is marked and saved before any file arrives, so an empty server
                    // list or a failed download is not fetched again on a later event.
                    mTask.photosDownloaded = true;
                    taskModel.save(mTask);

                    if (photos.isEmpty()) {
                        return;
                    }

                    runningImageDownload = true;
                    totalFilesToDownload = photos.size();

                    for (GetTaskPhoto photo : photos) {
                        // The URL has every double quote stripped out.
                        final String url = photo.getUrl().replace("\"", "");

                        File mediaStorageDir = getStorageDir();
                        // The local name is the last URL segment: "a/b/img.jpg" is saved as
                        // "img.jpg" in the storage directory, so two URLs ending in the same name
                        // share one file.
                        String[] split = url.split("/");
                        String string = split[split.length - 1];
                        final String filePath = mediaStorageDir + "/" + string;
                        File file = new File(filePath);

                        final GetTaskPhoto taskPhoto = photo;
                        //download image from url
                        if (!file.exists()) {
                            // A new client is built for each photo that has to be downloaded.
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url(url)
                                    .build();

                            // The callbacks run on an OkHttp worker thread; addPhoto is @UiThread,
                            // so the generated subclass queues it onto the main thread.
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                // The whole body is read into memory, and the record is added only
                                // if the file write succeeds.
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    byte[] bytes = response.body().bytes();
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(filePath), true)) {
                                        fileOutputStream.write(bytes);
                                        addPhoto(filePath, taskPhoto.getId(), TaskPhotoDB.TaskPhotoStatus.SAVED.toString(), taskPhoto.getComment(), false);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    totalFilesDownloaded++;
                                }
                            });
                        } else {

                            // An existing file counts only if it decodes as an image; the bitmap
                            // is released at once because only the check matters here.
                            Bitmap bmp = BitmapFactory.decodeFile(filePath);

                            if (null != bmp) {
                                bmp.recycle();
                                addPhoto(filePath, taskPhoto.getId(), TaskPhotoDB.TaskPhotoStatus.SAVED.toString(), taskPhoto.getComment(), false);
                            }
                        }
                    }

                }

                @Override
                public void onFailed(@Nullable Throwable throwable) {

                }
            });
        }

        // Thumbnails are rebuilt when the bitmap count differs from the record count.
        if (adapter.bitmaps == null || adapter.bitmaps.size() != adapter.photos.size()) {

            List<String> paths = new ArrayList<>();

            for (final TaskPhotoDB photoDB : adapter.photos) {
                // A record holding Base64 content but no path is written to "contele_<id>.png",
                // then saved with the path set and the content cleared, so later refreshes read
                // the file instead of decoding again.
                if (photoDB.content != null && photoDB.path == null) {
                    File mediaStorageDir = getStorageDir();
                    String fileName = String.format("contele_%s.png", photoDB.id);
                    final String filePath = mediaStorageDir + "/" + fileName;
                    // code to decode string to byte array
                    byte[] decodedByteArray = Base64.decode(photoDB.content, Base64.URL_SAFE);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(filePath), true)) {
                        fileOutputStream.write(decodedByteArray);

                        photoDB.path = filePath;
                        photoDB.content = null;


                        // A Realm instance is opened for each record and always closed in finally.
                        Realm realm = null;

                        try {
                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Replaces the stored record that has the same primary key, or
                                    // inserts it.
                                    realm.copyToRealmOrUpdate(photoDB);
                                }
                            });
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Paths keep the order of adapter.photos, skipping records that still have no
                // path.
                if (photoDB.path != null) {
                    paths.add(photoDB.path);
                }
            }
            // Decoding runs off the main thread; the notify right after shows whatever the adapter
            // holds so far.
            new ImageLoader().execute(paths.toArray(new String[paths.size()]));

            updateAdapter();
        }
    }

    /**
     * Its callers are onEvent, which EventBus runs on the main thread, addPhoto, which
     * PhotoFragment_ queues onto it, and the AsyncTask progress and post-execute callbacks, which
     * also run there; any exception from the notify is printed and swallowed.
     */
    @UiThread
    public void updateAdapter() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PhotoExhibitionActivity with only taskId, without the photoId and EDIT type that the
     * edit path passes.
     */
    @Click(R.id.take_photo)
    void takePhoto() {
        dispatchTakePicture();
    }

    /**
     * Prefers the app's external files directory and falls back to the external storage root if
     * that directory is null, missing, or reading it throws.
     */
    private File getStorageDir() {
        File externalFilesDir = null;
        try {
            externalFilesDir = getActivity().getExternalFilesDir(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return externalFilesDir == null || !externalFilesDir.exists() ? Environment.getExternalStorageDirectory() : externalFilesDir;
    }

    private void dispatchTakePicture() {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("taskId", taskId);
        mIntent.putExtras(mBundle);
        mIntent.setClass(getActivity(), PhotoExhibitionActivity.class);
        startActivity(mIntent);
    }

    /**
     * Decodes each path in the first array and scales it to 160x160 without keeping the aspect
     * ratio, publishing progress after each path so the grid fills in step by step; it stops early
     * if cancelled.
     */
    private class ImageLoader extends AsyncTask<String[], Integer, Long> {

        @Override
        protected Long doInBackground(String[]... paths) {

            runningImageLoader = true;
            List<Bitmap> bitmapList = new ArrayList<>();
            long count = 0;
            if (paths.length > 0) {
                for (String path : paths[0]) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        bitmapList.add(Bitmap.createScaledBitmap(bitmap, 160, 160, false));
                        // The growing list is copied into the adapter after each decode, so after
                        // n successful decodes the adapter holds n thumbnails.
                        adapter.setBitmaps(bitmapList);
                    }

                    count++;
                    // The value sent is the index of the path just handled; the handler ignores it
                    // and only refreshes the grid.
                    publishProgress((int) (count - 1));
                    if (isCancelled())
                        break;
                }
            }
            // The count includes paths that failed to decode.
            return count;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateAdapter();
        }

        @Override
        protected void onPostExecute(Long result) {
            // Refreshes only if the flag set in doInBackground is still true, then clears it.
            if (runningImageLoader) {
                updateAdapter();
                runningImageLoader = false;
            }
        }
    }

    /**
     * The third argument is written to the record's status, not to an id; download callers pass
     * the SAVED status and update false.
     */
    @UiThread
    public void addPhoto(final String path, final String photoObjectId, String photoId, final String comment, boolean update) {
        final TaskPhotoDB photoDB = new TaskPhotoDB();

        // The task is looked up when it is not cached yet; if that lookup also fails, nothing is
        // saved.
        if (mTask == null) {
            mTask = taskController.getTaskByLocalOrRemoteId(taskId);

            if (mTask == null) {
                return;
            }
        }

        photoDB.objectId = photoObjectId;
        photoDB.status = photoId;
        photoDB.taskId = mTask.localId;
        photoDB.comment = comment;

        // The record carries a mapped copy of the task alongside its local id.
        photoDB.task = TaskMapper.transformTaskToTaskDB(getActivity(), mTask);

        photoDB.path = path;

        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(photoDB);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        // Reloading the records and emptying the bitmaps makes the reposted event see a count
        // mismatch and rebuild every thumbnail.
        adapter.photos = taskRepository.getTaskPhotos(mTask.localId);
        adapter.bitmaps.clear();
        updateAdapter();
        // While the fragment is registered, this sticky post runs onEvent again.
        EventBus.getDefault().postSticky(new TaskSelectedEvent(mTask));

        // Only callers passing true queue an upload job for the new record's id.
        if (update) {
            jobManager.addJobInBackground(new UploadTaskPhotosJob(photoDB.id));
        }
    }

    /**
     * Sizes the grid by the bitmap list but reads comments and ids from photos at the same
     * position, so photos must hold at least as many entries as bitmaps whenever getView runs.
     */
    @EBean
    public static class ImageAdapter extends BaseAdapter {

        @RootContext
        Context context;

        /**
         * Only one listener is kept; each call to addPhotoItemEditListener replaces it.
         */
        private PhotoItemEditListener photoItemEditListener;

        public List<TaskPhotoDB> photos;

        /**
         * A non-null checkoutTime on this task blocks deletion.
         */
        public Task task;

        public List<Bitmap> bitmaps = new ArrayList<Bitmap>();

        /**
         * Records without a decoded thumbnail add no cell.
         */
        @Override
        public int getCount() {
            if (bitmaps != null)
                return bitmaps.size();
            return 0;
        }

        /**
         * Copies into the existing list instead of swapping the reference, so code holding the
         * list sees the change; ImageLoader calls it from its worker thread.
         */
        private void setBitmaps(List<Bitmap> bitmaps) {
            this.bitmaps.clear();
            this.bitmaps.addAll(bitmaps);
        }

        @Override
        public Object getItem(int position) {
            if (bitmaps.size() <= position) {
                return null;
            } else {
                return bitmaps.get(position);
            }
        }

        /**
         * Every item reports id 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        // create a new PhotoLayout for each item referenced by the Adapter
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new PhotoLayout is built on each call; convertView is not reused.
            PhotoLayout imageView = PhotoLayout_.build(context);
            if (getItem(position) != null) {
                imageView.setImageBitmap((Bitmap) getItem(position));
            }
            imageView.setComment(photos.get(position).comment);
            imageView.setPhotoId(photos.get(position).id);

            imageView.setOnPhotoEditListener(new PhotoLayout.PhotoEditListener() {
                @Override
                public void onEdit(int position, String photoId, String comment) {
                    if (photoItemEditListener != null) photoItemEditListener.editPhoto(position, photoId);
                }
            });

            // Reposts the task event first, then either warns that the task is checked out or asks
            // for confirmation before deleting.
            imageView.setOnDeleteCallback(new PhotoLayout.OnDeleteCallback() {
                @Override
                public void onCallback(final Bitmap bmp, final int id) {

                    EventBus.getDefault().postSticky(new TaskSelectedEvent(task));

                    if (task.checkoutTime != null) {
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setMessage(R.string.feature_task_photo_warning_photo_check_out)
                                .setPositiveButton(R.string.feature_task_photo_ok, null)
                                .show();
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setMessage(R.string.feature_task_photo_remove_dialog_message)
                                .setPositiveButton(R.string.feature_task_photo_positive, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        bitmaps.remove(bmp);
                                        try {

                                            // A deleted photo is kept as a record with DELETED
                                            // status and saved, not removed from Realm.
                                            final TaskPhotoDB taskPhotoDB = photos.get(position);

                                            Realm realm = null;
                                            try {
                                                realm = Realm.getDefaultInstance();
                                                taskPhotoDB.status = TaskPhotoDB.TaskPhotoStatus.DELETED.toString();
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        realm.copyToRealmOrUpdate(taskPhotoDB);
                                                    }
                                                });
                                            } finally {
                                                if (realm != null) {
                                                    realm.close();
                                                }
                                            }

                                            // The index is read before the record is removed so
                                            // the bitmap at the same position can be removed with
                                            // it.
                                            int pos = photos.indexOf(taskPhotoDB);
                                            photos.remove(taskPhotoDB);
                                            bitmaps.remove(pos);

                                            TaskRepository.getInstance(context).uploadPhotos();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton(R.string.feature_task_photo_negative, null)
                                .show();
                    }

                }
            });

            if (imageView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                return inflater.inflate(R.layout.layout_photo, null);
            }
            return imageView;
        }

        public void addPhotoItemEditListener(PhotoItemEditListener photoItemEditListener) {
            this.photoItemEditListener = photoItemEditListener;
        }
    }

    /**
     * Registering delivers any pending sticky event at once, which is what triggers the first
     * load.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before the base call stops events from reaching a stopped fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
