package pe.telbevio.modules.medicine.triaje.adm

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.adapter3.AttentionClickListener
import app.adapter3.QrInfoClickListener
import app.adapter3.SpeechResultCallback
import app.attendance.TaskRunnable
import app.core3.BaseActivity
import app.helper.AppHelper
import app.sort.SystemData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pe.telbevio.R

/**
 * Nursing attention form for one person, given by the extras "code", "name", "grade" and "id"
 * (and, when it follows a triage, "idTriage", "idEnc" and "motive"). Each of the five fields can
 * be dictated; the submit card registers the attention and returns RESULT_OK.
 */
class AttentionLoadQRInfo : BaseActivity() {

    lateinit var binding: AttentionLoadQRBinding
    val b: AttentionLoadQRBinding get() = binding
    lateinit var progress: ProgressDialog

    /** Device name and code sent with the attention; filled by TaskRunnable kind 17. */
    lateinit var deviceInfo: SystemData
    val dataSys: SystemData get() = deviceInfo
    val disposables = CompositeDisposable()

    /** One dictation launcher per field, in SpeechResultCallback's kind order. */
    val reasonSpeech = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this, 0))
    val symptomsSpeech = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this, 1))
    val diagnosisSpeech = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this, 2))
    val treatmentSpeech = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this, 3))
    val observationsSpeech = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_attention_load_qr, null, false) as RelativeLayout
        binding = AttentionLoadQRBinding(root)
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        AppHelper.loadSchoolLogo(binding.schoolIcon, this)
        progress = AppHelper.createProgressDialog(this)
        Thread(TaskRunnable(this, 17)).start()

        // Missing extras become empty strings; a triage id of "0" means the attention follows no
        // triage.
        val code = intent.getStringExtra("code") ?: ""
        var name = intent.getStringExtra("name") ?: ""
        val grade = intent.getStringExtra("grade") ?: ""
        val personId = intent.getStringExtra("id") ?: ""
        val personIdEnc = intent.getStringExtra("idEnc") ?: ""
        val triageId = intent.getStringExtra("idTriage") ?: "0"
        // As on the triage sheet, an underscore in the grade marks staff; students show the grade.
        val type = if (grade.contains("_")) "_ADMINISTRATIVO" else "_ALUMNO"
        if (code.isNotEmpty()) name = "$name ($code)"
        binding.nameText.text = name
        binding.gradeText.text = if (type == "_ALUMNO") grade else ""
        binding.etReason.setText(intent.getStringExtra("motive") ?: "")

        binding.reasonMic.setOnClickListener(QrInfoClickListener(this, 1))
        binding.symptomsMic.setOnClickListener(QrInfoClickListener(this, 2))
        binding.diagnosisMic.setOnClickListener(QrInfoClickListener(this, 3))
        binding.treatmentMic.setOnClickListener(QrInfoClickListener(this, 4))
        binding.observationsMic.setOnClickListener(QrInfoClickListener(this, 0))
        binding.submitCard.setOnClickListener(AttentionClickListener(this, triageId, personId, personIdEnc, type))
    }

    /** Opens the speech recognizer for the field named by tag (_MOTIVE, _SIN, _DIAGNOSTIC, _TRA, _OBS). */
    fun startVoiceRecognition(tag: String) {
        val launcher = when (tag) {
            "_MOTIVE" -> reasonSpeech
            "_SIN" -> symptomsSpeech
            "_DIAGNOSTIC" -> diagnosisSpeech
            "_TRA" -> treatmentSpeech
            else -> observationsSpeech
        }
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
            putExtra("android.speech.extra.LANGUAGE", "es-PE")
            putExtra("android.speech.extra.MAX_RESULTS", 3)
            putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        }
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            showErrorSnackbar(binding.root, "Tú dispositivo no soporta el reconocimiento por voz")
        }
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
        /** Width hint passed along with every dictation request. */
        const val DEFAULT_WIDTH: Int = 0
    }
}
