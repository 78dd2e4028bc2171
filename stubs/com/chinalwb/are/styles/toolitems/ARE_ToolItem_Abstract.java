// Stand-in for the chinalwb "are" rich text editor's tool item base (not served): a button that sets or clears one kind of span on the selected text.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {

    private final SpanStyle style = new SpanStyle();
    private IARE_ToolItem_Updater toolItemUpdater;
    private View view;
    private AREditText editText;

    /** The button's text. */
    protected abstract String getLabel();

    /** A new span of this item's kind for the selected text. */
    protected abstract Object newSpan(String selectedText);

    /** Whether the span is of this item's kind. */
    protected abstract boolean isSpan(Object span);

    @Override
    public IARE_Style getStyle() {
        return style;
    }

    @Override
    public View getView(Context context) {
        if (view == null) {
            TextView button = new TextView(context);
            button.setText(getLabel());
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
            view = button;
        }
        return view;
    }

    @Override
    public void setToolItemUpdater(IARE_ToolItem_Updater toolItemUpdater) {
        this.toolItemUpdater = toolItemUpdater;
    }

    @Override
    public IARE_ToolItem_Updater getToolItemUpdater() {
        return toolItemUpdater;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (editText == null) {
            return;
        }
        boolean checked = false;
        for (Object span : editText.getEditableText().getSpans(selStart, selEnd, Object.class)) {
            checked |= isSpan(span);
        }
        style.setChecked(checked);
        if (toolItemUpdater != null) {
            toolItemUpdater.onCheckStatusUpdate(checked);
        }
    }

    /** Clears this kind of span from the selection, or sets it over the selection when there is none. */
    private void toggle() {
        if (editText == null) {
            return;
        }
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editText.getEditableText();
        boolean removed = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (isSpan(span)) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(newSpan(text.subSequence(start, end).toString()), start, end, Editable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        onSelectionChanged(start, end);
    }

    private static class SpanStyle implements IARE_Style {
        private boolean checked;

        @Override
        public void setChecked(boolean isChecked) {
            this.checked = isChecked;
        }

        @Override
        public boolean getIsChecked() {
            return checked;
        }
    }
}
