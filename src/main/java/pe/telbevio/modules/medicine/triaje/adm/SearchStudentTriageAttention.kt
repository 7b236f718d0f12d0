package pe.telbevio.modules.medicine.triaje.adm

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.TriageResultHandler
import app.attendance.SwitchObserver
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.helper.AppHelper
import app.network.callbacks.SimpleResponseMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.R
import pe.telbevio.modules.http.header.SearchPageHeader2

/**
 * Nursing staff search a student or staff member by name or code. A chosen person goes on to the
 * triage-or-attention chooser when the caller allows triages ("has_triage"), else straight to the
 * attention form.
 */
class SearchStudentTriageAttention : BaseActivity() {

    lateinit var binding: SearchStudentTriageBinding
    val b: SearchStudentTriageBinding get() = binding

    /** The chosen person, passed on to the triage or attention screen. */
    var code = ""
    var name = ""
    var grade = ""
    var studentId = ""
    var hasTriage = false

    /** The adapter holds this list; it is cleared and refilled in place. */
    val students: ArrayList<Any> = ArrayList()
    lateinit var adapter: StudentSearchAdapter
    val disposables = CompositeDisposable()

    /** Registered at construction: AndroidX accepts registrations only before STARTED. */
    val selectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), TriageResultHandler(this, 0))
    val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), TriageResultHandler(this, 1))
    val attentionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), TriageResultHandler(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_search_student_triage, null, false) as RelativeLayout
        binding = SearchStudentTriageBinding(root)
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        AppHelper.loadSchoolLogo(binding.schoolIcon, this)
        hasTriage = intent.getBooleanExtra("has_triage", false)

        adapter = StudentSearchAdapter(students, this)
        binding.studentList.layoutManager = LinearLayoutManager(this)
        binding.studentList.adapter = adapter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })
        binding.searchView.setOnCloseListener(TriageResultHandler(this, 0))
        search("")
    }

    /** Asks the server for the people matching text (all of them for empty text). */
    fun search(text: String) {
        if (!binding.studentList.isShimmerShowing) binding.studentList.showShimmer()
        val preferences = UserPreferences(this)
        val url = preferences.getSchoolUrl() + "/Medico/Triaje/BuscarPersona"
        val header = SearchPageHeader2(preferences.getSchoolYear(), text.trim(), preferences.getIdPerEnc(),
            preferences.getToken())
        val observer = SwitchObserver(this, 9)
        ApiClient.getLinkService(this).fetchGradeTrend(url, header)
            .concatMap(SimpleResponseMapper.configResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposables.add(observer)
    }

    /** Keeps the chosen person and goes on to the chooser or straight to the attention form. */
    fun selectStudent(code: String, name: String, grade: String, studentId: String) {
        this.code = code
        this.name = name
        this.grade = grade
        this.studentId = studentId
        if (hasTriage) {
            selectLauncher.launch(Intent(this, SelectInfoActivity::class.java).putExtra("name", name))
        } else {
            openAttentionLoad()
        }
    }

    /** Opens the attention form for the chosen person. */
    fun openAttentionLoad() {
        attentionLauncher.launch(Intent(this, AttentionLoadQRInfo::class.java).apply {
            putExtra("code", code)
            putExtra("name", name)
            putExtra("grade", grade)
            putExtra("id", studentId)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
