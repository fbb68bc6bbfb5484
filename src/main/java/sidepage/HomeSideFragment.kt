package sidepage

import androidx.fragment.app.Fragment

/**
 * The home page's side panel.
 */
class HomeSideFragment : Fragment()
