/*
 * Routes RxJava observer events to one of several screen handlers chosen by kind. Kind 0 fills a
 * medical attention detail screen. Kinds 1 and 2 serve a CasController. Kind 3 forwards a flag and
 * closes a cleaning dialog. Kind 4 finishes or uploads a declaration. Kind 5 fills citation
 * details. Kind 6 stores splash configuration and then opens the main activity, and any other kind
 * reports to a LibrarianView. target is the screen or holder each branch casts to, and argument
 * carries the extra value (section string, callback, parts list, preferences or message text). For
 * kind 1, onNext sets the controller's ready flag, onComplete starts the project request only
 * while it is set, and onError clears it.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import app.adapters.ClickHandler
import app.medicine.HistoryFileAdapter
import app.adapters2.AppComponents
import app.adapters2.CasController
import app.adapters2.CasLoadCallback
import adapters3.AssistanceActivityBinding
import app.async.dispatch.DispatchingCallback
import app.attendance.SwitchObserver
import app.auth.ObservableMapper
import observers.BaseObserver
import app.citation2.CitationRecord
import app.cleaning.CleaningFragment
import app.common.ActivityHolder
import app.core.TaggedHolder
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.covid.declaration.DeclarationFragment
import app.covid.declaration.DialogCallbacks
import format.DateFormatter
import app.grades.CompetenceNote
import app.helper.AppHelper
import app.library.forms.LibrarianView
import app.network.callbacks.ApiRequests
import requests.LoginResultMapper
import app.network.callbacks.DeclarationUpload
import app.network.callbacks.SavePsychologyCallback
import app.school.forms.AttentionDetail
import app.school.forms.Treatment
import app.util3.AppHelpers
import urls.UrlBuilder
import com.todkars.shimmer.ShimmerRecyclerView
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.citation.fam.CitationDetailsActivity
import pe.telbevio.modules.http.header.ProjectListHeader
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.medicine.history.HistoryMedicalDetails
import pe.telbevio.modules.splash.Splash
import pe.telbevio.tools.constructors.Period
import pe.telbevio.tools.constructors.splash.SplashViewModel

// One observer shared by several screens; kind selects which screen handles the events.
class TaskCallback(
  val kind: Int,
  val target: Any?,
  val argument: Any?
): BaseObserver(), HistoryFileAdapter {
  /** The screen this observer reports to (for the file rows it builds). */
  override val activity: Any? get() = target

  /**
   * Handles one emitted item whose type depends on kind; each branch casts target and argument
   * without checks, so a kind paired with the wrong objects throws ClassCastException, and because
   * the branches write to views they must run on the main thread.
   */
  override fun onNext(item: Any) {
    when (kind) {
      0 -> {
        // argument is the section key; only an exact, case-sensitive "_AVANZADO" selects the
        // advanced layout, unlike the case-insensitive checks of kind 5.
        val detail = item as AttentionDetail
        val section = argument as String
        val advanced = section.equals("_AVANZADO")
        val repository = target as HistoryMedicalDetails
        val sectionHeading: String
        val symptomsHeading: String
        // Advanced mode hides the plain treatments text and shows the list, which is cleared and
        // rebuilt so a repeated emission does not stack old treatments.
        if (advanced) {
          val view = repository.binding!!.treatmentsText as TextView
          view.setVisibility(View.GONE)
          val list = repository.binding!!.treatmentsList as ShimmerRecyclerView
          list.setVisibility(View.VISIBLE)
          repository.items.clear()
          // A fixed row labelled "Medicamento" is inserted first, so the list shows it at position
          // 0 followed by every entry of detail.objTrat.
          repository.items.add(
            Treatment(
              "",
              "Medicamento",
              -1000.0,
              "",
              ""
            )
          )
          repository.items.addAll(detail.objTrat)
          // A full refresh is used because the header row and all treatment rows were replaced
          // together.
          repository.adapter.notifyDataSetChanged()
          sectionHeading = "Relato"
          symptomsHeading = "Síntoma principal"
        } else {
          val view = repository.binding!!.treatmentsText as TextView
          view.setVisibility(View.VISIBLE)
          val list = repository.binding!!.treatmentsList as ShimmerRecyclerView
          list.setVisibility(View.GONE)
          // Simple mode keeps the treatments as plain text and uses different headings; the
          // headings chosen in either branch are applied further down, after the file rows.
          sectionHeading = "Motivo de atención"
          symptomsHeading = "Síntomas"
        }
        // When the date cannot be parsed the result is null and dateText keeps whatever it showed
        // before.
        val date = AppHelper.parseFlexibleDate(detail.fec)
        if (date != null) {
          // The pattern gives day/month/year with a 12-hour clock and an AM/PM marker in the es-PE
          // locale, so a time of 14:05:09 appears as 02:05:09 followed by the afternoon marker.
          val result = DateFormatter.format("es", "PE", date, "dd/MM/yyyy hh:mm:ss a")
          val text = repository.binding!!.dateText
          text.setText(result)
        }
        // One row per attached file is inflated and appended to filesLayout; the layout is not
        // cleared here first.
        if (!detail.fileDetails.isEmpty()) {
          for (file in detail.fileDetails) {
            val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The row is inflated with a null parent, so the layout params set below are the ones
            // it gets once added to filesLayout.
            val include = View.inflate(repository, R.layout.item_including_layout_file, null)
            val fileName = include.findViewById<TextView>(R.id.file)
            val text = include.findViewById<TextView>(R.id.file_extended)
            // The delete icon is hidden in this view, and the name's right padding is derived from
            // the icon's current width plus 8.
            val imageView = include.findViewById<ImageView>(R.id.icon_delete)
            imageView.setVisibility(View.GONE)
            fileName.setPadding(0, 0, imageView.getWidth() + 8, 0)
            // The extension is the text after the last dot: "informe.PDF" splits into [informe,
            // PDF] and shows "PDF". A name with no dot gives one part and shows "?". dropLastWhile
            // removes trailing empty parts, so "archivo." also ends with one part and shows "?".
            val names = file.nom.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
              .toTypedArray()
            if (names.size > 1) {
              text.setText(names[names.size - 1])
            } else text.setText("?")
            // The visible name is lowercased with the device's default locale and followed by
            // file.pes in parentheses.
            fileName.setText(file.nom.lowercase(Locale.getDefault()) + " (" + file.pes + ")")
            // setMargins takes raw pixels, so this is an 8-pixel top gap between rows.
            layoutParams.setMargins(0, 8, 0, 0)
            include.setLayoutParams(layoutParams)
            // The click is handed to ClickHandler with code 7, this observer and the file; this
            // class is the HistoryFileAdapter whose activity is target.
            include.setOnClickListener(ClickHandler(7, this, file))
            val layout = repository.binding!!.filesLayout as LinearLayout
            layout.addView(include)
          }
        }
        // The remaining headings, labels and texts are set on every emission in both modes; only
        // the two headings chosen above differ between them.
        val view4 = repository.binding!!.heading as TextView
        view4.setText(sectionHeading)
        val view5 = repository.binding!!.reasonText
        view5.setText(detail.mot)
        val view6 = repository.binding!!.symptomsHeading as TextView
        view6.setText(symptomsHeading)
        val view7 = repository.binding!!.symptomsText as TextView
        view7.setText(detail.sint)
        val view8 = repository.binding!!.diagnosisLabel as TextView
        view8.setText("Diagnóstco")
        val view9 = repository.binding!!.diagnosisText as TextView
        view9.setText(detail.diag)
        val view10 = repository.binding!!.treatmentsLabel as TextView
        view10.setText("Tratamientos")
        val view11 = repository.binding!!.treatmentsText as TextView
        view11.setText(detail.trat)
        val view12 = repository.binding!!.observationsLabel as TextView
        view12.setText("Observaciones")
        val view13 = repository.binding!!.observationsText as TextView
        view13.setText(detail.obs)
        val view14 = repository.binding!!.attendedByText
        view14.setText(detail.atePor)
        val view15 = repository.binding!!.attendedByLabel
        view15.setText("Atendido por")
      }
      1 -> {
        // Any emitted period marks the controller ready, which onComplete checks before loading
        // projects; when cas is null the period is dropped but ready stays set.
        val period = item as Period?
        val controller = target as CasController
        controller.ready = true
        val findCas = controller.cas
        if (findCas != null) {
          findCas.selectedItems.add(period)
        }
      }
      2 -> {
        // The note reaches the CasLoadCallback only while the controller still has a cas;
        // otherwise it is discarded.
        val note = item as CompetenceNote?
        if ((target as CasController).cas != null) (argument as CasLoadCallback).onSuccess(
          note
        )
      }
      3 -> {
        // The value is passed to the callback unchanged, null included.
        val flag = item as Boolean?
        (argument as DispatchingCallback).onSuccess(flag)
      }
      4 -> {
        // argument holds the parts still to upload. An empty list closes the dialog and finishes
        // the activity with RESULT_OK and its own intent. Otherwise the parts are sent to the
        // RegistrarArchivos endpoint.
        val saved = item as Boolean?
        val parts = argument as ArrayList<*>
        val fragment = target as DeclarationFragment
        if (parts.isEmpty()) {
          fragment.progressDialog!!.dismiss()
          val intent = fragment.activity.intent
          fragment.activity.setResult(Activity.RESULT_OK, intent)
          fragment.activity.finish()
          // The slide transition is set right after finish so the closing screen animates out.
          fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right)
        } else {
          // Both listener slots of the upload get a SavePsychologyCallback wrapping the same
          // DialogCallbacks instance.
          val callbacks = DialogCallbacks(fragment, 0)
          val activity = fragment.activity
          val preferences = UserPreferences(activity)
          // The endpoint is the school base URL stored in preferences with the registration path
          // appended.
          val url = preferences.getSchoolUrl() + "/Covid19/FichasDeclaracion/RegistrarArchivos"
          Log.d("url", url)
          val upload = DeclarationUpload(
            url,
            SavePsychologyCallback(callbacks),
            SavePsychologyCallback(callbacks),
            preferences,
            parts
          )
          // Volley retry policy: 3600000 ms initial timeout, 3 retries, and a backoff multiplier
          // of 0, so every retry keeps the same one-hour timeout.
          upload.setRetryPolicy(com.android.volley.DefaultRetryPolicy(3600000, 3, 0.0f))
          // The request goes onto the queue held by CallbackHandler; its outcome arrives through
          // the wrapped callbacks, not through this observer.
          CallbackHandler.getInstance(fragment.activity).addRequest(upload)
        }
      }
      5 -> {
        // argument selects the view, ignoring case. "_NO_APPROVED" shows who will attend plus the
        // cancel and reschedule cards. "_NEXT" shows who is required, the meeting id and pass, and
        // swaps the attendance layout for the meeting card. Any other value, "_HISTORY" included,
        // leaves these views untouched, and only the shared fields below are filled.
        val data = item as CitationRecord
        val section = argument as String
        val attendance = section.equals("_NO_APPROVED", ignoreCase = true)
        val repository = target as CitationDetailsActivity
        if (attendance) {
          val subtitle = repository.binding!!.subtitleText
          subtitle.setText("Asistirá")
          val attendee: String = data.desPerIraCit + " (" + data.codPerIraCit + ")"
          val title = repository.binding!!.titleText
          title.setText(attendee)
          val view = repository.binding!!.cancelCard as CardView
          // pueCanCit and purRepCit are asserted non-null, so a null flag from the server throws
          // NullPointerException here.
          view.setVisibility(if (data.pueCanCit!!) View.VISIBLE else View.GONE)
          val extra = repository.binding!!.rescheduleCard as CardView
          extra.setVisibility(if (data.purRepCit!!) View.VISIBLE else View.GONE)
        } else if (section.equals("_NEXT", ignoreCase = true)) {
          val subtitle = repository.binding!!.subtitleText
          subtitle.setText("Se requiere asistencia de")
          val attendee: String = data.desPerCit + " (" + data.codPerCit + ")"
          val title = repository.binding!!.titleText
          title.setText(attendee)
          val pass = repository.binding!!.fifthCard as TextView
          pass.setText(data.pass)
          val meetingId = repository.binding!!.meetingIdText as TextView
          meetingId.setText(data.idReu)
          val view = repository.binding!!.attendanceLayout as LinearLayout
          view.setVisibility(View.GONE)
          val meeting = repository.binding!!.meetingCard as CardView
          meeting.setVisibility(View.VISIBLE)
          val cancel = repository.binding!!.cancelCard as CardView
          cancel.setVisibility(if (data.pueCanCit!!) View.VISIBLE else View.GONE)
          val reschedule = repository.binding!!.rescheduleCard as CardView
          reschedule.setVisibility(if (data.purRepCit!!) View.VISIBLE else View.GONE)
        } else {
          section.equals("_HISTORY", ignoreCase = true)
        }
        // The schedule shows the day, the full Spanish month name, the literal "a las", then
        // 12-hour time with its marker; an unparseable date leaves the text as it was.
        val date = AppHelper.parseFlexibleDate(data.fecCitIni)
        if (date != null) {
          val outputFormat: DateFormat = SimpleDateFormat(
            "dd MMMM 'a las' hh:mm a",
            Locale("es", "PE")
          )
          val schedule = repository.binding!!.scheduleText as TextView
          schedule.setText(outputFormat.format(date))
        }
        val reason = repository.binding!!.reasonText as TextView
        reason.setText(data.motCit)
        // Each person is shown as description then code in parentheses, so "Dirección" with code
        // "12" gives "Dirección (12)"; a null field is printed as the text "null".
        val admin: String = data.desAdm + " (" + data.codAdm + ")"
        val footer = repository.binding!!.footerView as TextView
        footer.setText(admin)
        val referrer: String = data.desPerRef + " (" + data.codPerRef + ")"
        val referrerView = repository.binding!!.referrerText as TextView
        referrerView.setText(referrer)
        val scroll = repository.binding!!.contentScroll as NestedScrollView
        // The content scroll becomes visible only after every field has been filled.
        scroll.setVisibility(View.VISIBLE)
      }
      6 -> {
        // target is a TaggedHolder whose second element is the binding holding the preferences;
        // argument is the UserPreferences used to build the COVID part of the config.
        val config = item as ConfigResponse
        Log.i("s", "key save data")
        val storage = (target as TaggedHolder).second as AssistanceActivityBinding
        // The first three strings and the sixth flag are fixed values; the model only gathers
        // config values before they are copied into the keys below.
        val model = SplashViewModel(
          "",
          "",
          "",
          config.isShowDateStartDateEndCalendarTask,
          config.isShowTabMyClass,
          false,
          config.getConfigCOVID(argument as UserPreferences?),
          config.isLookSendMessageToTeacher,
          config.dateStartRatification,
          config.dateEndRatification,
          config.detailsPopUpRatification(),
          config.nameBtnPopUpRatification(),
          config.titlePopUpRatification(),
          config.restringirFuncionesHastaResponderRatification()
        )
        // All keys are written through one editor; apply updates the in-memory preferences at once
        // and writes to disk in the background.
        val editor = (storage.preferences as SharedPreferences).edit()
        editor.putBoolean("_IS_SHOW_CLASS", model.isShowClass)
        editor.putBoolean("_IS_LOCK_MESSAGE_TEACHER", model.isLockMessageTeacher)
        editor.putBoolean(
          "is_register_thermostat",
          model.covidConfig.isActiveRegisterThermostat
        )
        editor.putBoolean("is_show_areas", model.covidConfig.isShowAreas)
        editor.putBoolean("is_show_test", model.covidConfig.isShowTest)
        editor.putBoolean("is_show_supervision", model.covidConfig.isShowSupervision)
        editor.putBoolean("is_show_thermostat_adm", model.covidConfig.isShowThermostatAdmin)
        editor.putBoolean("is_show_assistance", model.covidConfig.isShowAssis)
        editor.putBoolean(
          "_ACADEMICO_MOSTRAR_FECHA_INICIO_FECHA_FIN_CALENDARIO_TAREAS",
          model.isShowDateIniCalendar
        )
        editor.putString("title_popup_rati", model.titleRati)
        editor.putString("message_popup_rati", model.messageRati)
        editor.putString("date_st_rati", model.dateStartRati)
        editor.putString("date_ed_rati", model.dateEndRati)
        editor.putString("name_btn_popup_rati", model.nameBtnRati)
        editor.putBoolean("res_func_all", model.isResFunc())
        editor.apply()
      }
      else -> {
        // Any other kind treats the item as message text and shows it with argument as the second
        // parameter.
        val message = item as String
        ((target as ActivityHolder).activity as LibrarianView).showMessage(message, argument as String?)
      }
    }
  }

  /**
   * Kinds 0 and 4 return at once, and kinds with no branch here also do nothing on completion.
   */
  override fun onComplete() {
    when (kind) {
      0, 4 -> return
      // The project list is requested only if a period arrived in onNext and no error has cleared
      // ready since.
      1 -> {
        val controller = target as CasController
        if (controller.ready) {
          val components = controller.dataSource.components as AppComponents
          val context = components.app
          val apiName = UrlBuilder.buildUrl(
            context,
            StringBuilder(),
            "/Nota/ProyectoCAS/ListarProyectoxAlumno"
          )
          // The header carries the person id, token and school-year id read from AppHelpers, plus
          // argument as a nullable String.
          val headers: ProjectListHeader = ProjectListHeader(
            AppHelpers.getIdPeople(context), AppHelpers.getToken(context),
            argument as String?, AppHelpers.getIdSchoolYear(context)
          )
          // Each response is mapped through ObservableMapper(29); the work runs on the IO
          // scheduler and results are delivered on the main thread to a SwitchObserver built with
          // code 4.
          val request = components.settings.listProjectsByStudent(apiName, headers)
            .concatMap(ObservableMapper(29) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          val helper = SwitchObserver(controller, 4)
          request.subscribe(helper)
          // The same SwitchObserver is stored in both controller fields, so the controller holds a
          // reference to the running subscription.
          controller.helper = helper
          controller.listObserver = helper
        }
      }
      // Completion for kind 2 is reported to the callback's onError with the text "complete", and
      // only while cas is present.
      2 -> if ((target as CasController).cas != null) (argument as CasLoadCallback).onError(
        "complete"
      )
      3 -> {
        // The dialog is asserted non-null, so completing with no dialog throws
        // NullPointerException.
        val dialog = (target as CleaningFragment).progressDialog
        dialog!!.dismiss()
      }
      5 -> {
        val repository = target as CitationDetailsActivity
        val dialog = repository.progressDialog
        dialog!!.dismiss()
      }
      6 -> {
        Log.d("s", "Validate: service complete")
        val holder = target as TaggedHolder
        // A null first element makes completion do nothing. Otherwise the main activity starts
        // with flags that clear the current task, and the splash finishes as well.
        val splash = holder.first as Splash?
        if (splash != null) {
          val bundle = splash.bundle
          if (bundle != null) {
            Log.d("notifications", bundle.toString())
          } else {
            Log.d("notifications", "is null")
          }
          val resultIntent = Intent(
            splash,
            SiaNetActivity::class.java
          ).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
          )
          // The user's name fields from preferences and the splash's notification bundle, which
          // may be null, are passed along as extras.
          resultIntent.putExtra("user", splash.userPreferences.user)
          resultIntent.putExtra("lastName", splash.userPreferences.lastName)
          resultIntent.putExtra("name", splash.userPreferences.name)
          resultIntent.putExtra("notifications", splash.bundle)
          splash.startActivity(resultIntent)
          splash.finish()
        }
      }
    }
  }

  /**
   * Each branch casts target the same way its onNext branch does; kind 0 only logs the failure.
   */
  override fun onError(failure: Throwable) {
    when (kind) {
      0 -> {
        Log.d("TAG", failure.toString())
      }
      1 -> {
        // Clearing ready keeps a later onComplete for this controller from starting the project
        // request.
        val controller = target as CasController
        controller.ready = false
        val tag = controller.tag
        UrlBuilder.logFailure(failure, StringBuilder(), "", tag)
        val cas = controller.cas
        // Feedback is shown only while cas exists. A 401 logs the user out, the other listed codes
        // are only logged, and unlisted codes or non-HTTP failures get just the snackbar.
        if (cas != null) {
          cas.hideShimmer()
          val shownCas = controller.cas!!
          shownCas.hideShimmer()
          com.google.android.material.snackbar.Snackbar.make(
            shownCas.binding!!.root as RelativeLayout,
            "Error en cargar los periodos.",
            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
          )
            .show()
          if (failure is retrofit2.HttpException) {
            val code = failure.code()
            if (code == 400) {
              Log.d(tag, "onError: BAD REQUEST")
            } else if (code == 401) {
              Log.d(tag, "onError: NOT AUTHORIZED")
              ApiRequests.logout(controller.cas!!)
            } else if (code == 403) {
              Log.d(tag, "onError: FORBIDDEN")
            } else if (code == 404) {
              Log.d(tag, "onError: NOT FOUND")
            } else if (code == 500) {
              Log.d(tag, "onError: INTERNAL SERVER ERROR")
            } else if (code == 502) {
              Log.d(tag, "onError: BAD GATEWAY")
            }
          }
        }
      }
      // Handled like kind 1 except for the snackbar text, which refers to data rather than
      // periods.
      2 -> {
        val controller = target as CasController
        controller.ready = false
        val tag = controller.tag
        UrlBuilder.logFailure(failure, StringBuilder(), "", tag)
        val cas = controller.cas
        if (cas != null) {
          cas.hideShimmer()
          val shownCas = controller.cas!!
          shownCas.hideShimmer()
          com.google.android.material.snackbar.Snackbar.make(
            shownCas.binding!!.root as RelativeLayout,
            "Error en cargar los datos.",
            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
          )
            .show()
          if (failure is retrofit2.HttpException) {
            val code = failure.code()
            if (code == 400) {
              Log.d(tag, "onError: BAD REQUEST")
            } else if (code == 401) {
              Log.d(tag, "onError: NOT AUTHORIZED")
              ApiRequests.logout(controller.cas!!)
            } else if (code == 403) {
              Log.d(tag, "onError: FORBIDDEN")
            } else if (code == 404) {
              Log.d(tag, "onError: NOT FOUND")
            } else if (code == 500) {
              Log.d(tag, "onError: INTERNAL SERVER ERROR")
            } else if (code == 502) {
              Log.d(tag, "onError: BAD GATEWAY")
            }
          }
        }
      }
      // A 401 logs out and a 404 shows a connection message. Other HTTP codes show a generic
      // message, and any other Exception shows its own message, which may be null. A Throwable
      // that is not an Exception shows nothing, and nothing is shown while binding is null.
      3 -> {
        val repository = target as CleaningFragment
        val dialog = repository.progressDialog
        dialog!!.dismiss()
        failure.printStackTrace()
        val binding = repository.binding
        if (binding != null) {
          if (failure is retrofit2.HttpException) {
            val code = failure.code()
            if (code == 401) {
              ApiRequests.logout(repository.activity)
            } else if (code == 404) {
              val view = binding.root
              repository.showWhiteSnackbar(
                view as RelativeLayout?,
                "No se pudo conectar con el servidor"
              )
            } else {
              val view = binding.root
              repository.showWhiteSnackbar(
                view as RelativeLayout?,
                "Error al obtener los datos."
              )
            }
          } else if (failure is Exception) {
            val view = binding.root
            repository.showWhiteSnackbar(view as RelativeLayout?, failure.message)
          }
        }
      }
      // Same rules as kind 3, but the snackbar is anchored on loadingLayout and logout uses the
      // fragment's activity.
      4 -> {
        val repository = target as DeclarationFragment
        val dialog = repository.progressDialog
        dialog!!.dismiss()
        failure.printStackTrace()
        val binding = repository.binding
        if (binding != null) {
          if (failure is retrofit2.HttpException) {
            val code = failure.code()
            if (code == 401) {
              ApiRequests.logout(repository.activity)
            } else if (code == 404) {
              val view = binding.loadingLayout
              repository.showWhiteSnackbar(
                view,
                "No se pudo conectar con el servidor"
              )
            } else {
              val view = binding.loadingLayout
              repository.showWhiteSnackbar(view, "Error al obtener los datos.")
            }
          } else if (failure is Exception) {
            val view = binding.loadingLayout
            repository.showWhiteSnackbar(view, failure.message)
          }
        }
      }
      5 -> {
        val repository = target as CitationDetailsActivity
        val dialog = repository.progressDialog
        dialog!!.dismiss()
        failure.printStackTrace()
        val binding = repository.binding
        if (binding != null) {
          // IOException is checked first for a connection message; a retrofit HttpException is a
          // RuntimeException, not an IOException, so it falls through to the code checks.
          if (failure is IOException) {
            val view = binding.contentView
            app.core3.BaseActivity.showSnackbar(
              view as RelativeLayout?,
              "No se pudo conectar con el servidor"
            )
          } else if (failure is retrofit2.HttpException) {
            val code = failure.code()
            if (code == 401) {
              ApiRequests.logout(repository)
            } else if (code == 404) {
              val view = binding.contentView
              app.core3.BaseActivity.showSnackbar(
                view as RelativeLayout?,
                "No se pudo conectar con el servidor"
              )
            } else {
              val view = binding.contentView
              app.core3.BaseActivity.showSnackbar(
                view as RelativeLayout?,
                "Error al obtener los datos."
              )
            }
          } else if (failure is Exception) {
            val view = binding.contentView
            app.core3.BaseActivity.showSnackbar(view as RelativeLayout?, failure.message)
          }
        }
      }
      // The failure is logged several ways before choosing between the error screen and logout; a
      // null first element leaves the screen unchanged in every case.
      6 -> {
        Log.d("s", "onError:" + failure.message)
        Log.d("s", "Validate: service error")
        Log.e("s", failure.toString())
        failure.printStackTrace()
        val holder = target as TaggedHolder
        if (failure is IOException) {
          val splash = holder.first as Splash?
          if (splash != null) {
            splash.showError()
          }
        } else if (failure is retrofit2.HttpException || failure is LoginResultMapper.LoginRejectedException) {
          // A LoginRejectedException carries no HTTP code and so counts as 401: an HttpException
          // with code 403 shows the error screen, while a rejected login logs out.
          val code = (failure as? retrofit2.HttpException)?.code() ?: 401
          // Codes 400 and 401, and a stored sign-in the server refuses (a password changed since),
          // log the user out; any other code, an IOException, or any other failure shows the
          // splash error screen.
          if (code != 401 && code != 400) {
            val splash = holder.first as Splash?
            if (splash != null) {
              splash.showError()
            }
          } else {
            Log.d("s", "onError: NOT AUTHORIZED")
            val splash = holder.first as Splash?
            if (splash != null) {
              ApiRequests.logout(splash)
            }
          }
        } else {
          val splash = holder.first as Splash?
          if (splash != null) {
            splash.showError()
          }
        }
      }
      else -> {
        // The failure is logged through DateFormatter.log at level "e" and then passed with
        // "_LIST" to the LibrarianView's showError.
        DateFormatter.log("e", "TAG", failure)
        ((target as ActivityHolder).activity as LibrarianView).showError("_LIST", failure)
      }
    }
  }
}
