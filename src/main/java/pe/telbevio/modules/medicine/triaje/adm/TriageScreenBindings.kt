/*
 * Holds the views of three triage screens, each found once by id when the holder is built from an
 * inflated RelativeLayout. The layout must therefore be inflated first, and the activity keeps the
 * holder for its lifetime. SearchStudentTriageAttention and SelectInfoActivity build their holders
 * in onCreate, right after inflating and before setContentView.
 */
package pe.telbevio.modules.medicine.triaje.adm

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.R

/** Views of the person search used before a triage or an attention. */
class SearchStudentTriageBinding(val root: RelativeLayout) {
    /**
     * Every holder looks up the same R.id.toolbar, so each layout used here needs a view with that
     * id.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val schoolIcon: ImageView = root.findViewById(R.id.search_student_school_icon)
    val searchView: SearchView = root.findViewById(R.id.search_student_query)
    /**
     * search() shows this list's shimmer before each request unless it is already showing.
     */
    val studentList: ShimmerRecyclerView = root.findViewById(R.id.search_student_list)
    val emptyView: TextView = root.findViewById(R.id.search_student_empty)
}

/**
 * Views of the attention form. The five inputs are reachable by field (etReason...) and by their
 * dictation order (firstSpeechInput...).
 */
class AttentionLoadQRBinding(val root: RelativeLayout) {
    /**
     * The same object as root, exposed under a second name.
     */
    val rootLayout: RelativeLayout = root
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val schoolIcon: ImageView = root.findViewById(R.id.attention_school_icon)
    val nameText: TextView = root.findViewById(R.id.attention_name)
    val gradeText: TextView = root.findViewById(R.id.attention_grade)
    val etReason: EditText = root.findViewById(R.id.attention_reason)
    val etSymptoms: EditText = root.findViewById(R.id.attention_symptoms)
    val etDiagnosis: EditText = root.findViewById(R.id.attention_diagnosis)
    val etTreatment: EditText = root.findViewById(R.id.attention_treatment)
    val etObservations: EditText = root.findViewById(R.id.attention_observations)
    val reasonMic: View = root.findViewById(R.id.attention_mic_reason)
    val symptomsMic: View = root.findViewById(R.id.attention_mic_symptoms)
    val diagnosisMic: View = root.findViewById(R.id.attention_mic_diagnosis)
    val treatmentMic: View = root.findViewById(R.id.attention_mic_treatment)
    val observationsMic: View = root.findViewById(R.id.attention_mic_observations)
    val submitCard: CardView = root.findViewById(R.id.attention_submit)
    /**
     * These getters return the same EditText objects as the fields, so text set through one name
     * shows through the other. The dictation order is reason, symptoms, diagnosis, treatment,
     * observations.
     */
    val firstSpeechInput: EditText get() = etReason
    val secondSpeechInput: EditText get() = etSymptoms
    val thirdSpeechInput: EditText get() = etDiagnosis
    val fourthSpeechInput: EditText get() = etTreatment
    val fifthSpeechInput: EditText get() = etObservations
}

/** Views of the triage-or-attention chooser. */
class SelectInfoBinding(val root: RelativeLayout) {
    /**
     * SelectInfoActivity fills personText from the "name" extra and hangs the click handlers of
     * both cards here.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val personText: TextView = root.findViewById(R.id.select_info_person)
    val triageCard: CardView = root.findViewById(R.id.select_info_triage)
    val attentionCard: CardView = root.findViewById(R.id.select_info_attention)
}
