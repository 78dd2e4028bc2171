// Stand-in for the chinalwb "are" rich text editor's IARE_Toolbar (not served): the toolbar of style buttons.
package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.List;

public interface IARE_Toolbar {
    void addToolbarItem(IARE_ToolItem toolbarItem);

    List<IARE_ToolItem> getToolItems();

    void setEditText(AREditText editText);
}
