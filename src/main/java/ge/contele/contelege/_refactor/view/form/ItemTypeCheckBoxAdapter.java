/*
 * RecyclerView adapter that shows one checkbox per answer in a Question's answer list and writes
 * each checkbox's state back into that answer. Row count and labels come straight from the
 * question's list, so list order decides row positions. Binding reads isChecked to set the box,
 * then attaches a listener that stores later changes by position.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.TypeAnswerList;

public class ItemTypeCheckBoxAdapter extends RecyclerView.Adapter<ItemTypeCheckBoxAdapter.ViewHolder> {

    public static final String TAG = "ItemTypeCheckBoxAdapter";
    private Context mContext;

    /**
     * Source of all rows; the adapter keeps no copy, so changes to the list show only after a
     * notify call.
     */
    private Question question;

    public ItemTypeCheckBoxAdapter(Question question){
        this.question = question;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbxItemAnswer;
        public Question question;

        public ViewHolder(View itemView) {
            super(itemView);

            cbxItemAnswer = (CheckBox) itemView.findViewById(R.id.item_checkbox_option);
        }
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.item_checkbox,parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Position indexes the answer list directly, so position 2 binds the third answer.
        final TypeAnswerList answerList = question.realmGet$answer_list().get(position);
        final String item_value = answerList.realmGet$value();

        viewHolder.cbxItemAnswer.setText(item_value);
        if(viewHolder.cbxItemAnswer != null){

            // Detach the listener of a recycled holder so it does not update the previous item
            viewHolder.cbxItemAnswer.setOnCheckedChangeListener(null);
            viewHolder.cbxItemAnswer.setChecked(answerList.realmGet$isChecked());

            viewHolder.cbxItemAnswer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Stores the box's current state into the answer at the position captured when
                    // this row was bound.
                    if(viewHolder.cbxItemAnswer.isChecked()){
                        question.realmGet$answer_list().get(position).realmSet$isChecked(true);
                    }else{
                        question.realmGet$answer_list().get(position).realmSet$isChecked(false);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // An empty answer list gives zero rows.
        return question.realmGet$answer_list().size();
    }
}
