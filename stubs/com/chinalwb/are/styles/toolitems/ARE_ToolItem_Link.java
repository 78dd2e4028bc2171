// Stand-in for the chinalwb "are" rich text editor's Link tool item (not served): makes the selected text a link to itself, or clears the link.
package com.chinalwb.are.styles.toolitems;

import android.text.style.URLSpan;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    @Override
    protected String getLabel() {
        return "Link";
    }

    @Override
    protected Object newSpan(String selectedText) {
        return new URLSpan(selectedText.contains("://") ? selectedText : "http://" + selectedText);
    }

    @Override
    protected boolean isSpan(Object span) {
        return span instanceof URLSpan;
    }
}
