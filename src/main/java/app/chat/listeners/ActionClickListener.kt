/*
 * Turns one click-listener type into four behaviours, picked by the integer `kind` given at
 * construction: toggling an emoji panel in chat, opening a message's detail screen, sending a
 * student pickup registration to the server, and opening or closing the navigation drawer. The
 * four untyped constructor slots mean something different for each kind and are cast in `onClick`,
 * so the caller must pass objects that fit the chosen kind. The pickup branch reads the form's
 * radio options, builds a `PickUpRegisterHeader`, turns each of its fields into a multipart form
 * part and subscribes to the RxJava upload.
 */
package app.chat.listeners

import adapters.ContentAdapter
import adapters.MessagesFragment
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.callbacks.ResponseMapper
import app.core3.ApiClient
import app.core3.UserPreferences
import app.helper.AppHelper
import app.api.dto.AttributeRecord
import dto.MobilityRecord
import app.dispatch5.NotificationAdapter
import kotlin.jvm.internal.Ref
import app.visitor.listeners.MultiTypeAdapter
import app.dashboard.listeners.ForwardingCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.PickUpRegisterHeader
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.tools.constructors.Message
import com.vanniktech.emoji.EmojiPopup
import databinding.NavHeaderSiaNetBinding

/**
 * Fallback id put into the request wherever an id-type value (record id, mobility id, person id,
 * document type) is null.
 */
private const val defaultId = "fL0VAJ1Zb4M000"

