/*
 * Names NotificationSettingsFragment's own fields for the settings loader. Each getter and setter
 * reaches straight into the fragment, so a write is seen by the fragment at once and nothing is
 * cached here. Channel views and check boxes are read-only, and flags are read-write. The four
 * types without a fragment field get their flag from toggle, which keeps one
 * NotificationTypeToggle per fragment and type name in the shared typeToggles map, made on first
 * use.
 */
package app.dispatch5

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import app.settings.NotificationSettingsFragment
import app.settings.SettingRow
import java.util.WeakHashMap
import pe.telbevio.tools.constructors.settings.WEData

/**
 * The names TaggedCallback.onNotificationLoaded (kind 18) gives to NotificationSettingsFragment's
 * channel rows, notification-type flags and check boxes, read and written through the fragment's
 * own fields: a channel's container is its card, its option the layout holding the title, its
 * check the switch; "visible" is the row's pending flag that updateItemsEnabled reads (WhatsApp 1,
 * Telegram 2, email 3). Types the fragment has no flag field for (triage, academic record, academic
 * activity, virtual class) keep their flag in a [NotificationTypeToggle] per fragment; their boxes are
 * the ones the settings' save sends those types from (SettingsClickListener).
 */
internal var NotificationSettingsFragment.userRole: String
    get() = userType ?: ""
    set(value) { userType = value }

/**
 * Hands back weData itself, not a copy, so changes made on the returned object land in the
 * fragment's data.
 */
internal var NotificationSettingsFragment.notificationData: WEData
    get() = weData
    set(value) { weData = value }

/**
 * Each access reads the fragment's field anew, so if the fragment rebinds its views these names
 * follow the new cards, layouts and switches.
 */
internal val NotificationSettingsFragment.telegramContainer: CardView get() = cardTelegram
internal val NotificationSettingsFragment.whatsAppContainer: CardView get() = cardWhatsApp
internal val NotificationSettingsFragment.emailContainer: CardView get() = cardEmail
internal val NotificationSettingsFragment.telegramOption: LinearLayout get() = layoutTelegram
internal val NotificationSettingsFragment.whatsAppOption: LinearLayout get() = layoutWhatsApp
internal val NotificationSettingsFragment.emailOption: LinearLayout get() = layoutEmail
internal val NotificationSettingsFragment.telegramCheck: SwitchCompat get() = switchTelegram
internal val NotificationSettingsFragment.whatsAppCheck: SwitchCompat get() = switchWhatsApp
internal val NotificationSettingsFragment.emailCheck: SwitchCompat get() = switchEmail

/**
 * The numbering goes WhatsApp 1, Telegram 2, email 3, unlike the Telegram-first order of the view
 * getters above, so a flag can't be matched to a view by its position in that list.
 */
internal var NotificationSettingsFragment.whatsAppVisible: Boolean
    get() = pendingFlag1
    set(value) { pendingFlag1 = value }
internal var NotificationSettingsFragment.telegramVisible: Boolean
    get() = pendingFlag2
    set(value) { pendingFlag2 = value }
internal var NotificationSettingsFragment.emailVisible: Boolean
    get() = pendingFlag3
    set(value) { pendingFlag3 = value }

/** Enables or greys the channel rows, first row being the active channel. */
internal fun NotificationSettingsFragment.setChannelRows(rows: ArrayList<SettingRow>) = updateItemsEnabled(rows)

/**
 * These sixteen flags only move the fragment's boolean, and no getter or setter touches the
 * matching box below, so flag and box stay in step only if the caller sets both.
 */
internal var NotificationSettingsFragment.fileEnabled: Boolean
    get() = archivoActive
    set(value) { archivoActive = value }
internal var NotificationSettingsFragment.courseAttendanceEnabled: Boolean
    get() = cursoAsistenciaActive
    set(value) { cursoAsistenciaActive = value }
internal var NotificationSettingsFragment.surveyEnabled: Boolean
    get() = encuestaActive
    set(value) { encuestaActive = value }
internal var NotificationSettingsFragment.homeworkEnabled: Boolean
    get() = tareaActive
    set(value) { tareaActive = value }
internal var NotificationSettingsFragment.attendanceEnabled: Boolean
    get() = asistenciaActive
    set(value) { asistenciaActive = value }
internal var NotificationSettingsFragment.dailyConductEnabled: Boolean
    get() = conductaActive
    set(value) { conductaActive = value }
internal var NotificationSettingsFragment.messageEnabled: Boolean
    get() = mensajeActive
    set(value) { mensajeActive = value }
internal var NotificationSettingsFragment.linkEnabled: Boolean
    get() = enlaceActive
    set(value) { enlaceActive = value }
internal var NotificationSettingsFragment.warningsEnabled: Boolean
    get() = amonestacionesActive
    set(value) { amonestacionesActive = value }
internal var NotificationSettingsFragment.agendaEnabled: Boolean
    get() = agendaActive
    set(value) { agendaActive = value }
internal var NotificationSettingsFragment.examEnabled: Boolean
    get() = examenActive
    set(value) { examenActive = value }
internal var NotificationSettingsFragment.psychologyEnabled: Boolean
    get() = psicologicaActive
    set(value) { psicologicaActive = value }
