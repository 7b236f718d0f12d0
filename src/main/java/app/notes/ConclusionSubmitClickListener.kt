/*
 * Gathers the descriptive conclusions typed for a course and competence and sends them to the
 * server, or, for type 0, opens the bottom sheet and asks the presenter to load the course's data.
 * In the sending branch, one ConceptDescription is built per student whose isExo() is false. The
 * student's text comes from its on-screen row, or from the students list when the row has no
 * holder. The list then goes into a NoteSaveHeader with the user's id, token, name and device
 * description. It is posted on the io scheduler, and its result goes to a RegisterObserver of type
 * 3 on the main thread. The observer is kept on the presenter so a later retry can dispose it.
 */
package app.notes

import android.util.Log
import android.view.View
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.helper.AppHelper
import app.network.callbacks.RxResultMapper
import app.noteitems.NoteItemViewHolder
import schedulers.SchedulerProvider
import urls.UrlBuilder
import com.todkars.shimmer.ShimmerRecyclerView
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.modules.http.header.ConceptDescription
import pe.telbevio.modules.http.header.NoteSaveHeader
import pe.telbevio.modules.notesRegistration.NoteRegisterConDesEditView

/**
 * type picks the action: 0 opens the course loader, and any other value submits the conclusions.
 */
class ConclusionSubmitClickListener(private val view: NoteRegisterConDesEditView, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when {
            type != 0 -> {
                val ls = arrayListOf<ConceptDescription>()
                // A missing course or competence sends "" as its id instead of skipping the
                // submit.
                val idCurAsi = this.view.course.let { if (it != null) it.idCurAsi else "" }
                val idComCur = this.view.competence?.idComCur ?: ""
                // Indices of students are used as adapter positions, so the list must be in the
                // same order as the rows the adapter shows.
                for (position in this.view.students.indices) {
                    // A row on screen is read from its holder. A row off screen has no holder: its
                    // student is read from the list, where what was typed in the row is kept.
                    val holder = (this.view.binding.recyclerStudents as ShimmerRecyclerView).findViewHolderForAdapterPosition(position)
                    // A holder that is neither a NoteItemViewHolder nor null adds nothing for that
                    // position.
                    if (holder is NoteItemViewHolder) {
                        val student = holder.student
                        if (student?.isExo() == false) {
                            val idConDes = student.noteCur?.idConDes
                            val idAluCicLec = student.idAluCicLec
                            val conDes = holder.noteInput.editText!!.text.toString()
                            ls.add(ConceptDescription(idConDes, idCurAsi, idComCur, idAluCicLec, conDes))
                        }
                    } else if (holder == null) {
                        val student = this.view.students[position]
                        if (!student.isExo()) {
                            ls.add(ConceptDescription(student.noteCur.idConDes, idCurAsi, idComCur, student.idAluCicLec, student.noteCur.conDes))
                        }
                    }
                }
                for (st in this.view.students) {
                    Log.d("con", st.noteCur.conDes)
                }
                // The shimmer stands in as a loading indicator while the request runs.
                if (!(this.view.binding.recyclerStudents as ShimmerRecyclerView).isShimmerShowing) {
                    (this.view.binding.recyclerStudents as ShimmerRecyclerView).showShimmer()
                }
                val presenter = this.view.presenter
                // With no presenter, no request is made, even though the shimmer has already been
                // shown.
                if (presenter != null) {
                    val activity = presenter.activity as BaseActivity
                    val preferences = UserPreferences(activity)
                    val url = UrlBuilder.build(
                        preferences,
                        StringBuilder(),
                        "/Nota/ConclusionDescriptivaMobile/Registrar"
                    )
                    val systemData = AppHelper(activity).getDeviceInfo()
                    val api = ApiClient.create(activity)
                    val userId = preferences.getUserId()
                    val token = preferences.getToken()
                    val user = preferences.getUser()
                    val deviceId = systemData.getDescription()
                    // RxResultMapper(9) maps the raw response. The call runs on Schedulers.io(),
                    // so the network stays off the main thread, while observeOn hands results to
                    // the main thread, where the observer's view callbacks run.
                    val observable = api.saveConclusions(
                        url,
                        NoteSaveHeader(ls, userId, token, user, deviceId)
                    ).map(RxResultMapper(9)).subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                    val observer = RegisterObserver(presenter, 3)
                    observable.subscribe(observer)
                    // Stored so that RegisterRetryObserver can dispose this subscription before it
                    // starts a retry.
                    presenter.observer = observer
                }
            }

            else -> {
                this.view.bottomSheet?.show()
                // Courses that are neither workshops nor groups use "0" as their id
                val idTalAux = when (this.view.course?.courseType) {
                    "_TALLER" -> {
                        this.view.course?.idTal
                    }

                    "_GRUPO" -> {
                        this.view.course?.idSec
                    }

                    else -> {
                        "0"
                    }
                }
                val perCurAux = this.view.period?.per
                // Loading only starts when the period, the course's idCurAsi and idTalAux are all
                // non-null. For a course type other than workshop or group, idTalAux is "0", so
                // only the other two can block it.
                if (perCurAux != null) {
                    this.view.course?.idCurAsi?.let { idCurAsi ->
                        idTalAux?.let { idTal ->
                            this.view.presenter?.loadCourseData(idCurAsi, idTal, perCurAux)
                        }
                    }
                }
                // The conclusion list's shimmer is shown only when its binding exists and the
                // shimmer is not already showing.
                if(this.view.conclusionBinding!=null)
                    if (!(this.view.conclusionBinding!!.recycler as ShimmerRecyclerView).isShimmerShowing) {
                        (this.view.conclusionBinding!!.recycler as ShimmerRecyclerView).showShimmer()
                    }
            }
        }
    }

}
