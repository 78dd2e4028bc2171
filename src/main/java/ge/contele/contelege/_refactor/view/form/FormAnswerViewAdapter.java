/*
 * Renders each question of a Realm-backed Session as a RecyclerView row and writes user input
 * straight back into the question objects. getItemViewType maps the question's type string to one
 * of five view types, onCreateViewHolder inflates the matching layout, and the ViewHolder looks up
 * every possible child view, attaching reusable text and rating listeners only where those views
 * exist. onBindViewHolder then points those listeners at the bound question, so a recycled row
 * writes to its new question instead of the previous one. The public flags isUnansweredMarked and
 * isRadioChanged are shared state read during binding and inside the radio listeners.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;
import ge.contele.contelege._refactor.vo.TypeAnswerList;

import io.realm.RealmList;

public class FormAnswerViewAdapter extends RecyclerView.Adapter<FormAnswerViewAdapter.ViewHolder> {

    private Session session;
    private Context mContext;
    public static final String TAG = FormAnswerViewAdapter.class.getSimpleName();
    /**
     * When true, the next bind turns the titles of required, unanswered questions red; the owning
     * fragment sets it and then calls notifyDataSetChanged.
     */
    public boolean isUnansweredMarked = false;
    /**
     * Set by the radio group's checked-change listener and cleared by each radio button's click
     * listener. This lets a tap on an already-checked button clear the group, while a tap that
     * checks a new button keeps it.
     */
    public boolean isRadioChanged = false;

    /**
     * These constants must agree between getItemViewType and the switch in onCreateViewHolder.
     */
    private static final int TYPE_CHECK = 1;
    private static final int TYPE_RADIO = 2;
    private static final int TYPE_PLAINTEXT = 3;
    private static final int TYPE_NUMBER = 4;
    private static final int TYPE_RATE = 5;


    public FormAnswerViewAdapter(Context context, Session session) {
        this.session = session;
        this.mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Only the five constants reach this switch, because getItemViewType throws for any other
        // type string.
        int layoutId = 0;

        switch (viewType) {
            case TYPE_CHECK:
                layoutId = R.layout.item_form_type_checkbox;
                break;
            case TYPE_RADIO:
                layoutId = R.layout.item_form_type_radio;
                break;
            case TYPE_PLAINTEXT:
                layoutId = R.layout.item_form_type_plain_text;
                break;
            case TYPE_NUMBER:
                layoutId = R.layout.item_form_type_number;
                break;
            case TYPE_RATE:
                layoutId = R.layout.item_form_type_rate;
                break;
        }

        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Views whose layout params carry no margins are left unchanged.
     */
    public static void setBottomMargin(View view, int bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            view.requestLayout();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // The last row gets 72dp of bottom space; at a density of 2.0 that is 144 pixels.
        Boolean onLastItem = Integer.valueOf(i).equals(getItemCount() - 1);

        int marginLast = 0;

        if (onLastItem) {
            marginLast = (int) (72 * Resources.getSystem().getDisplayMetrics().density);
        }

        // This runs on every bind, including with 0, so a view recycled from the last position
        // loses its extra margin.
        setBottomMargin(viewHolder.itemView, marginLast);

        final Question question = session.realmGet$questions().get(i);
        viewHolder.question = question;
        String title = question.realmGet$title();
        // Required questions get a trailing asterisk after two spaces, for example "Name  *".
        String requiredMarker = question.realmGet$required() ? "  *" : "";
        String mainText = title + requiredMarker;
        viewHolder.questionText.setText(mainText);
        // The colour is reset to black in every other case because recycled rows may still carry
        // red from an earlier question.
        if (isUnansweredMarked && !question.isAnswered() && question.realmGet$required()) {
            viewHolder.questionText.setTextColor(Color.parseColor("#FF0000"));
        } else {
            viewHolder.questionText.setTextColor(Color.BLACK);
        }

        switch (question.realmGet$type()) {


            case "check":

                // The nested list gets a new layout manager and a new ItemTypeCheckBoxAdapter for
                // this question on each bind; nothing is built when the answer list is empty.
                if (question.realmGet$answer_list().size() > 0) {

                    Log.v(TAG, "Question com check?" + question.realmGet$answer_list().size());
                    // Records this adapter's name as a key that is attached to crash reports.
                    Crashlytics.setString("Recycler_view", "FormAnswerViewAdapter");
                    viewHolder.listCheckBox.setLayoutManager(new LinearLayoutManager(getContext()));
                    viewHolder.listCheckBox.setHasFixedSize(true);
                    ItemTypeCheckBoxAdapter adtCheckBoxList = new ItemTypeCheckBoxAdapter(question);
                    viewHolder.listCheckBox.setAdapter(adtCheckBoxList);

                }

                break;
            case "radio":

                if (question.realmGet$answer_list().size() > 0) {
                    // The listener is detached before the buttons are removed and rebuilt, so
                    // setChecked below restores the saved state without triggering
                    // onCheckedChanged and rewriting answers.
                    viewHolder.radioGroup.setOnCheckedChangeListener(null);
                    viewHolder.radioGroup.removeAllViews();

                    for (int j = 0; j <= question.realmGet$answer_list().size() - 1; j++) {
                        final boolean thisCheckState = question.realmGet$answer_list().get(j).realmGet$isChecked();

                        RadioButton rb = new RadioButton(mContext);
                        rb.setTag(j);  // holds the index of the item in answer_list
                        // For example, row 3 with three answers gets ids 3, 4 and 5.
                        rb.setId(i + j);  // making each new radio button distinct within the group
                        String thisText = question.realmGet$answer_list().get(j).realmGet$value();
                        rb.setText(thisText);
                        rb.setChecked(thisCheckState);

                        // Tapping an unchecked button first fires onCheckedChanged, which sets
                        // isRadioChanged, so nothing is cleared here. Tapping the already-checked
                        // button fires no change, so the group is cleared. The resulting
                        // onCheckedChanged with id -1 sets every answer to false, which lets the
                        // user deselect.
                        rb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (((RadioButton)v).isChecked() && !isRadioChanged) {
                                    viewHolder.radioGroup.clearCheck();
                                }
                                isRadioChanged = false;
                            }
                        });

                        viewHolder.radioGroup.addView(rb);

                    }

                    // The listener is attached only after all buttons exist, so it reacts to later
                    // changes and not to the rebuild.
                    viewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {

                            // with each check change, we reset all answers to false and then conditionally change one to true;

                            for (TypeAnswerList tal : question.realmGet$answer_list()) {
                                tal.realmSet$isChecked(false);
                            }

                            // A cleared group reports -1, so after the reset above no answer stays
                            // checked.
                            if (checkedId >= 0) {
                                int radioButtonId = group.getCheckedRadioButtonId();
                                // The tag set while building gives the answer index; for example,
                                // the third button carries tag 2 and updates answer_list.get(2).
                                RadioButton rbGroupRb = (RadioButton) viewHolder.itemView.findViewById(radioButtonId);
                                if (rbGroupRb != null) {

                                    // get the check box state and set true or false
                                    question.realmGet$answer_list().get((int) rbGroupRb.getTag()).realmSet$isChecked(rbGroupRb.isChecked());

                                    // This marks that the change came from checking a new button,
                                    // so the click listener that follows does not clear it.
                                    if (!isRadioChanged) {
                                        isRadioChanged = true;
                                    }

                                }
                            }
                        }
                    });
                }

                break;
            case "plainText":



                // The field is null unless the row uses the plain-text layout, because the holder
                // looks up every view by id.
                if (viewHolder.edtItemAnswerForm != null) {
                    // Multiline questions get a scrolling editor of up to 10 lines in which Enter
                    // inserts a line break.
                    if (question.realmGet$options() != null && question.realmGet$options().realmGet$multiline()) {
                        viewHolder.edtItemAnswerForm.setSingleLine(false);
                        viewHolder.edtItemAnswerForm.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                        viewHolder.edtItemAnswerForm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        viewHolder.edtItemAnswerForm.setMaxLines(10);
                        viewHolder.edtItemAnswerForm.setVerticalScrollBarEnabled(true);
                        viewHolder.edtItemAnswerForm.setMovementMethod(ScrollingMovementMethod.getInstance());
                        viewHolder.edtItemAnswerForm.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                    }

                    // The watcher is retargeted before setText, so the text change from setText is
                    // written to this question rather than to the question this recycled row
                    // showed before.
                    viewHolder.customTextWatcher.setQuestion(question);

                    if (question.isAnswered()) {
                        viewHolder.edtItemAnswerForm.setText(question.realmGet$answer_text());
                    } else {
                        viewHolder.edtItemAnswerForm.setText("");
                    }
                }
                break;
            case "number":
                if (viewHolder.edtItemAnswerNumber != null) {
                    // The same retarget-then-set order as the plain-text case applies to the
                    // number field.
                    viewHolder.customNumberWatcher.setQuestion(question);

                    if (question.isAnswered()) {
                        viewHolder.edtItemAnswerNumber.setText(question.realmGet$answer_text());
                    } else {
                        viewHolder.edtItemAnswerNumber.setText("");
                    }
                }
                break;
            case "rate":
                viewHolder.customRatingChangeListener.setQuestion(question);
                // The label is passed to the listener so that a user's rating change updates the
                // text next to the bar.
                viewHolder.customRatingChangeListener.setLabel(viewHolder.txtRange);

                if (question.isAnswered()) {
                    viewHolder.txtRange.setText(question.realmGet$answer_text());
                    // The stored text comes from the rating listener, for example "3.5", and
                    // parses back to 3.5f. The programmatic setRating reaches the listener with
                    // fromUser false, so it is ignored.
                    viewHolder.ratingBar.setRating(Float.parseFloat(question.realmGet$answer_text()));
                } else {
                    viewHolder.txtRange.setText("");
                    viewHolder.ratingBar.setRating(0);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return session.realmGet$questions().size();
    }


    @Override
    public int getItemViewType(int position) {

        // An unknown type string throws an Error, which stops the list from being built.
        Question thisQuestion = session.realmGet$questions().get(position);
        String type = thisQuestion.realmGet$type();
        switch (type) {
            case "check":
                return TYPE_CHECK;
            case "radio":
                return TYPE_RADIO;
            case "plainText":
                return TYPE_PLAINTEXT;
            case "number":
                return TYPE_NUMBER;
            case "rate":
                return TYPE_RATE;
            default:
                throw new Error("ESTÁ SEM TYPE");
        }
    }


    /**
     * One holder class serves all five layouts; each view field stays null when its layout lacks
     * that view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public RecyclerView listCheckBox;
        public EditText edtItemAnswerForm;
        public EditText edtItemAnswerNumber;
        public RadioGroup radioGroup;
        public RatingBar ratingBar;
        public TextView txtRange;
        public CustomTextWatcher customTextWatcher;
        public CustomTextWatcher customNumberWatcher;
        public CustomOnRatingBarChangeListener customRatingChangeListener;
        public Question question;


        public ViewHolder(View view) {
            super(view);
            listCheckBox = (RecyclerView) view.findViewById(R.id.item_form_check_box_list);
            questionText = (TextView) view.findViewById(R.id.form_answer_view_title);
            edtItemAnswerForm = (EditText) view.findViewById(R.id.form_view_answer_edit);
            edtItemAnswerNumber = (EditText) view.findViewById(R.id.form_view_answer_number);
            radioGroup = (RadioGroup) view.findViewById(R.id.radio_group_answer);
            ratingBar = (RatingBar) view.findViewById(R.id.rating_bar_answer_rate);
            txtRange = (TextView) view.findViewById(R.id.txt_view_range_start_end);

            // Watchers and the rating listener are created and attached once per holder. Binding
            // only changes their target question, so recycled views never collect extra listeners.
            if (edtItemAnswerForm != null) {
                customTextWatcher = new CustomTextWatcher();
                edtItemAnswerForm.addTextChangedListener(customTextWatcher);
            }

            if (edtItemAnswerNumber != null) {
                customNumberWatcher = new CustomTextWatcher();
                edtItemAnswerNumber.addTextChangedListener(customNumberWatcher);
            }

            if (ratingBar != null) {
                customRatingChangeListener = new CustomOnRatingBarChangeListener();
                ratingBar.setOnRatingBarChangeListener(customRatingChangeListener);
            }

        }
    }

    /**
     * Copies the edited text into the target question's answer_text.
     */
    public static class CustomTextWatcher implements TextWatcher {

        private Question question;

        public void setQuestion(Question question) {
            this.question = question;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text is written only when a question is set and its answer_text is already non-null;
            // a null answer_text is left null.
            if (this.question != null && this.question.realmGet$answer_text() != null) {
                question.realmSet$answer_text(editable.toString());
            }
        }
    }

    /**
     * Stores the user's rating as text on the target question and shows it on the label.
     */
    public static class CustomOnRatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

        private Question question;
        private TextView label;

        public void setQuestion(Question question) {
            this.question = question;
        }

        public void setLabel(TextView textView) {
            this.label = textView;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Programmatic changes, such as setRating during binding, are ignored, so binding does
            // not rewrite the answer or the label.
            if (!fromUser) {
                return;
            }
            // For example, four stars become "4.0".
            String ratingText = String.valueOf(rating);
            this.question.realmSet$answer_text(ratingText);
            this.label.setText(ratingText);
        }
    }
}
