/*
 * Shows one task on a three-page swipeable screen (details, form, photos) and lets the user
 * reposition the task's point of interest when a reposition event arrives. init shows a progress
 * wheel, builds the pager and selects the task; the sticky TaskSelectedEvent later stores the poi
 * and reveals the pager, and a ten-second timer leaves the screen if the wheel is still showing. A
 * PoiRepositionEvent stores a location and opens a non-cancelable dialog whose embedded map, once
 * ready, drags that location along with the camera. Confirming geocodes the location, saves poi
 * and task, and opens the address editor, whose result (request 2) saves the edited address and
 * queues a ConsolidateLocalJob. EventBus subscriptions exist only between onStart and onStop.
 */
package ge.contele.contelege.tasks;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.UpdateUiTaskEvent;
import ge.contele.contelege._refactor.job.task.ConsolidateLocalJob;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.Monitoring.events.ConnectionStatusEvent;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.view.form.FormFragment;
import ge.contele.contelege._refactor.view.form.FormFragment_;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.common.ProgressWheelFragment;
import ge.contele.contelege.common.SlidingTabLayout;
import ge.contele.contelege.entity.pattern.Pattern;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.pois.AddressEditActivity_;
import ge.contele.contelege.pois.MarkerSetActivity_;
import ge.contele.contelege.pois.PoiRepositionEvent;
import ge.contele.contelege.tasks.usecases.CheckValidator;
import ge.contele.contelege.utils.ConnectionDetector;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Intent extras are bound by AndroidAnnotations: goToForm opens the form page, taskId selects the
 * task, the two notification flags only feed analytics, and isCheckoutAction feeds analytics and
 * is passed to the details page.
 */
@EActivity(R.layout.activity_task_detail)
public class TaskDetailActivity extends BaseActivity implements OnMapReadyCallback {
    @Extra boolean goToForm;
    @Extra
    String taskId;
    @Extra boolean isCheckinNotification;
    @Extra boolean isCheckoutNotification;
    @Extra boolean isCheckoutAction;
	
    /**
     * Static, so it is shared by every instance; it starts true and holds the value from the
     * latest ConnectionStatusEvent.
     */
    public static boolean isConnected = true;
	
	@ViewById(R.id.task_detail_pager) ViewPager viewPager;
	@ViewById(R.id.task_detail_tab) SlidingTabLayout tabs;
	@ViewById(R.id.lostInternetConnection) LinearLayout lostInternetConnection;

    @App ConteleGEApplication application;
    @Inject TaskController taskController;
    @Inject FormController formController;
    @Inject RemindersController remindersController;
    @Inject PoisController poisController;
	@Inject Analytcs analytcs;
	@Inject JobManager jobManager;

	private FormFragment formFragment;
	private Context context;
	private TaskDetailFragment taskDetailFragment;
	/**
	 * Set from the selected task in onEvent(TaskSelectedEvent); repositioning and the address
	 * result change this object.
	 */
	private Pois poi;
	/**
	 * Set from PoiRepositionEvent and then overwritten by the camera listener, so by the time the
	 * user confirms it holds the map centre, not the first reported fix.
	 */
	private Fix location;
	private GoogleMap map;
	private Marker marker;

