package pe.telbevio.modules.library.librarian

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiViewAdapter
import app.camera.MultiTask
import app.core3.BaseActivity
import app.dispatch5.NotificationAdapter
import app.dispatch5.ViewClickHandler
import app.dto.LoanItem
import app.dto.LoanRecord
import app.dto.SanctionSummary
import app.library.forms.LibrarianDetailsTask
import app.library.forms.LibrarianView
import app.sort.SystemData
import app.task.LoadingDialog
import app.ui.click.ItemClickListener
import callbacks.ResultCallback
import databinding.ActivityManualBinding
import pe.telbevio.tools.files.DownloadLauncher

/**
 * One loan of the librarian (opened from LibrarianEdit with idPre, idPreDet and idGru): its books,
 * where the return date, reading-room use, sanction and charges of each are filled in; the loan
 * is then registered as returned, printed, or a book taken off it.
 */
class LibrarianDetails : BaseActivity(), LibrarianView {
    lateinit var b: ActivityManualBinding
    lateinit var loading: LoadingDialog
    lateinit var controller: MultiTask
    lateinit var adapter: MultiViewAdapter

    /** The loan's books, edited in place by the rows. */
    val dataBook: ArrayList<LoanItem> = ArrayList()

    /** The loan being returned (dates and id of the return request). */
    var loanRecord: LoanRecord? = null

    var preId = ""
    var preDetId = ""
    var groupId = ""

    /** Device facts (machine name and address) sent with the return and deletions. */
    var pendingTask: SystemData? = null

    /** A file waiting for the storage permission before it downloads. */
    var downloadUrl = ""
    var downloadName = ""

    /** The screen's views (the same as b). */
    val binding: ActivityManualBinding
        get() = b

    val systemData: SystemData
        get() = pendingTask ?: SystemData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityManualBinding.inflateLibrarianDetails(layoutInflater)
        setContentView(b.root)
        setSupportActionBar(b.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        b.titleText.text = "Detalle del préstamo"
        loading = LoadingDialog(this)
        preId = intent.getStringExtra("idPre") ?: ""
        preDetId = intent.getStringExtra("idPreDet") ?: ""
        groupId = intent.getStringExtra("idGru") ?: "0"
        controller = MultiTask(10, this, b.root.context, false)
        Thread(LibrarianDetailsTask(this, 0)).start()
        // The adapter registers its dictation launcher, so it is built while the activity is created.
        @Suppress("UNCHECKED_CAST")
        adapter = MultiViewAdapter(dataBook as ArrayList<Any>, NotificationAdapter(this, 30), this)
        b.studentList.layoutManager = LinearLayoutManager(this)
        b.studentList.adapter = adapter
        b.saveCard.setOnClickListener(ViewClickHandler(this, 19))
        b.printCard.setOnClickListener(ItemClickListener(this, groupId.toIntOrNull() ?: 0, 20))
        loadLoan()
    }

    /** Asks the server for this loan (Prestamo_Listar); the answer comes back through showList. */
    fun loadLoan() {
        if (!loading.isShowing) {
            loading.show()
        }
        controller.requestReservations("", preId, preDetId)
    }

    /** Downloads the file kept in downloadUrl (after the storage permission was granted). */
    fun downloadFile() {
        DownloadLauncher(this).downloadFileUrlDirect(downloadUrl, downloadName, b.root)
        downloadUrl = ""
        downloadName = ""
    }

    fun showConfirmDialog(listener: ResultCallback, title: String, message: String, positive: String, negative: String) {
        showConfirmationDialog(listener, title, message, positive, negative)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun showList(items: ArrayList<Any?>) {
        if (loading.isShowing) {
            loading.dismiss()
        }
        val record = items.firstOrNull() as LoanRecord?
        loanRecord = record
        dataBook.clear()
        dataBook.addAll(record?.books ?: ArrayList())
        b.subtitle.text = record?.nomPer ?: ""
        b.studentList.visibility = if (dataBook.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    override fun showDetails(sanctionSummary: SanctionSummary) {
    }

    override fun showError(tag: String, error: Throwable) {
        if (loading.isShowing) {
            loading.dismiss()
        }
        showErrorSnackbar(b.root, error.message ?: "")
    }

    /** The return was registered: the screen closes and the loans list reloads. */
    override fun showLoading() {
        if (loading.isShowing) {
            loading.dismiss()
        }
        setResult(RESULT_OK, intent)
        b.root.postDelayed(LibrarianDetailsTask(this, 1), 1000)
    }

    override fun dismissLoading() {
        if (loading.isShowing) {
            loading.dismiss()
        }
    }

    override fun showMessage(title: String, message: String) {
        showSnackbar(b.root, message)
    }

    override fun showTitle(title: String) {
        b.titleText.text = title
    }
}
