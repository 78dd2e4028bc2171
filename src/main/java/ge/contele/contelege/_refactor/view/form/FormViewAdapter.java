package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;

import java.util.List;

/**
 * Shows a flat list of session headers and answered questions; the list is held, not copied, so
 * changes to it appear only after a notify call.
 */
public class FormViewAdapter extends RecyclerView.Adapter<FormViewAdapter.ViewHolder> {
    private List<FormAnswerListItem> items;
    private Context mContext;
    public static final String TAG = "FormViewAdapter";
    public FormViewAdapter(Context context, List<FormAnswerListItem> items) {
        this.items = items;
        this.mContext = context;
    }
    private Context getContext() {
        return mContext;
    }


    @Override
    public FormViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_question, parent, false);

        // Return a new holder instance
        FormViewAdapter.ViewHolder viewHolder = new FormViewAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(FormViewAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position

        FormAnswerListItem item = items.get(position);
        // Answer rows show the title and the question's toString(); a type other than these two
        // leaves the row as inflated.
        if (item.getType() == FormAnswerListItem.ITEM_ANSWER) {
            Question question = item.getQuestion();
            viewHolder.questionText.setText(question.realmGet$title());
            viewHolder.answerText.setText(question.toString());
        }
        else if (item.getType() == FormAnswerListItem.ITEM_SESSION) {
            Session session = item.getSession();
            // Header rows hide the question and answer text.
            viewHolder.sessionHeader.setVisibility(View.VISIBLE);
            viewHolder.sessionHeader.setText(session.realmGet$title());
            viewHolder.questionText.setVisibility(View.GONE);
            viewHolder.answerText.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // The item type is the view type, so headers and answers come from separate recycle pools.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView questionText;
        public TextView answerText;
        public TextView sessionHeader;


        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            // All three views come from item_form_question, so both row kinds need every id.
            questionText = (TextView) itemView.findViewById(R.id.form_view_title);
            answerText = (TextView) itemView.findViewById(R.id.form_view_answer);
            sessionHeader = (TextView) itemView.findViewById(R.id.session_header);

        }

    }

}
