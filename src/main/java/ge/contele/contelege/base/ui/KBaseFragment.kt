package ge.contele.contelege.base.ui

import android.support.v4.app.Fragment

abstract class KBaseFragment : Fragment() {

    /**
     * The back stack entry name KBaseActivity uses for this fragment.
     */
    open val name: String? = null
}
