/*
 * Adapts a caller-supplied category list for a spinner, drawing every row from the
 * category_spinner layout with the category's name and, when set, its color. The constructor
 * inserts a "without category" placeholder at index 0 of that same list, and both lookup methods
 * fall back to 0, the placeholder, when nothing matches.
 */
package ge.contele.contelege.pois.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Category;

import java.util.List;

public class MyCategoryAdapter extends ArrayAdapter<Category> {

    private static final String TAG = "MyCategoryAdapter";

    private List<Category> categories;
    private Activity context;

    Category EmptyCategory;

    public MyCategoryAdapter(Activity context, int resource, List<Category> categories) {
        super(context, resource, categories);
        this.categories = categories;
        this.context = context;
        EmptyCategory = new Category("null", context.getString(R.string.feature_category_without_category), null);
        // This list is also the superclass's backing list, so the caller's list grows by one; an
        // unmodifiable list throws here.
        this.categories.add(0, EmptyCategory);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View row = inflater.inflate(R.layout.category_spinner, parent, false);
        TextView label = (TextView) row.findViewById(R.id.categoryName);
        label.setText(categories.get(position).getName());

        LinearLayout l = (LinearLayout) row.findViewById(R.id.categoryColor);
        // Color.parseColor needs a form such as "#RRGGBB"; a null color leaves the layout's
        // default background.
        if (categories.get(position).getColor() != null) {
            l.setBackgroundColor(Color.parseColor(categories.get(position).getColor()));
        }

        return row;
    }

    /**
     * Returns the first index whose id equals the given category's id, or 0 if none matches or
     * either id is null. The placeholder's id "null" is a real string, so it can match.
     */
    public int getCategoryPosition(Category category) {
        int position = 0;

        for (int i = 0; i < this.getCount(); i++) {

            Category c = this.getItem(i);
            if (c.getId() != null && category.getId() != null && c.getId().equals(category.getId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Scans the backing list directly; returns the first category whose id equals categoryId, else
     * 0 when categoryId is null or absent.
     */
    public int getPositionByCategoryId(String categoryId){
        Log.v(TAG, "Loading category " + categoryId);
        for (Category category: categories) {
            if (category != null
                && category.getId() != null
                && categoryId != null
                && categoryId.equals(category.getId())) {
                    int position = categories.indexOf(category);
                    Log.v(TAG, "Category found in adapter at position " + Integer.toString(position));
                    return position;
            }
        }
        return 0;
    }
}
