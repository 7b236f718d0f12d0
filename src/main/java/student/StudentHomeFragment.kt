/*
 * Shows the student's home: the toolbar title, a greeting, and the name, school and date read from
 * the pref_user preferences, with two cards that count unread publications and messages.
 * onCreateView fills the fixed text and sets both counters to zero. Each onResume calls
 * loadCounters, which sends a ListarResumenPublicaciones request and adds its disposable to
 * disposables, which onDestroyView clears. Tapping a card puts the publications or messages screen
 * in contentLayout in place of this one.
 */
package student

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import adapters.MessagesFragment
import api.PublicationApi
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.helper.AppHelper
import app.publications2.PublicationsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.http.header.PublicationTaskHeader
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import urls.UrlBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The student's home (role _ALUMNO) in SiaNetActivity: greeting, name, school and today's date,
 * and two cards with the unread publications and messages (ListarResumenPublicaciones) that open
 * the publications and messages screens.
 */
class StudentHomeFragment : BaseDialogFragment() {

    private lateinit var publicationsCount: TextView
    private lateinit var messagesCount: TextView
    /**
     * Holds each counter request; clear, unlike dispose, lets it take new requests when the view
     * is made again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_student_home, container, false)
        requireActivity().findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.student_home_title)
        // Opening the home resets the activity's shared back-press counter.
        SiaNetActivity.backPressCount = 0

        val prefs = requireContext().getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val name = prefs.getString("name", "") ?: ""
        val school = prefs.getString("school", "") ?: ""
        // The stored sex picks the gender of the Spanish welcome; a missing or any other value
        // gives the plural form.
        val welcome = when (prefs.getString("sex", "")) {
            "_FEMENINO" -> "Bienvenida"
            "_MASCULINO" -> "Bienvenido"
            else -> "Bienvenidos"
        }
        view.findViewById<TextView>(R.id.student_home_greeting).text = AppHelper.getGreeting(requireContext())
        view.findViewById<TextView>(R.id.student_home_name).text = AppHelper.toTitleCase(name)
        // Html.fromHtml makes the school name bold after the welcome word and the string resource.
        view.findViewById<TextView>(R.id.student_home_school).text =
            Html.fromHtml("$welcome " + getString(R.string.link_school_fragment) + " <b>$school</b>")
        // Writes the weekday, the two-digit day, "de" and the month name, in Spanish (Peru).
        view.findViewById<TextView>(R.id.student_home_date).text =
            SimpleDateFormat("EEEE, dd 'de' MMMM", Locale("es", "PE")).format(Date())

        publicationsCount = view.findViewById(R.id.student_home_publications_count)
        messagesCount = view.findViewById(R.id.student_home_messages_count)
        // Both counters show 0 until a response of loadCounters arrives.
        publicationsCount.text = "0"
        messagesCount.text = "0"
        view.findViewById<CardView>(R.id.student_home_publications).setOnClickListener {
            open(PublicationsFragment(), null)
        }
        view.findViewById<CardView>(R.id.student_home_messages).setOnClickListener {
            val args = Bundle()
            args.putBoolean("newMessageReceive", true)
            open(MessagesFragment(), args)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The counts reload each time the fragment resumes, not only when its view is first made.
        loadCounters()
    }

    override fun onDestroyView() {
        // Clearing drops any request still under way, so its callback never writes to the count
        // views of a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    /** Reloads the unread counters of publications (_NOTICIA and the other kinds) and messages. */
    private fun loadCounters() {
        val context = requireContext()
        val prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        // The same people id is passed as both the first and the fourth header value.
        val peopleId = prefs.getString("idPeople", "") ?: ""
        val url = UrlBuilder.build(context, StringBuilder(), "/Gestion/GestionAcademicaMobile/ListarResumenPublicaciones")
        val header = PublicationTaskHeader(
            peopleId, prefs.getString("token", ""), prefs.getString("idSchoolYear", ""),
            peopleId, ManagementAcademic.getAllManagementAcademicType(), prefs.getString("urlSchool2", "")
        )
        // The request runs on an io thread and its result is handled on the main thread, where the
        // views may be written; a failure is only logged and leaves the counters as they were.
        val disposable = ApiClient.getInstance(context, 300L).retrofit.create(PublicationApi::class.java)
            .listPublicationSummary(url, header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                var publications = 0
                var messages = 0
                // A null result list counts as empty. Each item adds its noLei to messages when
                // its tip is _MENSAJE and to publications otherwise; for example, (_NOTICIA, 2),
                // (_MENSAJE, 3) and one other item with 1 give 3 publications and 3 messages.
                for (item in response.results ?: emptyList()) {
                    if (item.tip == "_MENSAJE") messages += item.noLei else publications += item.noLei
                }
                publicationsCount.text = publications.toString()
                messagesCount.text = messages.toString()
            }, { error -> Log.e("StudentHomeFragment", error.toString()) })
        disposables.add(disposable)
    }

    private fun open(fragment: androidx.fragment.app.Fragment, args: Bundle?) {
        // Only the messages card passes arguments; with null the fragment's arguments are left as
        // they are.
        if (args != null) fragment.arguments = args
        // The swap is not added to the back stack, so the fragment manager has no entry that leads
        // back here.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.contentLayout, fragment, null)
            .commit()
    }
}
