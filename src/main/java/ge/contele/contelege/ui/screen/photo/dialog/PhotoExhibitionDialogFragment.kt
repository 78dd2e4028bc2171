package ge.contele.contelege.ui.screen.photo.dialog

import ge.contele.contelege.R
import ge.contele.contelege.ui.dialog.DialogProgressFragment

/**
 * Only supplies layout, style and theme; dialog behaviour comes from DialogProgressFragment.
 */
class PhotoExhibitionDialogFragment : DialogProgressFragment() {

    override fun getLayout(): Int {
        return R.layout.photo_exhibition_dialog
    }

    override fun getStyleType(): Int {
        return 0
    }

    override fun getThemeType(): Int {
        return R.style.DialogProgressTheme
    }
};
