/*
 * Configures a DialogProgressFragment subclass through three overridden getters: the photo
 * exhibition dialog layout, a style type of 0 and the DialogProgressTheme style.
 */
package ge.contele.contelege.ui.screen.photo.dialog

import ge.contele.contelege.R
import ge.contele.contelege.ui.dialog.DialogProgressFragment

class PhotoExhibitionDialogFragment : DialogProgressFragment() {

    override val layout: Int get() {
        return R.layout.photo_exhibition_dialog
    }

    override val styleType: Int get() {
        return 0
    }

    override val themeType: Int get() {
        return R.style.DialogProgressTheme
    }
};
