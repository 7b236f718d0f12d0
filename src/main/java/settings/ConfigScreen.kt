package settings

import androidx.fragment.app.Fragment

/** A settings screen whose title comes from its configuration entry. */
open class ConfigScreen : Fragment()