	private ProgressWheelFragment progressFragment;
	/**
	 * Boxed coordinates written only by the marker-picker result (request 1) and read by updateMap
	 * and openMarkerSetActivity.
	 */
	Double newPoiLatitude;
	Double newPoiLongitude;
	MapFragment mapFragment;
	/**
	 * The map fragment sits in the dialog's custom view, so it can only be looked up once the
	 * dialog is showing; getMapAsync then reaches onMapReady here because init sets
	 * onMapReadyCallback to this activity.
	 */
	DialogInterface.OnShowListener showListenerFarCheckin = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
			mapFragment = (MapFragment) getFragmentManager()
					.findFragmentById(R.id.map_poi_replacement);
			if(mapFragment != null) {
				mapFragment.getMapAsync(onMapReadyCallback);
			}
        }
    };

	OnMapReadyCallback onMapReadyCallback;
    /**
     * Static flag set true when a poi without a position goes through repositioning or a
     * successful address edit; nothing in this class sets it back to false.
     */
    public static boolean isNotPositioned = false;

    /**
     * Centres the dialog map on location at zoom 17, then copies every camera target back into
     * location, so dragging the map to, say, latitude -22.91 makes location read -22.91 when
     * repositioningPoi geocodes it.
     */
    private void setupRepositionMap(){
    	map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.realmGet$latitude(), location.realmGet$longitude()), 17));
    	map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
    	public void onCameraChange(CameraPosition arg0){
    	    	location.realmSet$latitude(arg0.target.latitude);
    	    	location.realmSet$longitude(arg0.target.longitude);
    	    } });
    };


    @AfterInject void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }
	@AfterViews
	void init(){
	    // Maps must be initialised before any map fragment or CameraUpdateFactory is used in the
	    // dialog.
	    MapsInitializer.initialize(this);
	    onMapReadyCallback = this;

		context = this;
		// The wheel is shown only when the layout has this container; pager and tabs stay hidden
		// until the TaskSelectedEvent handler removes the wheel and shows them.
		if (findViewById(R.id.task_detail_container) != null) {
			progressFragment = new ProgressWheelFragment();
			getFragmentManager()
					.beginTransaction()
					.add(R.id.task_detail_container, progressFragment)
					.addToBackStack(null).commit();
			viewPager.setVisibility(View.GONE);
			tabs.setVisibility(View.GONE);
		}

		setupTabs();
		// Page index 1 is the form page in TaskDetailPageAdapter.
		if(goToForm){
			viewPager.setCurrentItem(1);
		}
		Toolbar toolbar = getToolbar();
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// Leave the screen if the task could not be loaded within 10 seconds
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
                // A wheel that is still visible means no TaskSelectedEvent has arrived within the
                // ten seconds.
                if(progressFragment != null && progressFragment.isVisible()){
                    Toast.makeText(context, getApplicationContext().getResources().getString(R.string.error_load_task), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
			}
		}, 10000);

		// Because the TaskSelectedEvent subscription is sticky, an event posted before onStart
		// registers this activity is still delivered.
		taskController.selectTask(taskId);

        if(isCheckinNotification){
            analytcs.checkinNotification("click");
        }
        if(isCheckoutNotification){
            analytcs.checkoutNotification("click");
        }
        if(isCheckoutAction){
            analytcs.checkoutNotification("do_checkout");
        }
	}

    /**
     * Shows the lost-connection banner when the static isConnected is false and hides it
     * otherwise; the null checks cover a layout without that view.
     */
    public void waitingForConnection() {
        if(!isConnected){
			if (lostInternetConnection != null) {
				lostInternetConnection.setVisibility(View.VISIBLE);
			}
		}else{
			if(lostInternetConnection != null) {
				lostInternetConnection.setVisibility(View.GONE);
			}
        }
    }

	private void setupTabs(){
		TaskDetailPageAdapter adapter = new TaskDetailPageAdapter(getSupportFragmentManager());
		// With three pages and a limit of three, every page stays alive, so the adapter normally
		// builds each fragment once and the fragment fields keep pointing at the live pages.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		tabs.setCustomTabView(R.layout.tab, R.id.tab_text);
		tabs.setDistributeEvenly(true);
		tabs.setViewPager(viewPager);
	}

	/**
	 * Request code 1 ties the picker's result to onResult.
	 */
	private void openMarkerSetActivity(){
		MarkerSetActivity_.intent(this).addressLat(newPoiLatitude).addressLng(newPoiLongitude).startForResult(1);
	}

	/**
	 * Without a dialog map nothing happens; otherwise the camera moves to the picked point at zoom
	 * 15 and the single marker is replaced rather than added to.
	 */
	private void updateMap(){
		if (map == null)	return;

		LatLng latLng = new LatLng(newPoiLatitude, newPoiLongitude);

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));

		if (marker != null)	marker.remove();

		marker = map.addMarker(new MarkerOptions().position(latLng));
	}

	private void openRepositioningMap() {
        // Without window focus the dialog is not shown and the event's location is left unused.
        if(!hasWindowFocus()){
            return;
        }
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		// Drops the old map so the next onMapReady, from this dialog's fragment, supplies the map
		// the camera listener is attached to.
		if(map != null){
			map = null;
		}

		// An unpositioned poi gets the "not positioned / position" wording; any other poi gets the
		// nearby-client error with "reposition" and "skip".
		if(taskController.getTaskByLocalOrRemoteId(taskId).getPoi().isNotPositioned()){
			builder.title(getApplicationContext().getResources().getString(R.string.poi_not_positioned));
			builder.negativeText(getApplicationContext().getResources().getString(R.string.back));
			builder.positiveText(getApplicationContext().getResources().getString(R.string.position));
		}else {
			builder.title(getApplicationContext().getResources().getString(R.string.error_nearby_client));
			builder.negativeText(getApplicationContext().getResources().getString(R.string.Skip));
			builder.positiveText(getApplicationContext().getResources().getString(R.string.reposition));
		}
		// This layout holds the map_poi_replacement fragment that the show listener looks up.
		builder.customView(getLayoutInflater().inflate(R.layout.dialog_poi_replacement, null), false);
		// The dialog cannot be cancelled, so the user has to pick a button. Every path removes the
		// map fragment.
		builder.cancelable(false);
		builder.showListener(showListenerFarCheckin);
		builder.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					repositioningPoi();
					clearMapFragment();
				}
			});
		builder.onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				clearMapFragment();
			}
		});
		builder.build().show();
	}

	/**
	 * Returns the first geocoded address for the fix, or null when offline, when the geocoder
	 * finds nothing, or when it throws IOException; at most one result is requested, in the
	 * default locale from Pattern.
	 */
	private Address findAddress(Fix fix){
		try{
			ConnectionDetector.isConnectingToInternet(getApplicationContext());
			if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
				Geocoder geocoder = new Geocoder(context, Pattern.INSTANCE.getDefaultLocale());
				List<Address> listAddresses = geocoder.getFromLocation(fix.realmGet$latitude(), fix.realmGet$longitude(), 1);
				if(listAddresses.size() > 0){
					return listAddresses.get(0);
				}
			}
		}catch (IOException e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Result of the address editor. An edit with a poi that has an address copies the fields,
	 * moves the poi to the current location, marks it repositioned with reliability 100, saves poi
	 * and task, and queues consolidation; a poi without an address leaves everything untouched.
	 * Without an edit, a known poi still queues consolidation for the task's poi.
	 */
	@OnActivityResult(2)
	void onResultAddress(
	    @OnActivityResult.Extra String taskId,
	    @OnActivityResult.Extra boolean edited,
	    @OnActivityResult.Extra boolean isCheckin,
	    @OnActivityResult.Extra boolean isReliable,
	    @OnActivityResult.Extra String neighborhood,
	    @OnActivityResult.Extra String street,
	    @OnActivityResult.Extra String number,
	    @OnActivityResult.Extra String complement,
	    @OnActivityResult.Extra String neighborhoodName,
	    @OnActivityResult.Extra String city,
	    @OnActivityResult.Extra String state,
	    @OnActivityResult.Extra double lat,
	    @OnActivityResult.Extra double lng){

	    // Looked up by the taskId returned in the result, not by the activity's extra.
	    Task task = taskController.getTaskByLocalOrRemoteId(taskId);
	    if(poi != null && edited){
	        if(poi.realmGet$address() == null){
	            return;
            }
            poi.realmGet$address().realmSet$street(street);
            poi.realmGet$address().realmSet$number(number);
            poi.realmGet$address().realmSet$complement(complement);
            poi.realmGet$address().realmSet$city(city);
            poi.realmGet$address().realmSet$state(state);
            poi.realmGet$address().realmSet$neighborhood(neighborhoodName);
            // The zipcode takes the "neighborhood" extra while the neighborhood field takes
            // neighborhoodName.
            poi.realmGet$address().realmSet$zipcode(neighborhood);
            if(location != null){
                poi.realmSet$lat(location.realmGet$latitude());
                poi.realmSet$lng(location.realmGet$longitude());
            }
	        poi.setLocationReliability(100);
	        poi.realmSet$status("repositioned");
            // Any exception in the save chain is printed and swallowed, so the steps after the
            // failing one, such as the job and the UI event, are skipped.
            try{
                poisController.save(poi);
                task.setPoi(poi);
                taskController.save(task);
                jobManager.addJobInBackground(new ConsolidateLocalJob(task.localId, poi.realmGet$localId()));
                // Posted sticky so screens that register later still receive the refresh.
                EventBus.getDefault().postSticky(new UpdateUiTaskEvent());
                TaskDetailActivity.isNotPositioned = true;
            }catch (Exception e){
               e.printStackTrace();
            }
	    }else if(poi != null){
	        if(task == null){
                return;
            }
            jobManager.addJobInBackground(new ConsolidateLocalJob(task.localId, task.getPoi().realmGet$localId()));
        }
	}

    /**
     * Returns true when the address editor was started; the caller removes the map fragment either
     * way. A geocoded address is saved right away, before the editor opens.
     */
    private boolean repositioningPoi(){
        // Must be checked before findAddress, since updateReposition changes the poi's status.
        if(poi.isNotPositioned()){
            TaskDetailActivity.isNotPositioned = true;
        }
        Address address = findAddress(location);
        // A geocoded address is written into the poi and saved at once; when geocoding fails the
        // poi keeps its previous address and the editor still opens if one exists.
        if(address != null){
            poi.updateInfoFromAddress(address);
            Task task = taskController.getTaskByLocalOrRemoteId(taskId);
            updateReposition(poi, task);
        }
        if(poi != null && poi.realmGet$address() != null) {
            AddressEditActivity_.intent(this)
                    .poiId(poiId)
                    .toEdit(true)
                    .taskId(taskId)
                    .addrresLat(location.realmGet$latitude())
                    .addrresLon(location.realmGet$longitude())
                    .poiId(poi.realmGet$localId())
                    .street(poi.realmGet$address().realmGet$street())
                    .zipcode(poi.realmGet$address().realmGet$zipcode())
                    .city(poi.realmGet$address().realmGet$city())
                    .number(poi.realmGet$address().realmGet$number())
                    .complement(poi.realmGet$address().realmGet$complement())
                    .neighborhood(poi.realmGet$address().realmGet$neighborhood())
                    .state(poi.realmGet$address().realmGet$state())
                    .startForResult(2);
            return true;
        }else{
            return false;
        }
    }
    /**
     * Marks the poi repositioned by check-in with reliability 100 and saves it before attaching it
     * to the task and flagging the task as repositioned, so the task is saved with the updated
     * poi.
     */
    private void updateReposition(Pois poi, Task task){
        poi.realmSet$status("repositioned");
        poi.setLocationReliability(100);
        poi.realmSet$positionedByCheckin(true);
        poisController.save(poi);
        task.setPoi(poi);
        task.setPoiRepositioned(true);
        taskController.save(task);
    }

    /**
     * Removes the dialog's map fragment from the activity's fragment manager so the next dialog
     * can inflate a fragment with the same id again.
     */
    private void clearMapFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager
                .beginTransaction()
                .remove(fragmentManager.findFragmentById(R.id.map_poi_replacement))
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PoiRepositionEvent event){
        // The dialog opens only for a poi that is not positioned or when CheckValidator reports
        // check-in disabled, and only with a non-null location in the event.
        Task task = taskController.getTaskByLocalOrRemoteId(event.task.localId);
        CheckValidator checkValidator = new CheckValidator(this,task);
        if(task.getPoi().isNotPositioned() || !checkValidator.isEnabled()){
            this.location = event.location;
            if(location != null){
                openRepositioningMap();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSelectedEvent event){
        // commitAllowingStateLoss lets the wheel be removed even if the event lands after the
        // activity's state was saved.
        this.poi = event.task.getPoi();
		getFragmentManager().beginTransaction().remove(progressFragment)
				.commitAllowingStateLoss();
        viewPager.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Shared by every dialog map; without a location the map is kept but no camera or listener
        // is set.
        this.map = map;
        if(location != null){
            setupRepositionMap();
        }
    }

    @OnActivityResult(1)
	void onResult(@OnActivityResult.Extra double lat, @OnActivityResult.Extra double lng, @OnActivityResult.Extra boolean isPositionManualySet){
		if(isPositionManualySet){
			this.newPoiLatitude = lat;
			this.newPoiLongitude = lng;
			updateMap();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Closes the task's reminder notification and finishes outright, so the progress wheel's
		// back-stack entry is never popped on its own.
		remindersController.closeNotification(taskId);
		finish();
	}

	@Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart means sticky connection and task events are delivered again each
        // time the activity becomes visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionStatusEvent event) {
        // Updates the static flag first so waitingForConnection reads the new state.
        isConnected = event.isConnected;
        waitingForConnection();
    }

	public class TaskDetailPageAdapter extends FragmentPagerAdapter {
		public TaskDetailPageAdapter(
				android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
                // Kept in a field so the activity holds the live details page.
                taskDetailFragment = TaskDetailFragment_.builder().taskId(taskId).isCheckoutAction(isCheckoutAction).build();

                return taskDetailFragment;

			case 1:
				formFragment = FormFragment_.builder().taskId(taskId).build();
                // Forms are reloaded each time the form page is created.
                formController.reloadForms();
				return formFragment;

			case 2:
				return PhotoFragment_.builder().taskId(taskId).build();
			}

			// Positions outside 0 to 2 yield null; getCount limits the pager to those three.
			return null;
		}


		@Override
		public CharSequence getPageTitle(int position) {
            // Titles come from a string array indexed by page position, so the array needs at
            // least three entries.
            return context.getResources().getStringArray(R.array.feature_task_detail_sessions)[position];
		}

		@Override
		public int getCount() {
			return 3;
		}
	}
}
