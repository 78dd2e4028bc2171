// Stand-in for the chinalwb "are" rich text editor's default toolbar (not served): a row of the added tool items' buttons, for layouts.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {

    private final List<IARE_ToolItem> toolItems = new ArrayList<>();
    private final LinearLayout row;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    @Override
    public void addToolbarItem(IARE_ToolItem toolbarItem) {
        toolItems.add(toolbarItem);
        row.addView(toolbarItem.getView(getContext()));
    }

    @Override
    public List<IARE_ToolItem> getToolItems() {
        return toolItems;
    }

    @Override
    public void setEditText(AREditText editText) {
        // The editor is not kept: items must be added before AREditText.setToolbar, or they stay
        // unbound.
        for (IARE_ToolItem item : toolItems) {
            item.setEditText(editText);
        }
    }
}
