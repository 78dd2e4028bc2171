// Stand-in for the chinalwb "are" rich text editor's IARE_Style (not served): a text style that a tool item switches on and off.
package com.chinalwb.are.styles;

public interface IARE_Style {
    void setChecked(boolean isChecked);

    boolean getIsChecked();
}
