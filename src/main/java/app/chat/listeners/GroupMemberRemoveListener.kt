/*
 * Reports the outcome of a Firebase write that removes a group member, and shows an error only
 * when the write failed. The mode decides how target is cast: with CHAT it is treated as a
 * GroupChat, which gets a Toast, and with any other mode as a CalendarEventFragment, which gets a
 * snackbar on its root view. The caller must pair mode and target, or the cast throws.
 */
package app.chat.listeners

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import android.widget.Toast
import app.calendar2.CalendarEventFragment
import pe.telbevio.modules.chat.GroupChat

class GroupMemberRemoveListener(val target: Any, val mode: Int) : DatabaseReference.CompletionListener {

    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference?) {
        when (mode) {
            CHAT -> {
                // In the chat branch the cast runs before the error check, so a wrong target
                // throws even when the removal succeeded.
                val groupChat = target as GroupChat
                // On success the member list follows by itself: the screen's own listener on the
                // group (updateGroupMode) hears the change of its "users".
                if (databaseError != null) {
                    val alert = Toast.makeText(
                        groupChat, "Error en eliminar el integrante", Toast.LENGTH_SHORT
                    )
                    alert.show()
                }
            }
            else -> {
                if (databaseError != null) {
                    // Here the cast runs only when there is an error, so a success with any target
                    // passes silently.
                    val calendarEventFragment = target as CalendarEventFragment
                    calendarEventFragment.showSnackbar(
                        calendarEventFragment.binding.root,
                        "Error al eliminar"
                    )
                }
            }
        }
    }

    companion object {
        private const val CHAT = 0
    }
}
