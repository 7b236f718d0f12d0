package app.device

import android.content.Context
import androidx.fragment.app.Fragment

/** A screen that reads this device's identity once its permissions are granted. */
open class DeviceFragment : Fragment() {
    val hostContext: Context get() = requireContext()
}
