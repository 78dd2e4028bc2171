/*
 * Fragment whose only job is to inflate the progress wheel layout as its view. The layout is not
 * attached to the container here, because the fragment manager adds it.
 */
package ge.contele.contelege.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ge.contele.contelege.R;

public class ProgressWheelFragment
        extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_progress_wheel, container, false);
        return rootView;
    }

}
