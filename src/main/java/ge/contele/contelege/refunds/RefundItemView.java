/*
 * List row for one Refund. The seven view fields are filled from the item_refund layout through
 * @ViewById. bind formats the date, the type label and the currency value into text views. It
 * shows or hides three marker icons depending on whether the description, task id and poi id are
 * non-empty. It then picks a state icon and stores that icon's drawable id as the view's tag.
 */
package ge.contele.contelege.refunds;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege.entity.pattern.Pattern;
import ge.contele.contelege.entity.refunds.RefundState;
import ge.contele.contelege.repository.firebase.RefundTypeRepository;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_refund)
public class RefundItemView extends RelativeLayout {
    /**
     * These fields stay null until the layout's views are bound, so bind must not be called before
     * then.
     */
    @ViewById(R.id.refund_item_state)
    ImageView icon;
    @ViewById(R.id.refund_item_description)
    ImageView iconDescription;
    @ViewById(R.id.refund_item_task)
    ImageView iconTask;
    @ViewById(R.id.refund_item_local)
    ImageView iconLocal;
    @ViewById(R.id.refund_item_date)
    TextView date;
    @ViewById(R.id.refund_item_type)
    TextView type;
    @ViewById(R.id.refund_item_value)
    TextView value;

    public RefundItemView(Context context) {
        super(context);
    }

    public void bind(Refund refund) {

        // A new formatter is made on each bind, giving a two-digit day and month and a four-digit
        // year, for example 07/11/2023.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        this.date.setText(sdf.format(refund.getDate()));

        // The type label uses the device's default locale, while the currency uses Pattern's
        // default locale, so the two can differ.
        String refundValue = new RefundTypeRepository().getRefundValueByType(Locale.getDefault(), refund.getType(), refund.getRefundType());
        this.type.setText(refundValue);

        NumberFormat format = NumberFormat.getCurrencyInstance(Pattern.INSTANCE.getDefaultLocale());
        this.value.setText(format.format(refund.getValue()));

        // The state is looked up once, but the icons below are set before it is checked for null.
        final RefundState state = RefundState.Companion.getStateByString(refund.getState());

        // Null and "" both hide the icon. A value of only spaces counts as non-empty and shows it.
        // The task and poi checks below follow the same rule.
        if (refund.getDescription() != null && !refund.getDescription().equals("")) {
            this.iconDescription.setVisibility(VISIBLE);
        } else {
            this.iconDescription.setVisibility(GONE);
        }

        if (refund.getTaskId() != null && !refund.getTaskId().equals("")) {
            this.iconTask.setVisibility(VISIBLE);
        } else {
            this.iconTask.setVisibility(GONE);
        }

        if (refund.getPoiId() != null && !refund.getPoiId().equals("")) {
            this.iconLocal.setVisibility(VISIBLE);
        } else {
            this.iconLocal.setVisibility(GONE);
        }

        // An unrecognised state string shows no state icon and clears the tag.
        if (state == null) {
            this.icon.setImageDrawable(null);
            this.icon.setTag(null);
            return;
        }

        // The tag holds the same drawable resource id as the image, so the icon shown can be read
        // back from the view. Every recognised state that is not one of the four listed falls
        // through to the red icon.
        switch (state) {
            case PENDING:
                this.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_grey600_24dp));
                this.icon.setTag(R.drawable.ic_done_grey600_24dp);
                break;

            case ACCEPTED:
                this.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_all_green_24dp));
                this.icon.setTag(R.drawable.ic_done_all_green_24dp);
                break;

            case PAID:
                this.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_paid));
                this.icon.setTag(R.drawable.ic_paid);
                break;

            case PROCESSED:
                this.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_processed));
                this.icon.setTag(R.drawable.ic_processed);
                break;

            default:
                this.icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_interested_red_24dp));
                this.icon.setTag(R.drawable.ic_not_interested_red_24dp);
                break;
        }
    }
}
