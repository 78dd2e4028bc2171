// Stand-in for the chinalwb "are" rich text editor's IARE_ToolItem_Updater (not served): told whether a tool item's style applies at the cursor.
package com.chinalwb.are.styles.toolitems;

public interface IARE_ToolItem_Updater {
    void onCheckStatusUpdate(boolean checked);
}
