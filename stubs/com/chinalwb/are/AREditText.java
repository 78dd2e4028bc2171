// Stand-in for the chinalwb "are" rich text editor's AREditText (not served): an EditText whose spans are read and written as HTML through android.text.Html.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class AREditText extends EditText {

    private IARE_Toolbar toolbar;

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToolbar(IARE_Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public void fromHtml(String html) {
        setText(html == null ? "" : Html.fromHtml(html));
    }

    public String getHtml() {
        return Html.toHtml(getEditableText());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // called by the TextView constructor too, before the toolbar is set
        if (toolbar != null) {
            for (IARE_ToolItem item : toolbar.getToolItems()) {
                item.onSelectionChanged(selStart, selEnd);
            }
        }
    }
}
