/*
 * Fills one list row for a form by writing its status label, its label colour and its title into
 * two text views. The subclass FormItemView_ inflates the item layout and binds those views, and
 * bind writes to them directly, so bind must only be called after that.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Form;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_form)
public class FormItemView extends RelativeLayout {


    @ViewById(R.id.form_item_name)
    TextView name;

    @ViewById(R.id.form_item_status)
    TextView status;

    public FormItemView(Context context) {
        super(context);
    }

    /**
     * A null form, or a status that is null or a single space, returns before anything is written,
     * so both views keep their previous text. Any status other than the two matched strings gets
     * the pending label.
     */
    public void bind(Form form) {
        if(form == null) {
            return;
        }
        if(" ".equals(form.realmGet$status()) || form.realmGet$status() == null) {
            return;
        } else if (form.realmGet$status().equals("não preenchido")) {
            status.setTextColor(Color.parseColor("#FFD700"));
            status.setText(R.string.feature_task_form_item_not_filled);
        } else if (form.realmGet$status().equals("respondido")) {
            status.setTextColor(Color.parseColor("#008000"));
            status.setText(R.string.feature_task_form_item_answered);
        } else {
            status.setTextColor(Color.parseColor("#FF0000"));
            status.setText(R.string.feature_task_form_item_pending);
        }

        if(form.hasQuestionsRequired()) {
            name.setText("*  " + form.realmGet$title());
        } else {
            name.setText(form.realmGet$title());
        }
    }
}
