// Stand-in for the chinalwb "are" rich text editor's Underline tool item (not served): sets or clears underline on the selected text.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {

    @Override
    protected String getLabel() {
        return "U";
    }

    @Override
    protected Object newSpan(String selectedText) {
        return new UnderlineSpan();
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof UnderlineSpan;
    }
}
