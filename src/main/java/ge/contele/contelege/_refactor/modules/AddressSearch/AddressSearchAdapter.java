/*
 * Shows search predictions as a one-line text list and forwards the prediction of a tapped row to
 * the ClickAddress callback supplied by the activity. The adapter owns its list, and updateAdapter
 * replaces it wholesale. The public type field sits beside the list, so the activity can tell
 * which backend the displayed rows came from.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.modules.AddressSearch.places.ResultPrediction;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.ViewHolder> {
    /**
     * Never null: created empty, then only cleared and refilled.
     */
    private List<ResultPrediction> addresses;
    private final ClickAddress clickAddress;
    /**
     * Stays API_ANDROID until a search completion calls setType.
     */
    public AddressSearchActivity.PlaceType type = AddressSearchActivity.PlaceType.API_ANDROID;

    public interface ClickAddress {
        void onSelect(ResultPrediction ra);
    }

    public AddressSearchAdapter(ClickAddress clickAddress) {
        addresses = new ArrayList<>();
        this.clickAddress = clickAddress;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView addressText;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            addressText = (TextView) v.findViewById(R.id.addressText);
        }
    }

    @Override
    public AddressSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured at bind time, so a click reports the prediction this row was last bound to.
        final ResultPrediction ra = addresses.get(position);
        holder.addressText.setText(ra.fullText);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAddress.onSelect(ra);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Copies newAddresses into the adapter's own list, and null just clears it.
     * notifyDataSetChanged redraws every row because no finer change events are sent.
     */
    public void updateAdapter(List<ResultPrediction> newAddresses){
        addresses.clear();
        if(newAddresses != null){
            addresses.addAll(newAddresses);
        }
        notifyDataSetChanged();
    }

    public void setType(AddressSearchActivity.PlaceType placeType){
        this.type = placeType;
    }
}
