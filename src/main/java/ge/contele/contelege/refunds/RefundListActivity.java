/*
 * Shows the stored refunds in a list, opens a refund's detail on tap, and lets the user
 * multi-select refunds through a contextual action bar and delete them after confirmation. The
 * adapter's refunds list is the data on screen. It is reloaded from LoadRefundRepository on
 * creation, on resume and on a RefundUpdatedEvent. The activity's own refunds list holds the
 * refunds the user has checked, while the row highlight lives separately in the adapter as
 * positions. The shared menu field points at the options menu, or at the action mode's menu while
 * the action bar is open, and the delete dialog's handlers hide its second item.
 */
package ge.contele.contelege.refunds;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege.repository.local.refund.LoadRefundRepository;
import ge.contele.contelege.repository.local.refund.RemoveRefundRepository;
import ge.contele.contelege.ui.screen.refund.RefundAddActivity;
import ge.contele.contelege.ui.screen.refund.RefundDetailActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

/**
 * Refund list activity
 */

@EActivity(R.layout.activity_refund_list)
public class RefundListActivity extends RefundBaseActivity {

	@ViewById(R.id.refund_list)
	public ListView lstvRefunds;
	/**
	 * Filled from the application's Dagger component in tInject.
	 */
	@Inject
	JobManager jobManager;

	/**
	 * Holds both the refunds shown and the highlighted positions; it must exist before init
	 * attaches it to the list view.
	 */
	@Bean
	public RefundSelectAdapter adapter;
	/**
	 * Refunds checked in multi-select mode, in check order; the delete dialog works on this list
	 * and every exit path of the dialog clears it.
	 */
	public List<Refund> refunds = new ArrayList<>();
	private int previousPos = -10;

	public AbsListView.MultiChoiceModeListener cabListener;
	public ActionMode mMode;
	public Menu menu;
	/**
	 * The options menu, saved here while the action mode's menu temporarily takes its place in
	 * menu.
	 */
	private Menu previousMenu;

	private Toolbar toolbar;

	/**
	 * Kept as a field so onDestroyActionMode can tell whether the delete confirmation is still on
	 * screen.
	 */
	MaterialDialog dlgDelete;
	MaterialDialog dlgInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterInject
	@Override
	public void tInject() {
		((ConteleGEApplication) getApplicationContext()).getComponent().inject(this);
	}

	@AfterViews
	void init() {

		// Loads before the adapter is attached, so the first layout already has a list; getCount
		// would fail on a null list.
		loadRefunds();

		lstvRefunds.setAdapter(adapter);
		lstvRefunds.setEmptyView(findViewById(R.id.empty_list_refund));
		// A long press starts a contextual action mode in which taps check rows, and cabListener
		// receives each change.
		lstvRefunds.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		cabListener = new AbsListView.MultiChoiceModeListener() {

			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

				// The title is the count followed by the plural string: with 3 rows checked it
				// reads "3" plus the quantity string for 3.
				final int checkedCount = lstvRefunds.getCheckedItemCount();
				if (checked) {
					// Checking adds the refund at that row and unchecking removes it by equals, so
					// this list mirrors the checked rows.
					refunds.add(adapter.refunds.get(position));
				} else {
					refunds.remove(adapter.refunds.get(position));
				}
				mode.setTitle(checkedCount + getResources().getQuantityString(R.plurals.selected, checkedCount));
				// The highlight is flipped separately, because the adapter keeps selection by
				// position rather than in the refunds list.
				adapter.toggleSelection(position);
			}

			@Override
			public boolean onCreateActionMode(final ActionMode mode, Menu menu) {

				// Clears any old highlight, then swaps menu, so the dialog handlers act on the
				// action mode's menu while the bar is open.
				adapter.removeSelection();
				mMode = mode;
				mode.getMenuInflater().inflate(R.menu.menu_refund_delete, menu);
				previousMenu = RefundListActivity.this.menu;
				RefundListActivity.this.menu = menu;
				return true;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

				switch (item.getItemId()) {

					case R.id.refund_delete:

						// The dialog is shown before finish, so onDestroyActionMode sees it
						// showing and keeps the checked refunds for the confirm handler.
						deleteRefundClick();
						mode.finish();
						return true;

					default:
						return false;
				}
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

				menu = previousMenu;
				adapter.removeSelection();
				// The checked list survives only while the delete dialog is open; otherwise
				// closing the bar drops the selection.
				if (dlgDelete == null || !dlgDelete.isShowing()) {
					refunds.clear();
				}
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

				// Returning false reports that the action menu needed no update.
				return false;
			}
		};

