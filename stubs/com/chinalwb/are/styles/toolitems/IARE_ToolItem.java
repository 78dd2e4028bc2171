// Stand-in for the chinalwb "are" rich text editor's IARE_ToolItem (not served): a toolbar button that applies a style to the text.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;

public interface IARE_ToolItem {
    IARE_Style getStyle();

    /** The button; made with the context on the first call, the same view afterwards. */
    View getView(Context context);

    void setToolItemUpdater(IARE_ToolItem_Updater toolItemUpdater);

    IARE_ToolItem_Updater getToolItemUpdater();

    /** Binds the item to the editor its toolbar serves. */
    void setEditText(AREditText editText);

    /** Tells the updater whether the style applies to the selection of the editor. */
    void onSelectionChanged(int selStart, int selEnd);
}
