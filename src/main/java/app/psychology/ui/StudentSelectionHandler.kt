/*
 * Acts as both the result callback and the search close listener of PeopleListFragment. In mode 0,
 * a chosen student opens FilesPsListCategoryActivity with its ids and name. On Android 14 and
 * later it uses TransitionHelper; before that it uses slide animations. Any other mode treats the
 * value as the selected id, stores it, marks it active in the filter adapter and requests its
 * data. Closing the search restores the full list.
 */
package app.psychology.ui

import android.content.Intent
import android.os.Build
import android.util.Log
import callbacks.ResultCallback
import app.transitions.TransitionHelper
import androidx.appcompat.widget.SearchView.OnCloseListener
import pe.telbevio.R
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.tools.constructors.teacher.Student

class StudentSelectionHandler(private val owner: PeopleListFragment, private val mode: Int) : ResultCallback,
    OnCloseListener {
    override fun onSuccess(value: Any?) {

        when( mode ) {
            0 -> {
                val student = value as Student?
                val intent = Intent(owner.mContext, FilesPsListCategoryActivity::class.java)
                // A null student or field is sent as an empty string, so these extras are never
                // null.
                intent.putExtra("idAluCicLec", student?.idAluCicLec ?: "")
                intent.putExtra("idCicLec", owner.selectedId)
                intent.putExtra("name", student?.alu ?: "")
                Log.d("idALu", student?.idAlu ?: "")
                owner.startActivity(intent)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) TransitionHelper.disableTransition(
                    owner.mContext
                ) else owner.mContext.overridePendingTransition(
                    R.anim.slide_in_right, R.anim.slide_out_left)
            }

            else -> {
                val selected = value as String?
                owner.selectedId = selected ?: ""
                owner.filterAdapter!!.selectActive(selected ?: "")
                owner.sendRequest(selected ?: "")
            }
        }


    }

    override fun onClose(): Boolean {

        owner.peopleList.clear()
        // Rebuilds the visible list from the full people list. people must be loaded before the
        // search closes, or the !! throws.
        owner.peopleList.addAll(owner.people!!)
        owner.peopleAdapter!!.notifyDataSetChanged()
        // Returning false lets the SearchView carry out its default close behavior.
        return false
    }
}
