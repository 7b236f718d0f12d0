/*
 * Shows, for one grade and section, each student's tutor or teacher comments for a chosen period,
 * with prev and next controls to move between periods. onCreate reads the intent extras, builds
 * the list through setupList, shows the loading dialog and queues a period request. refreshPeriod
 * reads `periods` and `selectedIndex` to set the navigation cards and sends the tutor or teacher
 * comment request that `userType` selects. showComments then refills the shared `dataStudent`
 * list, giving every student exactly `cantCom` comment slots, and refreshes the adapter. setupList
 * must run before showComments, because the list and adapter are lateinit.
 */
package pe.telbevio.modules.comment.tutProf

import adapters2.ContentAdapter
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import app.attendance2.PeriodRequest
import android.view.Menu
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.MultiCallback
import comment.CommentTutBase
import comment.CommentTutItem
import comment.StudentTutItem
import app.attendance2.AttendanceRepository
import app.attendance2.CommentEditClickListener
import app.attendance2.RequestCallback
import consumers.ResultConsumer
import consumers.SuccessConsumer
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.database.AcademicConstants
import databinding.ActivityCommentBinding
import app.callbacks3.CallbackDispatcher
import errors.ErrorConsumer
import handlers.FailureConsumer
import app.helper.AppHelper
import comment.CommentMappers
import app.rx.CallbackObserver
import pe.telbevio.R
import pe.telbevio.modules.http.header.CommentProHeader
import pe.telbevio.modules.http.header.CommentTutHeader
import pe.telbevio.tools.constructors.Period
import app.sort.SystemData
import dispatch.DispatchRunnable
import schedulers.SchedulerProvider
import views.ViewFinder

class CommentStudentEdit : BaseActivity() {

    lateinit var binding: ActivityCommentBinding
    lateinit var session: UserPreferences
    lateinit var controller : AttendanceRepository
    lateinit var adapterStudent: ContentAdapter
    /**
     * The adapter holds this exact list instance, so it is always cleared and refilled in place,
     * never reassigned after setupList.
     */
    lateinit var dataStudent: ArrayList<StudentTutItem>
    var curAsiId: String? = null
    var secId: String? = null
    var graId: String? = null
    var dataTool: SystemData? = null
    lateinit var loading : ProgressDialog
    val periods: ArrayList<Period> = ArrayList()
    /**
     * -1 means no period is selected; refreshPeriod then hides both navigation cards instead of
     * indexing `periods`.
     */
    var selectedIndex: Int = -1
    /**
     * Read from the "isTal" extra and sent only in the teacher request, where null becomes false.
     */
    var talFlag: Boolean? = null

