// Stand-in for the chinalwb "are" rich text editor's Italic tool item (not served): sets or clears italic on the selected text.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {

    @Override
    protected String getLabel() {
        return "I";
    }

    @Override
    protected Object newSpan(String selectedText) {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }
}
