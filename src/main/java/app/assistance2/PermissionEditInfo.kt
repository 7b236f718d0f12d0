/*
 * Bundles permission items, calendar days and several counts into one mutable value; lists start
 * empty, counts at zero.
 */
package app.assistance2

import com.applandeo.materialcalendarview.CalendarDay

data class PermissionEditInfo(
    var pueAnuPer:Boolean = false,
    var permisoDatos:ArrayList<PermissionsItem> = arrayListOf(),
    var events:ArrayList<CalendarDay> = arrayListOf(),
    var prSize:Int = 0,
    var asiSize:Int = 0,
    var aJusSize:Int = 0,
    var ainJUSSize:Int = 0,
    var tarInJusSize:Int = 0,
    var tarJusSize:Int = 0,
)