    companion object {
        @JvmStatic
        fun showComments (context : CommentStudentEdit, comment : CommentTutBase){
            // Falls back to a fixed Spanish title when the response has no `tit`.
            val title = comment.tit ?: "Comentarios del tutor"
            context.binding.titleText.text=title

            // Empties the adapter's list first, so students from an earlier period never stay
            // mixed with the new ones.
            context.dataStudent.clear()
            val dataStudent = ArrayList<StudentTutItem>()
            val dataComment = comment.comentarios?.comentarios ?: ArrayList()
            val dataStudentComment = comment.comentarios?.alumnos ?: ArrayList()
            for(stu in dataStudentComment){
                val dataCom = ArrayList<CommentTutItem>()
                for (dc in dataComment){
                    // A comment belongs to a student when `codAlu` equals the student's `codAlum`.
                    // Comments whose `numCom` is null or not positive are dropped here.
                    if(dc.codAlu==stu.codAlum && (dc.numCom ?: 0)>0){
                        dataCom.add(dc)
                    }
                }
                // Uses CommentTutItem's own natural ordering, so the padding and truncation below
                // work on a sorted list.
                dataCom.sort()
                // Pads when fewer comments exist than `cantCom` requires. For example, with
                // cantCom 3 and numbers 1 and 3 present, x runs 1..3 and only slot 2 is created,
                // giving three items.
                if((comment.cantCom ?: 0)>dataCom.size){
                    // Add empty comment slots for every missing number up to cantCom
                    val dataCom2 = ArrayList<CommentTutItem>()
                    for (x in 1..(comment.cantCom?:0)){
                        var exist = false
                        for(dc in dataCom) {
                            // Only the number is checked. A repeated number counts once, so the
                            // padded list can end up longer than `cantCom`.
                            if(dc.numCom==x){
                                exist = true
                                break
                            }
                        }

                        if(!exist){
                            // A placeholder slot carries only the student's `idAlumCicLecEnc` and
                            // its number, so the adapter can show an empty, editable comment in
                            // that position.
                            val d = CommentTutItem()
                            d.idAluCicLec = stu.idAlumCicLecEnc
                            d.numCom = x
                            dataCom2.add(d)
                        }
                    }
                    dataCom.addAll(dataCom2)
                    dataCom.sort()
                }else{
                    // Truncates when there are more comments than `cantCom`. For example, cantCom
                    // 2 with four sorted comments keeps indices 0 and 1. A null `cantCom` counts
                    // as 0 and clears them all.
                    if((comment.cantCom?:0)<dataCom.size){
                        // Keep only the first cantCom comments
                        val dataCom2 = ArrayList<CommentTutItem>()
                        for (x in 0 until (comment.cantCom?:0)){
                            dataCom2.add(dataCom[x])
                        }

                        dataCom.clear()
                        dataCom.addAll(dataCom2)
                    }
                }

                // Each student object keeps its own filtered, sized comment list, which the
                // adapter reads per row.
                stu.comments = dataCom

                dataStudent.add(stu)
            }


            context.dataStudent.addAll(dataStudent)
            // Passes `maxCar` to the adapter as `currentStep`, defaulting to 0 when absent.
            context.adapterStudent.currentStep = comment.maxCar ?: 0
            context.adapterStudent.notifyDataSetChanged()
            // The list stays hidden from onCreate until the first comments arrive here.
            context.binding.studentList.visibility=View.VISIBLE
        }
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        AppHelper.loadSchoolIcon(binding.schoolIcon, this)
        binding.studentList.visibility=View.GONE
        Thread(DispatchRunnable(this,  9)).start()

        binding.gradeSectionText.text = intent.getStringExtra("graSec") ?: ""
        // Missing ids become empty strings. They are later sent as-is in the request headers.
        graId = intent.getStringExtra("idGra") ?: ""
        secId = intent.getStringExtra("idSec") ?: ""
        curAsiId = intent.getStringExtra("idCurAsi") ?: ""
        talFlag = intent.getBooleanExtra("isTal",false)
        // Defaults to "_TUTOR". It decides whether the course name is shown and, in refreshPeriod,
        // which endpoint is called.
        userType = intent.getStringExtra("type") ?: "_TUTOR"
        if(userType.equals("_TUTOR")){
            binding.courseNameText.visibility=View.GONE
        }else{
            binding.courseNameText.visibility = View.VISIBLE
            binding.courseNameText.text = intent.getStringExtra("courseName") ?: ""
        }

        loading = AppHelper.createProgressDialog(this)


        session=UserPreferences(binding.root.context)
        controller= AttendanceRepository(binding.root.context)
        binding.statusText.text=""
        AcademicConstants.items
        // The result of this option lookup comes back through CallbackDispatcher with code 6.
        ViewFinder.requestOption(binding.root.context,session.idSchoolEnc,"PRO021",
            CallbackDispatcher(this,6))

        // Must run before any response reaches showComments, since it creates `dataStudent` and
        // `adapterStudent`.
        setupList()

        // The dialog is shown before the period request is queued, so it covers the wait for the
        // period list.
        if (!loading.isShowing) loading.show()

        // Loads the school year's periods. Its result returns through MultiCallback with code 5.
        CallbackHandler.getInstance(
            binding.root.context).addRequest(
            PeriodRequest(MultiCallback(this,  5),
                session.idSchoolYear, session.schoolUrl,
                session.idPerEnc, session.token
            )
        )

        // The prev, next and action cards share one listener class, and the codes 0, 1 and 2 tell
        // their clicks apart.
        binding.prevCard.setOnClickListener(
            CommentEditClickListener(
                this,  0
            )
        )

        binding.nextCard.setOnClickListener(
            CommentEditClickListener(
                this,  1
            )
        )

        binding.actionCard.setOnClickListener(
            CommentEditClickListener(
                this,  2
            )
        )
        // Request code 10 identifies this request in the permission result.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.RECORD_AUDIO"),10)
        }


    }


    /**
     * Updates the navigation cards and the period label for `selectedIndex`, then fetches that
     * period's comments for the current user type.
     */
    fun refreshPeriod(){
        if(selectedIndex>=0){
            // The previous card appears only when an earlier period exists, and the next card only
            // before the last index. With three periods and index 2, prev is visible and next is
            // gone.
            if(selectedIndex>0){
                binding.prevCard.visibility=View.VISIBLE
            }else{
                binding.prevCard.visibility=View.GONE
            }

            if(selectedIndex<(periods.size-1)){
                binding.nextCard.visibility=View.VISIBLE
            }else{
                binding.nextCard.visibility=View.GONE
            }

            val per = periods[selectedIndex]
            binding.periodText.text= per.perText

            if(selectedIndex>=0){
                val period = periods[selectedIndex]
                // The tutor request sends school year, grade, section, the user's encoded id,
                // token and period, and maps the reply with tutorCommentMapper.
                if(userType=="_TUTOR"){
                    if (!loading.isShowing) loading.show()

                    val gra = graId ?: ""
                    val sec = secId ?: ""
                    val periodValue = period.period
                    val callback = RequestCallback(this, 0)
                    val context = this.controller.context
                    val preferences = UserPreferences(context)
                    // The endpoint is built from the stored school URL, read from a fresh
                    // UserPreferences on the repository's context.
                    val url = preferences.schoolUrl + "/MiTutoria/ListaComentariosTutoria"
                    val service = ApiClient.getService(context)
                    val idSchoolYear = preferences.idSchoolYear
                    // The network call runs on the io scheduler and delivers results on the main
                    // thread, so the callbacks can touch views.
                    val observable = service.getTutorComments(url,
                        CommentTutHeader(idSchoolYear, gra, sec,
                            preferences.idPerEnc, preferences.token, periodValue))
                        .concatMap(CommentMappers.tutorCommentMapper)
                        .subscribeOn(SchedulerProvider.io)
                        .observeOn(SchedulerProvider.mainThread())
                    // The result goes back through RequestCallback 0, with code 3 for success and
                    // code 2 for error.
                    val observer = CallbackObserver(SuccessConsumer(callback, 3), ErrorConsumer(callback, 2))
                    observable.subscribe(observer)
                    // Registered with the repository's disposables so onDestroy can cancel it if
                    // the activity closes mid-request.
                    this.controller.disposables.add(observer)
                }else if(userType=="_TEACHER"){
                    if (!loading.isShowing) loading.show()

                    val gra = graId ?: ""
                    val sec = secId ?: ""
                    val periodValue = period.period
                    val peopleId = session.idPerEnc
                    val courseId = curAsiId ?: ""
                    val isTal = talFlag ?: false
                    val callback = RequestCallback(this, 1)
                    val context = this.controller.context
                    val preferences = UserPreferences(context)
                    val url = preferences.schoolUrl + "/MiTutoria/ListaComentariosProfesor"
                    val service = ApiClient.getService(context)
                    val idSchoolYear = preferences.idSchoolYear
                    val idPerEnc = preferences.idPerEnc
                    val idPerEnc2 = preferences.idPerEnc
                    val token = preferences.token
                    val observable = service.getTeacherComments(url,
                        CommentProHeader(idSchoolYear, periodValue, gra, sec, peopleId, isTal,
                            courseId, idPerEnc, idPerEnc2, token))
                        .concatMap(CommentMappers.teacherCommentMapper)
                        .subscribeOn(SchedulerProvider.io)
                        .observeOn(SchedulerProvider.mainThread())
                    // Uses RequestCallback 1, with code 5 for the result and code 3 for failure,
                    // so its replies are told apart from the tutor path.
                    val observer = CallbackObserver(ResultConsumer(callback, 5), FailureConsumer(callback, 3))
                    observable.subscribe(observer)
                    this.controller.disposables.add(observer)
                }
            }
        }else{
            // With nothing selected, the dialog is closed and the cards become INVISIBLE rather
            // than GONE, so they keep their layout space.
            if (loading.isShowing) loading.dismiss()
            binding.nextCard.visibility=View.INVISIBLE
            binding.prevCard.visibility=View.INVISIBLE
        }
    }

    override fun onDestroy() {
        // Cancels any comment requests still in flight before the activity is torn down.
        this.controller.disposables.clear()
        super.onDestroy()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_next, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through the back dispatcher, so it behaves like the back button.
        this.onBackPressedDispatcher.onBackPressed()
        return false
    }

    fun setupList(){
        dataStudent = ArrayList()
        // The adapter receives the same list object that showComments mutates, which is why
        // notifyDataSetChanged is enough to show new data.
        adapterStudent = ContentAdapter(this,this.dataStudent as ArrayList<Any?>)
        binding.studentList.adapter = adapterStudent
        val lvm=LinearLayoutManager(binding.root.context)
        binding.studentList.layoutManager = lvm
    }

    /**
     * Reassigned from the "type" extra in onCreate before any request is made.
     */
    var userType : String = "_TUTOR"
}