internal var NotificationSettingsFragment.newsEnabled: Boolean
    get() = noticiaActive
    set(value) { noticiaActive = value }
internal var NotificationSettingsFragment.materialsEnabled: Boolean
    get() = materialesActive
    set(value) { materialesActive = value }
internal var NotificationSettingsFragment.authorizationsEnabled: Boolean
    get() = autorizacionesActive
    set(value) { autorizacionesActive = value }
internal var NotificationSettingsFragment.nursingEnabled: Boolean
    get() = enfermeriaActive
    set(value) { enfermeriaActive = value }
/**
 * Every access goes through toggle, so even a read creates the type's toggle when it is missing,
 * and a type never set reads false; the key string is the only link between getter and setter.
 */
internal var NotificationSettingsFragment.triageEnabled: Boolean
    get() = toggle("_TRIAJE").isChecked
    set(value) { toggle("_TRIAJE").isChecked = value }
/**
 * Same pattern with its own key; toggles are kept per fragment, so two fragments hold separate
 * flags for one type.
 */
internal var NotificationSettingsFragment.academicRecordEnabled: Boolean
    get() = toggle("_EXPEDIENTE_ACADEMICO").isChecked
    set(value) { toggle("_EXPEDIENTE_ACADEMICO").isChecked = value }
internal var NotificationSettingsFragment.academicActivityEnabled: Boolean
    get() = toggle("_ACTIVIDAD_ACADEMICA").isChecked
    set(value) { toggle("_ACTIVIDAD_ACADEMICA").isChecked = value }
/**
 * Setting this true and then reading it gives true, because toggle returns the same
 * NotificationTypeToggle for "_CLASE_VIRTUAL" both times.
 */
internal var NotificationSettingsFragment.alreLiaEnabled: Boolean
    get() = toggle("_CLASE_VIRTUAL").isChecked
    set(value) { toggle("_CLASE_VIRTUAL").isChecked = value }

/**
 * The boxes are CheckBox despite the Switch names, and each call reads the fragment's field anew.
 */
internal val NotificationSettingsFragment.fileSwitch: CheckBox get() = checkBoxArchivo
internal val NotificationSettingsFragment.courseAttendanceSwitch: CheckBox get() = checkBoxCursoAsistencia
internal val NotificationSettingsFragment.surveySwitch: CheckBox get() = checkBoxEncuesta
internal val NotificationSettingsFragment.homeworkSwitch: CheckBox get() = checkBoxTarea
internal val NotificationSettingsFragment.attendanceSwitch: CheckBox get() = checkBoxAsistencia
internal val NotificationSettingsFragment.dailyConductSwitch: CheckBox get() = checkBoxConducta
internal val NotificationSettingsFragment.messageSwitch: CheckBox get() = checkBoxMensaje
internal val NotificationSettingsFragment.linkSwitch: CheckBox get() = checkBoxEnlace
internal val NotificationSettingsFragment.warningsSwitch: CheckBox get() = checkBoxAmonestaciones
internal val NotificationSettingsFragment.agendaSwitch: CheckBox get() = checkBoxAgenda
internal val NotificationSettingsFragment.examSwitch: CheckBox get() = checkBoxExamen
internal val NotificationSettingsFragment.psychologySwitch: CheckBox get() = checkBoxPsicologica
internal val NotificationSettingsFragment.newsSwitch: CheckBox get() = checkBoxNoticia
internal val NotificationSettingsFragment.materialsSwitch: CheckBox get() = checkBoxMateriales
internal val NotificationSettingsFragment.authorizationsSwitch: CheckBox get() = checkBoxAutorizaciones
internal val NotificationSettingsFragment.nursingSwitch: CheckBox get() = checkBoxEnfermeria
/**
 * The last four return checkBoxAttendanceAlert, checkBoxBlockEdit, checkBoxArchivoWeb and
 * checkBoxNotifyAll, so any other use of those fields shares the box with these types.
 */
internal val NotificationSettingsFragment.triageSwitch: CheckBox get() = checkBoxAttendanceAlert
internal val NotificationSettingsFragment.academicRecordSwitch: CheckBox get() = checkBoxBlockEdit
internal val NotificationSettingsFragment.academicActivitySwitch: CheckBox get() = checkBoxArchivoWeb
internal val NotificationSettingsFragment.alreLiaSwitch: CheckBox get() = checkBoxNotifyAll

/** On/off flag of a notification type that the fragment has no field for (its box is set from it). */
class NotificationTypeToggle {
    /**
     * Starts false, so a type nobody has set reads as off.
     */
    var isChecked: Boolean = false
}

/**
 * All fragments share this map, and toggle locks it. Weak keys let an entry go once its fragment
 * is collected, so a new fragment instance starts with all four flags off.
 */
private val typeToggles = WeakHashMap<NotificationSettingsFragment, HashMap<String, NotificationTypeToggle>>()

/**
 * Both getOrPut calls run under one lock: the first builds the fragment's map and the second
 * builds the type's toggle, each only when absent. Later calls with the same fragment and type get
 * that same object.
 */
private fun NotificationSettingsFragment.toggle(type: String): NotificationTypeToggle =
    synchronized(typeToggles) {
        typeToggles.getOrPut(this) { HashMap() }.getOrPut(type) { NotificationTypeToggle() }
    }
