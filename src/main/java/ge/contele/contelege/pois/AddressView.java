/*
 * Shows one Places autocomplete prediction as two text lines in a LinearLayout whose children come
 * from the view_address layout. The two TextView fields are usable only after that layout has been
 * inflated and bound.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.places.AutocompletePrediction;

import ge.contele.contelege.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_address)
public class AddressView extends LinearLayout{

	@ViewById(R.id.address_line_1)
	TextView addressLine1Text;

	@ViewById(R.id.address_line_2)
	TextView addressLine2Text;

	public AddressView(Context context) {
		super(context);
	}

	public void bind(AutocompletePrediction prediction) {
		// A null prediction leaves both lines holding whatever text they showed before.
		if (prediction==null) return;
		// A null style returns the text without highlighting the matched substrings.
		addressLine1Text.setText(prediction.getPrimaryText(null));
		addressLine2Text.setText(prediction.getSecondaryText(null));

	}
}