		lstvRefunds.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long id) {

				Intent intent = new Intent(RefundListActivity.this, RefundDetailActivity.class);
				// The detail screen receives the local id.
				intent.putExtra("refundId", adapter.getItem(position).getLocalId());
				startActivity(intent);
			}
		});

		lstvRefunds.setMultiChoiceModeListener(cabListener);
	}

	/**
	 * Replaces the adapter's list with a fresh one from the repository without notifying the
	 * adapter, so callers must redraw afterwards.
	 */
	public void loadRefunds(){

		LoadRefundRepository loadRefundRepository = new LoadRefundRepository();

		List<Refund> refundList =  loadRefundRepository.loadRefunds();

		adapter.refunds = refundList;

	}

	@Override
	public void onResume() {

		super.onResume();

		// adapter can still be null here; otherwise each return to the foreground reloads and
		// redraws the list.
		if (adapter != null) {
			updateList();
		}
	}

	/**
	 * Through the subclass's override this reload and redraw run on the UI thread, whatever thread
	 * calls it.
	 */
	@UiThread
	@Deprecated
	public void updateList() {

		loadRefunds();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu optionsMenu) {

		getMenuInflater().inflate(R.menu.menu_refund, optionsMenu);
		menu = optionsMenu;
		// The second options item starts hidden, and the delete handlers hide it again after each
		// use.
		menu.getItem(1).setVisible(false);
		return super.onCreateOptionsMenu(optionsMenu);
	}

	@OptionsItem(R.id.refund_add)
	void addRefundClick() {

		startActivity(new Intent(this, RefundAddActivity.class));
	}

	@OptionsItem(R.id.refund_info)
	void openIconsInfoDialog() {

		dlgInfo = new MaterialDialog.Builder(this)
				.positiveText(getString(R.string.ok))
				.title(R.string.refund_icons_dialog_title)
				.customView(R.layout.dialog_refund_status_icon_info, true)
				.onPositive(new MaterialDialog.SingleButtonCallback() {

					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						dlgInfo.dismiss();
					}
				}).build();
		dlgInfo.show();
	}

	@OptionsItem(R.id.refund_delete)
	void deleteRefundClick() {

		// Reached both from the options item and from the action bar's delete item.
		if (refunds == null) {
			return;
		}

		dlgDelete = new MaterialDialog.Builder(this)
				.positiveText(getString(R.string.delete))
				.negativeText(getString(R.string.cancel))
				.title(R.string.refund_title_delete)
				.content(R.string.refund_content_delete)
				.onPositive(new MaterialDialog.SingleButtonCallback() {

					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						// Each checked refund is removed from the list view and then deleted: an
						// uploaded one by its id through refundController, one never uploaded
						// only locally by its local id, as RefundDetailPresenter does.
						for (int i = 0; i < refunds.size(); i++) {
							// Each checked refund is handled through the shared refund field,
							// which is reset to null after use.
							refund = refunds.get(i);

							if(refund != null) {
								String refundId = refund.getId();

								adapter.remove(refund);
								if (refundId != null) refundController.deleteById(refundId);
								else new RemoveRefundRepository().removeRefundById(refund.getLocalId());
								menu.getItem(1).setVisible(false);
								refund = null;
							}
						}

						// Cleared so that a later selection starts empty.
						refunds.clear();
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {

					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						// Cancel drops the selection and the highlight without deleting anything.
						refund = null;
						refunds.clear();
						menu.getItem(1).setVisible(false);
						adapter.removeSelection();
					}
				})
				.dismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {

						// Runs whenever the dialog is dismissed, including a back press, so
						// selection state is reset on every way out.
						refund = null;
						refunds.clear();
						menu.getItem(1).setVisible(false);
						adapter.removeSelection();
					}
				})
				.build();
		dlgDelete.show();
	}

	/**
	 * Event to use when Refund detail data has been updated
	 *
	 * @param event {@link RefundUpdatedEvent}
	 */
	@Subscribe
	public void onEvent(RefundUpdatedEvent event) {

		// Matches by equals: an old copy is removed and the updated refund appended, then
		// updateList reloads the list from the repository and redraws it.
		int index = adapter.refunds.indexOf(event.refund);

		if (index != -1) {
			adapter.refunds.remove(index);
		}

		adapter.refunds.add(event.refund);
		updateList();
	}

	/**
	 * Adapter over refunds that also remembers highlighted rows. Selection is keyed by position,
	 * so after a removal the stored positions refer to rows, not to the refunds that were picked.
	 */
	@EBean
	public static class RefundSelectAdapter extends BaseAdapter {

		@RootContext
		Context context;
		public List<Refund> refunds;
		private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

		@Override
		public int getCount() {

			return refunds.size();
		}

		@Override
		public Refund getItem(int position) {

			return refunds.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Ids are positions, so a refund's id changes when an earlier one is removed.
			return position;
		}

		@Override
		public int getItemViewType(int position) {

			return 1;
		}

		@Override
		public int getViewTypeCount() {

			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RefundItemView itemView;

			// A recycled RefundItemView is reused; any other view is replaced by a new item view.
			if (convertView != null && convertView instanceof RefundItemView) {
				itemView = (RefundItemView) convertView;
			} else {
				itemView = RefundItemView_.build(context);
			}

			if (mSelectedItemsIds.get(position)) {

				// Opaque light grey marks a selected row; 0 makes the background fully
				// transparent.
				itemView.setBackgroundColor(0xFFCCCCCC);
			} else {

				itemView.setBackgroundColor(0);
			}

			itemView.bind(getItem(position));
			return itemView;
		}

		public void removeSelection() {

			// A new array replaces the old one, and the redraw clears every highlight.
			mSelectedItemsIds = new SparseBooleanArray();
			notifyDataSetChanged();
		}

		public SparseBooleanArray getSelectedIds() {

			return mSelectedItemsIds;
		}

		public void remove(Refund refund) {

			// List.remove(Object) drops only the first element equal to refund.
			refunds.remove(refund);
			notifyDataSetChanged();
		}

		public boolean toggleSelection(int position) {

			// get returns false for an unknown key: toggling unselected position 2 gives selected
			// = true, and the position is stored.
			boolean selected = !mSelectedItemsIds.get(position);
			selectView(position, selected);
			return selected;
		}

		public boolean toggleSelection(int position, boolean remove) {

			// The new state is taken before clearing, so toggling a selected row with remove=true
			// leaves no row selected.
			boolean selected = !mSelectedItemsIds.get(position);

			if (remove) {
				removeSelection();
			}

			selectView(position, selected);
			return selected;
		}

		private void selectView(int position, boolean value) {

			// Only true entries are kept; deselection deletes the key, so the array holds just the
			// selected positions.
			if (value) {
				mSelectedItemsIds.put(position, value);
			} else {
				mSelectedItemsIds.delete(position);
			}
			notifyDataSetChanged();
		}
	}
}
