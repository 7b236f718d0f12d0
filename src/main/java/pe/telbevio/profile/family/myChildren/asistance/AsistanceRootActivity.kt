/*
 * Opens one fragment chosen from a "notifications" bundle extra and the stored user role. onCreate
 * builds a ChildFamily from the bundle's ids and name, with every other field blank, and a Course
 * from "idCurAsi". It serialises both with Gson, then replaces frameLayout with a fragment whose
 * arguments depend on the role and the bundle's "type". A role other than the two checked strings
 * adds no fragment, so only the toolbar, name and school icon appear. The up arrow is routed
 * through the back dispatcher.
 */
package pe.telbevio.profile.family.myChildren.asistance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.attendance3.PeriodAttendanceFragment
import app.behavior.BehaviorFragment
import app.cas.students.AttachmentItemBinding
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.helper.AppHelper
import attendance.AttendanceFragment
import com.google.gson.Gson
import pe.telbevio.R
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.courses.Course

class AsistanceRootActivity:BaseActivity(){
    lateinit var binding:AttachmentItemBinding
    lateinit var pd:UserPreferences
    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        binding = AttachmentItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pd = UserPreferences(binding.root.context)
        AppHelper.loadSchoolIcon(binding.iv,this@AsistanceRootActivity)

        // A missing bundle becomes an empty Bundle, so every lookup below falls back to an empty
        // string.
        val data = intent.getBundleExtra("notifications") ?: Bundle()
        val gson = Gson()
        val child = ChildFamily(
            data.getString("idAluCicLec") ?: "",
            data.getString("idAlu") ?: "",
            data.getString("codAlu") ?: "",
            data.getString("name") ?: "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        )

        binding.tv.text = child.name
        val course = Course(data.getString("idCurAsi") ?: "")

        val json = gson.toJson(child)
        val jsonCourse = gson.toJson(course)

        // This AttendanceFragment serves both fallback branches, while the other branches shadow
        // the name `new` with their own fragment.
        val new = AttendanceFragment()
        // The description stays hidden unless the student course branch fills it and makes it
        // visible.
        binding.tvDescription.visibility = View.GONE

        // For example, role "_ALUMNO" with type "_curso_asistencia" matches because case is
        // ignored, and it opens PeriodAttendanceFragment. Any other type opens the attendance
        // fragment with from=0.
        if(pd.role == "_ALUMNO"){

            val type_notification = if(data.getString("type") != null) data.getString("type")!! else ""
            if(type_notification.equals(
                    "_CURSO_ASISTENCIA",
                    ignoreCase = true
                )
            ){
                val curAsi = data.getString("courseName") ?: ""
                // In this branch the toolbar text shows the course name instead of the child's
                // name set earlier.
                binding.tv.text = curAsi

                val aluAsi = data.getString("NomDoc") ?: ""
                binding.tvDescription.text = aluAsi
                binding.tvDescription.setVisibility(View.VISIBLE)

                val new = PeriodAttendanceFragment()
                val bundle = Bundle()
                bundle.putString("name",child.name)
                bundle.putString("course",jsonCourse)
                new.arguments = bundle
                // allowStateLoss lets the commit go ahead even after the activity state has been
                // saved, though the transaction may then be lost on restore.
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.frameLayout,new)
                }
            }else{
                val bundle = Bundle()
                bundle.putInt("from",0)
                bundle.putString("name",child.name)
                new.arguments = bundle
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.frameLayout,new)
                }
            }


        }else if(pd.role == "_FAMILIA"){
            val type = data.getString("type") ?: ""
            // In the family branch the type comparison is case-sensitive, unlike the student
            // branch.
            if(type == "_AMONESTACIONES"){
                val new = BehaviorFragment()
                val bundle = Bundle()
                bundle.putString("status","0")
                bundle.putString("id_alu",child.idAlu)
                bundle.putString("name_child",child.name)
                new.arguments = bundle
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.frameLayout,new)
                }
            }else{
                val bundle = Bundle()
                bundle.putInt("from",0)
                bundle.putString("child",json)
                // "_CURSO_ASISTENCIA" maps to "_CURSOS". Every other type, including an empty one,
                // maps to "_CALENDARIO".
                bundle.putString("type",if(type == "_CURSO_ASISTENCIA") "_CURSOS" else "_CALENDARIO")
                bundle.putString("name",child.name)
                new.arguments = bundle
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.frameLayout,new)
                }
            }

        }
    }

    override fun onSupportNavigateUp():Boolean{
        // The dispatcher pops back or finishes, and false skips the default up handling.
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