// One listener type for several screens; `kind` selects the action to run.
class ActionClickListener(
    val target: Any?,
    val payload: Any?,
    val extraA: Any?,
    val extraB: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * The clicked view `v` is never read; everything comes from the constructor arguments. Each
     * `as` cast throws ClassCastException if an argument does not match the type that `kind`
     * expects.
     */
    override fun onClick(v: View?) {

        when (kind) {
            0 -> {

                val t = target as ChatDetails
                // The flag is flipped before the icon is chosen, so the icon shows the new state:
                // pending going from false to true shows `extraA`, and going back shows `extraB`.
                t.pending = !t.pending
                (payload as EmojiPopup).toggle()

                val imageView = t.binding.toggleIcon as ImageView
                imageView.setImageDrawable((if (t.pending) extraA else extraB) as Drawable?)
            }

            1 -> {

                val t = target as ContentAdapter
                // The adapter's `context` must be a MessagesFragment, because the detail screen is
                // started from that fragment.
                val act = t.context as MessagesFragment

                val intent = Intent(act.requireContext(), MessageDetailActivity::class.java)
                val item = payload as Message
                intent.putExtra("idCor", item.idCor)
                intent.putExtra("date", item.fecEnv)
                intent.putExtra("type", t.typePara as String?)
                intent.putExtra("typeADV", t.callback as String?)
                intent.putExtra("urlImage", extraA as String?)
                intent.putExtra("userSend", extraB as String?)

                // Request code 100 comes back to the fragment's result callback, where the
                // returned result can be told apart from other requests.
                act.startActivityForResult(intent, 100, null)
            }

            2 -> {

                val t = target as LeavingSchoolManager
                // The check keeps a second click from calling `show()` again on a dialog that is
                // already visible.
                if (!t.progress.isShowing) {
                    t.progress.show()
                }

                // Mode string sent to the server; if several options were checked, the alone
                // option wins over mobility, and anything else counts as parent.
                val indexStr = when {
                    t.binding.aloneOption.isChecked -> "_SOLO"
                    t.binding.mobilityOption.isChecked -> "_MOVILIDAD"
                    else -> "_PADRE_FAMILIA"
                }

                // The selected mobility record, document type and transport attribute come in as
                // `Ref.ObjectRef` holders, so the click reads whatever each holder contains at
                // that moment.
                val fd1 = payload as Ref.ObjectRef<*>
                val fd2 = extraA as Ref.ObjectRef<*>
                val fd3 = extraB as Ref.ObjectRef<*>

                // Each responder field comes from the chosen person when the person option is
                // checked, from the selected mobility record when the mobility option is checked,
                // and is null otherwise.
                val idMob = if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.idMob else null
                val idPerRec = if (t.binding.personOption.isChecked) t.person?.idPerRec else null
                val idTipDocPerRec = if (t.binding.personOption.isChecked) t.person?.idTipDocPerRec
                    else if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.idResTipDocIde else null
                // Unlike the other fields, the relationship falls back to an empty string, not
                // null, when the person option is not checked.
                val parPerRec = if (t.binding.personOption.isChecked) t.person?.parPerRec else ""
                val numDocPerRec = if (t.binding.personOption.isChecked) t.person?.numDocPerRec
                    else if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.resNumDocIden else null
                val telPerRec = if (t.binding.personOption.isChecked) t.person?.telPerRec
                    else if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.mov1 else null
                val nomPerRec = if (t.binding.personOption.isChecked) t.person?.nomPerRec
                    else if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.resNom else null
                val apePatPerRec = if (t.binding.personOption.isChecked) t.person?.apePatPerRec
                    else if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.resApePat else null
                val apeMatPerRec = if (t.binding.personOption.isChecked) t.person?.apeMatPerRec
                    else if (t.binding.mobilityOption.isChecked) (fd1.element as MobilityRecord?)?.resApeMat else null

                // Nulls become empty strings here so that the header receives non-null text; only
                // the document type falls back to `defaultId`.
                var nDoc = numDocPerRec ?: ""
                var nTel = telPerRec ?: ""
                var nNom = nomPerRec ?: ""
                var nApePat = apePatPerRec ?: ""
                var nApeMat = apeMatPerRec ?: ""
                var nTipDoc = idTipDocPerRec ?: defaultId

                if (t.binding.personOption.isChecked) {
                    // A person whose relationship is "_OTRO" has no stored data, so the typed
                    // name, surnames, phone and document number replace the person's values, and
                    // the document type comes from the document-type holder.
                    if (t.person?.parPerRec == "_OTRO") {
                        nDoc = t.binding.docNumberInput.text.toString().trim()
                        nTel = t.binding.phoneInput.text.toString().trim()
                        nNom = t.binding.nameInput.text.toString().trim()
                        nApePat = t.binding.paternalSurnameInput.text.toString().trim()
                        nApeMat = t.binding.maternalSurnameInput.text.toString().trim()
                        nTipDoc = (fd2.element as DocumentIdType?)?.idTipDocIde ?: defaultId
                    }
                }

                // The transport id is sent only in alone mode. The name comes from the attribute
                // in every mode, except in alone mode with attribute "Otro", where the free-text
                // input is used instead, for example "Otro" plus typed "Bici" sends "Bici".
                val fileId = if (t.binding.aloneOption.isChecked) (fd3.element as AttributeRecord?)?.idTabMaeDet else null
                val fileName = if (t.binding.aloneOption.isChecked && (fd3.element as AttributeRecord?)?.nomAtr == "Otro") t.binding.otherTransportInput.text.toString() else (fd3.element as AttributeRecord?)?.nomAtr ?: ""

                val controller = t.controller
                val applicationContext = t.applicationContext
                // With no pickup record loaded, the record id falls back to `defaultId` and the
                // enrolment id to an empty string.
                val idRecAlu = t.pickup?.idRecAlu ?: defaultId
                val idAluCicLec = t.pickup?.idAluCicLec ?: ""
                // Response handler passed on to the ForwardingCallback created below.
                val handler = NotificationAdapter(t, 1)
                val preferences = UserPreferences(applicationContext)
                val device = AppHelper(applicationContext).deviceInfo

                // A missing transport id is sent as "0", while a missing mobility or person id is
                // sent as `defaultId`. The machine field joins host name and device id with "|".
                val header = PickUpRegisterHeader(
                    preferences.peopleId,
                    preferences.token,
                    idRecAlu,
                    idAluCicLec,
                    fileId ?: "0",
                    fileName,
                    idMob ?: defaultId,
                    idPerRec ?: defaultId,
                    nApePat,
                    nApeMat,
                    nNom,
                    nTipDoc,
                    nDoc,
                    nTel,
                    parPerRec ?: "",
                    indexStr,
                    preferences.user,
                    "${device.hostName}|${device.deviceId}"
                )
                val url = "${preferences.baseUrl}/RecojoAlumno/Registrar"

                // Every field is sent as a separate multipart/form-data text part built from the
                // header's string value.
                val type = MultipartBody.FORM
                val idRecAluBody = header.idRecAlu.toRequestBody(type)
                val idAluCicLecBody = header.idAluCicLec.toRequestBody(type)
                val idMedTraBody = header.idMedTra.toRequestBody(type)
                val medTraBody = header.medTra.toRequestBody(type)
                val idMobBody = header.idMob.toRequestBody(type)
                val idPerRecBody = header.idPerRec.toRequestBody(type)
                val resApePatBody = header.resApePat.toRequestBody(type)
                val resApeMatBody = header.resApeMat.toRequestBody(type)
                val resNomBody = header.resNom.toRequestBody(type)
                val resTipDIBody = header.resTipDI.toRequestBody(type)
                val resNumDIBody = header.resNumDI.toRequestBody(type)
                val telPerRecBody = header.telPerRec.toRequestBody(type)
                val parPerRecBody = header.parPerRec.toRequestBody(type)
                val modBody = header.mod.toRequestBody(type)
                val idPerLogBody = header.idPerLog.toRequestBody(type)
                val tkBody = header.tk.toRequestBody(type)
                val usuCrBody = header.usuCr.toRequestBody(type)
                val maqCrBody = header.maqCr.toRequestBody(type)

                // Arguments are positional, so this order must follow postStudentUpdate's parts.
                val observable = ApiClient.getConfigService(applicationContext)
                    .postStudentUpdate(
                        url,
                        idRecAluBody,
                        idAluCicLecBody,
                        idMedTraBody,
                        medTraBody,
                        idMobBody,
                        idPerRecBody,
                        resApePatBody,
                        resApeMatBody,
                        resNomBody,
                        resTipDIBody,
                        resNumDIBody,
                        telPerRecBody,
                        parPerRecBody,
                        modBody,
                        usuCrBody,
                        maqCrBody,
                        idPerLogBody,
                        tkBody
                    )
                    .concatMap(ResponseMapper(18))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                // The chain above runs the upload on the IO scheduler, maps the response with
                // `ResponseMapper(18)`, and hands results to this observer on the Android main
                // thread.
                val observer = ForwardingCallback(handler, 8)
                observable.subscribe(observer)
                // The observer is kept on the controller once the subscription has started.
                controller.subscription = observer
            }

            else -> {

                // Any `kind` other than 0, 1 or 2 takes this drawer branch. `drawerLayout` must be
                // non-null, or the `!!` throws.
                val t = target as SiaNetActivity
                val is_open = t.drawerLayout!!.isDrawerOpen(GravityCompat.START)

                val p = payload as NavHeaderSiaNetBinding
                val view_auxiliar = p.menuList as RecyclerView
                val progressBar = p.loadingLayout as LinearLayout

                // Closing hides the loading row and shows the menu list again, so the next opening
                // starts from a known state.
                if (is_open) {
                    t.drawerLayout!!.closeDrawers()
                    progressBar.visibility = View.GONE
                    view_auxiliar.visibility = View.VISIBLE
                } else {
                    // On opening, the list is hidden behind the loading row while
                    // `loadGeneralConfig` fills the given list and adapter for the header binding.
                    progressBar.visibility = View.VISIBLE
                    view_auxiliar.visibility = View.GONE
                    t.drawerLayout!!.openDrawer(GravityCompat.START)
                    @Suppress("UNCHECKED_CAST")
                    t.loadGeneralConfig(extraA as ArrayList<Any>, extraB as MultiTypeAdapter, p)
                }
            }
        }
    }
}
