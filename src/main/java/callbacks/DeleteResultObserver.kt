package callbacks

import app.cas.students.AttachmentItemBinding
import observers.BaseObserver
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity

/**
 * The answer to a removal that ShowHandler sends, by [kind]: 13, a competence left a CAS project
 * ([target] the competences presenter); 19, a student left a CAS project ([target] the students
 * presenter); 20, a psychology-records category was deleted ([target] the category screen). A
 * success reads the screen's list again; a failure shows the server's message.
 */
class DeleteResultObserver(@JvmField val target: Any, @JvmField val kind: Int) : BaseObserver() {

    override fun onNext(value: Any) {
        when (kind) {
            13 -> {
                val presenter = target as app.presenters.ActivityRef
                val activity = presenter.activity as AdminCompetenceActivity? ?: return
                activity.competences.clear()
                activity.adapter.notifyDataSetChanged()
                presenter.load(activity.projectId)
            }
            19 -> {
                val presenter = target as AttachmentItemBinding
                val activity = presenter.activity as StudentCasActivity? ?: return
                activity.items.clear()
                activity.adapter.notifyDataSetChanged()
                val project = activity.projectInfo ?: return
                presenter.loadProject(project.getIdProject())
            }
            else -> {
                val activity = target as FilesPsListCategoryActivity
                // The list reload shows "category deleted" once, when loaded is set.
                activity.loaded = true
                activity.currentPage = 1
                activity.loadExpe(1)
            }
        }
    }

    override fun onError(e: Throwable) {
        val message = e.message ?: ""
        when (kind) {
            13 -> (((target as app.presenters.ActivityRef).activity) as AdminCompetenceActivity?)?.onLoadError(message)
            19 -> (((target as AttachmentItemBinding).activity) as StudentCasActivity?)?.showMessage(message)
            else -> {
                val activity = target as FilesPsListCategoryActivity
                if (activity.mProgress.isShowing) activity.mProgress.dismiss()
                activity.showErrorSnackbar(activity.binding.contentView, message)
            }
        }
    }

    override fun onComplete() {
    }
}
