package ge.contele.contelege.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * These adapter makes possible to control and get items in a {@link android.support.v4.view.ViewPager}.
 *
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
	// Sparse array to keep track of registered fragments in memory
	private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

	/**
	 * Creates a new {@link SmartFragmentStatePagerAdapter}.
	 *
	 * @param fm The fragment manager to add items.
	 */
	public SmartFragmentStatePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	// Register the fragment when the item is instantiated
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Tracks only fragments that are currently instantiated, keyed by position.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	// Unregister when the item is inactive
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removed before the superclass destroys the item, so lookups return null afterwards.
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	// Returns the fragment for the position (if instantiated)
	public Fragment getRegisteredFragment(int position) {
		// Returns null if the position is not currently instantiated.
		return registeredFragments.get(position);
	}
}
