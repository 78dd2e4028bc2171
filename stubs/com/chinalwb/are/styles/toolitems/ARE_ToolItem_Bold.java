// Stand-in for the chinalwb "are" rich text editor's Bold tool item (not served): sets or clears bold on the selected text.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Bold extends ARE_ToolItem_Abstract {

    @Override
    protected String getLabel() {
        return "B";
    }

    @Override
    protected Object newSpan(String selectedText) {
        return new StyleSpan(Typeface.BOLD);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
    }
}
