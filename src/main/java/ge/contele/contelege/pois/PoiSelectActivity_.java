/*
 * Adds view binding, extra injection, threading and launch helpers on top of PoiSelectActivity.
 * onCreate installs this instance's notifier while init_ creates the preference helpers, reads the
 * type extra and runs the injection hooks; the later setContentView then fires onViewChanged,
 * which looks up every view field before calling setupToolbar and init. updateView and
 * updateAdapterPois are handed to the UI thread executor, and logout is handed to a background
 * executor. Results for request code 1 are unpacked and passed to onResult. IntentBuilder_ builds
 * the launching Intent with an optional type extra.
 */
package ge.contele.contelege.pois;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege._refactor.vo.Pois;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiSelectActivity_
  extends PoiSelectActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Key read from the result Intent in onActivityResult; its string value is what onResult
   * receives.
   */
  public final static String NEW_POI_ID_EXTRA = "newPoiID";
  /**
   * Key for the serializable PoiSelectType, written by IntentBuilder_.type and read back by
   * injectExtras_.
   */
  public final static String TYPE_EXTRA = "type";
  /**
   * Owned by this instance; it collects the listener registered in init_ and is fired after every
   * setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers with whichever notifier is current, so this instance's notifier must be
    // installed first and the previous one restored after super.onCreate; otherwise onViewChanged
    // would never fire for this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so view fields are still null during init_ and
    // the base onCreate, and are filled when this call triggers onViewChanged.
    setContentView(ge.contele.contelege.R.layout.activity_task_customer_select);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong type only fails with ClassCastException at the
    // assignment in onViewChanged.
    return ((T) findViewById(id));
  }

  /**
   * Order matters: the preference helpers, then type, then inject and onInjectDependencies, so
   * those hooks already see type and both preference fields.
   */
  private void init_(Bundle savedInstanceState) {
    // Each preference field gets its own MyPref_ built on this activity.
    mPref = new MyPref_(this);
    myPref = new MyPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
    inject();
    onInjectDependencies();
  }

  /**
   * Each setContentView overload notifies after the base call, so onViewChanged looks up views in
   * the content just installed.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Builder bound to a Context; startForResult only gets a result back when that context is an
   * Activity.
   */
  public static PoiSelectActivity_.IntentBuilder_ intent(Context context) {
    return new PoiSelectActivity_.IntentBuilder_(context);
  }

  /**
   * The fragment is kept so that startForResult delivers the result to the fragment, not to its
   * activity.
   */
  public static PoiSelectActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new PoiSelectActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id absent from the layout leaves its field null rather than failing here.
    drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.drawer_layout));
    drawerList = ((ListView) hasViews.internalFindViewById(ge.contele.contelege.R.id.left_drawer));
    txtVersion = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.version));
    buttonBackup = ((Button) hasViews.internalFindViewById(ge.contele.contelege.R.id.backup));
    drawerContainer = ((RelativeLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.drawerContainer));
    drawerNewTaskk = ((DrawerLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.drawer_new_task));
    navigationViewNewTask = hasViews.internalFindViewById(ge.contele.contelege.R.id.navigation_view_new_task);
    editNewTaskDate = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_date));
    editNewTaskTime = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_time));
    editNewTaskClient = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_client));
    editNewTaskObservation = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_observation));
    listView = ((RecyclerView) hasViews.internalFindViewById(ge.contele.contelege.R.id.task_customer_search_list));
    emptyView = ((LinearLayout) hasViews.internalFindViewById(br.com.contelege.R.id.empty_list_poi));
    emptyLayout = ((LinearLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.empty_list_poi_layout));
    emptyTitle = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.empty_list_poi_title));
    emptySubtitle = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.empty_list_poi_subtitle));
    emptySubtitleClickHere = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.empty_list_poi_subtitle_click_here));
    loadingView = hasViews.internalFindViewById(ge.contele.contelege.R.id.loading_view);
    loadingText = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.loading_pois));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(ge.contele.contelege.R.id.progress));
    swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.pois_refresh));
    swipeRefreshEmpty = ((SwipeRefreshLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.empty_pois_layout));
    // These run last because they rely on the view fields assigned above.
    setupToolbar();
    init();
  }

  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    // With no extras, or no type key, type keeps its current value.
    if (extras_ != null) {
      if (extras_.containsKey(TYPE_EXTRA)) {
        type = ((PoiSelectActivity.PoiSelectType) extras_.getSerializable(TYPE_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reading the extras keeps type in step with the Intent that replaced the old one.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 1 is handled; other codes go no further than the base class. A missing
      // Intent or missing extras becomes an empty Bundle, so onResult then receives null instead
      // of the lookup failing.
      case  1 : {
        Bundle extras;
        if((data != null) && (data.getExtras() != null)) {
          extras = data.getExtras();
        } else {
          extras = new Bundle();
        }
        String newPoiIdStr_ = extras.getString(NEW_POI_ID_EXTRA);
        onResult(newPoiIdStr_);
        break;
      }
    }
  }

  @Override
  public void updateView(final String state) {
    // Hands the base updateView to the UI thread executor with no delay, so callers on any thread
    // can use it to touch views.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PoiSelectActivity_.super.updateView(state);
      }

    }
, 0);
  }

  @Override
  public void updateAdapterPois(final List<Pois> poisList) {
    // The list reaches the base method from the UI thread executor, which lets background loaders
    // pass results straight in.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PoiSelectActivity_.super.updateAdapterPois(poisList);
      }

    }
, 0);
  }

  @Override
  public void logout() {
    // The base logout runs off the UI thread. Any Throwable it raises is passed to the default
    // uncaught-exception handler instead of being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PoiSelectActivity_.super.logout();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<PoiSelectActivity_.IntentBuilder_>
    {

    /**
     * Set only by the fragment constructor; when present it routes startForResult through the
     * fragment.
     */
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PoiSelectActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), PoiSelectActivity_.class);
      fragmentSupport_ = fragment;
    }

    public PoiSelectActivity_.IntentBuilder_ type(PoiSelectActivity.PoiSelectType type) {
      return super.extra(TYPE_EXTRA, type);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Three routes: through the fragment, through ActivityCompat with lastOptions for an
      // Activity context, or through plain startActivity for any other context, where requestCode
      // is ignored and no result returns.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // The starter wraps the same context used for the launch.
      return new PostActivityStarter(context);
    }

  }

}
