/*
 * Sends the outcome of a background request to the screen that made it: onSuccess, onError and
 * onComplete each branch on taskId, cast target to that task's screen type and update its lists,
 * adapters, views and dialogs. onSuccess also casts the untyped result to the shape that task
 * expects. Tasks 13 and 14 queue a follow-up request through CallbackHandler. onComplete hides
 * loaders and, for most tasks, passes the host activity or context to ApiRequests.logout. Only
 * target and taskId link the three methods, so one pair must suit all three, and any id not listed
 * falls into an else branch that expects a QualifyDialogFragment.
 */
package app.cleaning

import callbacks.ResultCallback
import app.network.callbacks.ApiRequests
import app.network.callbacks.PsychFile
import app.assistance.ViewVisibilityHolder
import academic.files.AcademicFilesFragment
import app.psychology.ui.PeopleListFragment
import psychology.PsychologyListFragment
import debit.ui.DebitListFragment
import debit.ui.SwipeCallback
import app.calendar3.ConfigDownloadCallback
import app.calendar3.ReportCardFragment
import app.alrelia.AlreLiaFragment
import app.attendance3.CourseDetailFragment
import app.questions.ui.QuestionsFragment
import attendance.AttendanceFragment
import app.dialogs.QualifyDialogFragment
import app.helper.AppHelper
import format.DateFormatter
import sorting.ListSorter
import app.util3.AppHelpers
import app.util4.AppUtils
import urls.UrlBuilder
import textutils.StringBuilders
import requests.ConfigRequests
import app.core3.CallbackHandler
import debit.DebitInfo
import app.calendar2.DelegateHolder
import app.assistance.ui.JustificationRules
import pe.telbevio.tools.files.DownloadLauncher
import app.sort.SortComparator
import academic.CategoryItem

import android.Manifest
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.PorterDuff
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.charts.LineChart
import com.todkars.shimmer.ShimmerRecyclerView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

import pe.telbevio.R
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.medicine.prevention.fam.CVTestChildVacHistory
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity
import pe.telbevio.profile.student.course.detail.exam.ExamCourseListActivity
import pe.telbevio.profile.teacher.behavior.BehaviorActivity
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.profile.teacher.course.details.QualifyTaskListStudents
import pe.telbevio.tools.WebViewDef
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.constructors.TeacherGeneric
import pe.telbevio.tools.constructors.YearAcademic
import pe.telbevio.tools.constructors.medicine.COVIDTest
import pe.telbevio.tools.constructors.medicine.PsycolFile
import pe.telbevio.tools.constructors.medicine.Thermostat
import pe.telbevio.tools.constructors.note0620.Config
import pe.telbevio.tools.constructors.publications.exams.ExamStudent
import pe.telbevio.tools.constructors.publications.newData.Competence

// The taskId selects which screen (target) receives the request result.
open class TaskCallback(
    @JvmField val target: Any,
    @JvmField val taskId: Int
) : ResultCallback {

    private fun logMessage(message: String) {
    }

    private fun prepare() {
    }

    /**
     * Each branch casts result and target with Kotlin's unchecked `as`, so a result of the wrong
     * shape or a target of the wrong type throws ClassCastException here rather than being
     * ignored. Any taskId outside 0 to 24 reaches the else branch.
     */
    override fun onSuccess(result: Any?) {
        // name and nameFile are used only by tasks 5 and 12, pos only by tasks 9 and 14, ar by
        // tasks 6 and 15, and ya by tasks 10 and 7. Each branch assigns what it reads, so no value
        // carries over between tasks.
        var name = "";
        var nameFile = "";
        var pos = 0;
        val ar: ArrayList<Config>
        var ya: ArrayList<YearAcademic>? = null
        when (taskId) {



            // Task 10 fills the PeopleListFragment year strip from a possibly null list of
            // YearAcademic, selects the fragment's current year, scrolls to it and then loads that
            // year.
            10 -> {
                val fragment = target as PeopleListFragment

                // The cast targets a nullable list, so a null result gets past this line and is
                // handled by the null checks below.
                ya = result as ArrayList<YearAcademic>?
                fragment.adapterYA.items.clear()
                // The cleared list is announced before any item is re-added, so the adapter never
                // keeps stale rows beside new ones.
                fragment.adapterYA.notifyDataSetChanged()

                if (ya != null) {
                    // ListSorter only receives the list when it exists. A null result skips
                    // sorting and adds nothing.
                    ListSorter.sort(ya)
                }

                // The elvis fallback turns a null result into an empty loop, so the placeholder
                // step below takes over.
                for (i in ya ?: arrayListOf()) {
                    fragment.adapterYA.addItem(i)
                }

                // An empty strip still gets one entry: a YearAcademic carrying currentYearId as
                // its id and, as its label, the four-digit current year formatted for the es-PE
                // locale. This keeps setSelected and loadYear working on a year that is present.
                if (fragment.adapterYA.items.size == 0) {
                    fragment.adapterYA.addItem(
                        YearAcademic(
                            fragment.currentYearId,
                            DateFormatter.format(
                                "es",
                                "PE",
                                Date(),
                                "yyyy"
                            ),
                            "",
                            "",
                            0,
                            true
                        )
                    )
                }

                // Selection runs after the list is rebuilt, so it can find the placeholder when
                // that was the only entry added.
                fragment.adapterYA.setSelected(fragment.currentYearId)

                // Scroll only when the selected year is in the list.
                for (i in fragment.adapterYA.items.indices) {
                    // The id match is case-sensitive here, unlike task 14. If nothing matches, the
                    // strip keeps its scroll position and loadYear still runs.
                    if ((fragment.adapterYA.items[i] as YearAcademic).idCicLecEnc.equals(fragment.currentYearId)) {
                        (fragment.binding.rvData as RecyclerView).scrollToPosition(i)
                        break
                    }
                }

                // loadYear gets the fragment's own currentYearId, not an id from the response, so
                // an empty or null response still loads that year.
                fragment.loadYear(fragment.currentYearId)
            }

            // Task 7 follows the same steps as task 10 for AcademicFilesFragment. Only the
            // recycler it scrolls differs.
            7 -> {
                val fragment = target as AcademicFilesFragment

                ya = result as ArrayList<YearAcademic>?
                fragment.adapterYA.items.clear()
                fragment.adapterYA.notifyDataSetChanged()

                if (ya != null) {
                    ListSorter.sort(ya)
                }

                for (i in ya ?: arrayListOf()) {
                    fragment.adapterYA.addItem(i)
                }

                if (fragment.adapterYA.items.size == 0) {
                    fragment.adapterYA.addItem(
                        YearAcademic(
                            fragment.currentYearId,
                            DateFormatter.format(
                                "es",
                                "PE",
                                Date(),
                                "yyyy"
                            ),
                            "",
                            "",
                            0,
                            true
                        )
                    )
                }

                fragment.adapterYA.setSelected(fragment.currentYearId)

                // Scroll only when the selected year is in the list.
                for (i in fragment.adapterYA.items.indices) {
                    if ((fragment.adapterYA.items[i] as YearAcademic).idCicLecEnc.equals(fragment.currentYearId)) {
                        (fragment.binding.yearsRecycler as RecyclerView).scrollToPosition(i)
                        break
                    }
                }

                fragment.loadYear(fragment.currentYearId)
            }

            // Task 6 reads a numeric limit from the first Config and recolours each CodeQRActivity
            // card by comparing the card's tag with that limit.
            6 -> {
                ar = result as ArrayList<Config>

                val activity = target as CodeQRActivity
                // The dialog is dismissed only while showing. A second dismiss path in onComplete
                // uses the same check.
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }

                if (ar.isNotEmpty()) {
                    activity.limitValue = ar[0].getVal().toString().toDouble()
                }

                // Each card's tag is parsed as a number and only a value strictly above the limit
                // gets the first colour. For example, with a limit of 37.5, a card tagged 38 takes
                // the first colour, while tags of 37.5 or 36 take the second.
                for (rl in activity.cards) {
                    val t = rl.getChildAt(0) as TextView
                    if (rl.tag.toString().toDouble() > activity.limitValue) {
                        t.setTextColor(Color.parseColor("#ab000d"))
                    } else {
                        t.setTextColor(Color.parseColor("#00701a"))
                    }
                }
            }

            // Task 5 receives a File for a message attachment and starts its download through
            // DownloadLauncher, or asks for storage permission first.
            5 -> {

                val file = result as File
                name = file.name
                val activity = target as MessageDetailActivity
                // Name and path are stored on the activity before any branch runs. When the
                // permission request path is taken, these fields are what this callback leaves
                // behind.
                activity.fileName = name
                activity.filePath = file.path

                // From API 33 (TIRAMISU) on, the download starts without checking the storage
                // permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val downloadLauncher = DownloadLauncher(activity)
                    downloadLauncher.downloadFileWebMail(activity.webMailUrl, file.name, file.path, activity.webMailToken)
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    &&
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                    // Below API 33, the download starts here only when both WRITE_EXTERNAL_STORAGE
                    // and READ_EXTERNAL_STORAGE are already granted.
                    val downloadLauncher = DownloadLauncher(activity)
                    downloadLauncher.downloadFileWebMail(activity.webMailUrl, file.name, file.path, activity.webMailToken)
                } else {
                    // Otherwise both permissions are requested with request code 321 and no
                    // download starts in this call.
                    androidx.core.app.ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        321
                    )
                }
            }


            // Task 4 replaces the teacher list on a ViewVisibilityHolder. Both shownItems and
            // allItems receive every returned TeacherGeneric in response order.
            4 -> {
                val fragment = target as ViewVisibilityHolder
                val responseData = result as List<TeacherGeneric>

                (fragment.binding.recyclerView as ShimmerRecyclerView).hideShimmer()

                fragment.shownItems.clear()
                fragment.allItems.clear()

                for (item in responseData) {
                    fragment.shownItems.add(item)
                    fragment.allItems.add(item)
                    // One insertion is announced per item at the newest index. The third item, for
                    // example, is announced at position 2, because shownItems holds three entries
                    // at that point.
                    fragment.adapter.notifyItemInserted(fragment.shownItems.size - 1)
                }
            }

            // Task 3 keeps only the card-type COVIDTest records and shows the first one as an
            // image, or hides the image when there are none.
            3 -> {

                val fragment = target as CVTestChildVacHistory

                val responseData = result as List<COVIDTest>
                fragment.vaccines.clear()

                for (item in responseData) {
                    // The type match ignores case, so "Carnet" and "CARNET" are kept as well.
                    // Every other type is dropped for this screen.
                    if (item.typeFile.equals("carnet", ignoreCase = true)) {
                        fragment.vaccines.add(item)
                    }
                }

                // Sorting uses COVIDTest's natural order, which decides which record lands at
                // index 0 and gets its image shown.
                Collections.sort(fragment.vaccines)
                fragment.adapter.notifyDataSetChanged()

                if (fragment.vaccines.isNotEmpty()) {
                    val vaccine = fragment.vaccines[0] as COVIDTest
                    // The image address is the school base URL from AppHelpers.getUrlSchool2
                    // followed by the fixed Archivos.ashx query with the record's rutArc as its
                    // ID.
                    val url = AppHelpers.getUrlSchool2(fragment.applicationContext) +
                            "/Archivos.ashx?T=IX&ID=" + vaccine.rutArc

                    (fragment.binding.cardImage as ImageView).visibility = View.VISIBLE

                    // A spinning CircularProgressDrawable, tinted with the theme's
                    // color_svg_images attribute resolved against the root layout, serves as
                    // Glide's placeholder until the image arrives.
                    val circularProgressDrawable = CircularProgressDrawable(fragment.applicationContext)
                    circularProgressDrawable.strokeWidth = 5.0f
                    circularProgressDrawable.invalidateSelf()
                    circularProgressDrawable.centerRadius = 30.0f
                    circularProgressDrawable.invalidateSelf()
                    val color = AppUtils.resolveViewColor(fragment.binding.root as RelativeLayout, R.attr.color_svg_images)
                    circularProgressDrawable.alpha = 90
                    circularProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    circularProgressDrawable.start()

                    // Glide caches the image on disk for every strategy (DiskCacheStrategy.ALL),
                    // centre-crops it, skips the fade, and shows ic_error if loading fails.
                    Glide.with(fragment.applicationContext).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.ic_error)
                        .into(fragment.binding.cardImage as ImageView)
                } else {
                    (fragment.binding.cardImage as ImageView).visibility = View.GONE
                }
            }

            // Task 2 acts only on a true result. A false result leaves the dialog and form
            // unchanged, and the dismiss in onComplete is left to close the dialog.
            2 -> {
                if (result as Boolean) {
                    val fragment = target as MessageListFragment
                    fragment.progressDialog.dismiss()
                    // registered is set before the binding check, so it becomes true even when the
                    // view binding is already gone.
                    fragment.registered = true
                    val binding = fragment.binding
                    // The UI steps run only while the fragment still has a binding: confirm with a
                    // snackbar, show the success layout, hide and reset the form, uncheck the
                    // confirmation, then reload.
                    if (binding != null) {
                        fragment.showWhiteSnackbar(binding.root as RelativeLayout, "Mantenimiento registrado")
                        fragment.binding.successLayout.visibility = View.VISIBLE
                        fragment.binding.formCard.visibility = View.GONE
                        fragment.formController.reset()
                        (fragment.binding.confirmCheck as AppCompatCheckBox).isChecked = false
                        fragment.reload()
                    }
                }
            }

            // Task 1 splits one list of COVIDTest records in two: card-type records go to
            // otherItems and all other types to items. Each list is sorted and has its own
            // adapter.
            1 -> {
                val responseData = result as List<COVIDTest>
                val fragment = target as TestListFragment

                fragment.items.clear()
                fragment.otherItems.clear()

                // The same case-insensitive "carnet" test as task 3 decides the split, so no
                // record lands in both lists.
                for (item in responseData) {
                    if (item.typeFile.equals("carnet", ignoreCase = true)) {
                        fragment.otherItems.add(item)
                    } else {
                        fragment.items.add(item)
                    }
                }

                Collections.sort(fragment.items)
                Collections.sort(fragment.otherItems)

                fragment.adapter.notifyDataSetChanged()
                fragment.otherAdapter.notifyDataSetChanged()

                (fragment.binding.testsRecycler as ShimmerRecyclerView).hideShimmer()
                (fragment.binding.cardsRecycler as ShimmerRecyclerView).hideShimmer()
            }

            // Task 0 turns Thermostat readings into a line chart keyed by day of month. It shows
            // today's reading as text and lists every reading below the chart.
            0 -> {
                val ts: MutableList<Thermostat>
                ts = result as MutableList<Thermostat>

                val fragment = target as TemperatureFragment
                fragment.items.clear()

                val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
                // SortComparator(3) fixes the order in which readings become chart entries and in
                // which today's text is overwritten. The list further down uses a different order.
                Collections.sort(ts, SortComparator(3))

                // Formatting a date with "dd" gives its day of month as two digits, which becomes
                // the chart's x value.
                val dateFormat: DateFormat = SimpleDateFormat("dd", Locale("es", "PE"))

                for (thermostat in ts) {
                    // A reading whose fecAsi AppHelper.parseFlexibleDate cannot read is left out
                    // of the chart and the today text. It still reaches the list at the end.
                    val date = AppHelper.parseFlexibleDate(thermostat.fecAsi)

                    if (date != null) {
                        // Both sides are formatted as dd-MM-yyyy in Locale.US, so only readings
                        // from today match. With several readings today, the last one in
                        // SortComparator(3) order is the one shown.
                        if (AppHelper.formatDate("dd-MM-yyyy", date, Locale.US).equals(
                                AppHelper.formatDate("dd-MM-yyyy", Date(), Locale.US), ignoreCase = true)) {
                            (fragment.binding.temperatureText as TextView).text = thermostat.thermometer.toString() + "° C"
                        }

                        // A reading taken on the 7th of a month becomes the point (7.0, its
                        // temperature). Readings from different months on the same day share an x
                        // value.
                        entries.add(com.github.mikephil.charting.data.Entry(dateFormat.format(date).toInt().toFloat(), thermostat.thermometer.toFloat()))
                        Log.d("ter", "" + thermostat.thermometer)
                    }
                }

                // When the chart already has a first data set, its values are replaced in place.
                // Otherwise a new, fully styled LineDataSet is built.
                if ((fragment.binding.lineChart as LineChart).data != null && fragment.lineData.dataSetCount > 0 && fragment.lineData.getDataSetByIndex(0) != null) {
                    (fragment.lineData.getDataSetByIndex(0) as com.github.mikephil.charting.data.LineDataSet).setValues(entries)
                    (fragment.binding.lineChart as LineChart).notifyDataSetChanged()
                    (fragment.binding.lineChart as LineChart).invalidate()
                } else {
                    // The data set's legend label is the fragment's patientName.
                    val dataSet = com.github.mikephil.charting.data.LineDataSet(entries, fragment.patientName)

                    dataSet.axisDependency = com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT
                    dataSet.setDrawCircles(true)
                    dataSet.enableDashedLine(10.0f, 0.0f, 0.0f)
                    dataSet.enableDashedHighlightLine(10.0f, 0.0f, 0.0f)
                    dataSet.setColor(-16776961)
                    dataSet.setCircleColor(-16776961)
                    dataSet.setLineWidth(2.0f)
                    dataSet.setCircleRadius(1.3f)
                    dataSet.setDrawCircleHole(false)
                    dataSet.setValueTextSize(10.0f)
                    dataSet.setDrawFilled(true)
                    dataSet.formLineWidth = 2.0f
                    dataSet.formLineDashEffect = DashPathEffect(floatArrayOf(10.0f, 5.0f), 0.0f)
                    dataSet.formSize = 5.0f
                    dataSet.fillAlpha = 0
                    dataSet.setDrawValues(false)
                    dataSet.mode = com.github.mikephil.charting.data.LineDataSet.Mode.HORIZONTAL_BEZIER

                    // The new data set is added to the fragment's entries collection and the chart
                    // is then told to refresh.
                    fragment.entries.add(dataSet)
                    (fragment.binding.lineChart as LineChart).notifyDataSetChanged()
                    (fragment.binding.lineChart as LineChart).invalidate()
                }

                // After charting, the readings are re-sorted by Thermostat's natural order for the
                // list, which can differ from the chart order.
                Collections.sort(ts)

                // items was cleared at the start of this branch, so the list shows exactly this
                // response.
                fragment.items.addAll(ts)
                fragment.adapter.notifyDataSetChanged()

                (fragment.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
            }

            // Task 8 replaces the adapter contents of UtilsChildActivity and toggles its content
            // and empty cards. The `!!` on items throws if the adapter has no list.
            8 -> {
                val classObjects = result as ArrayList<Any>
                val activity = target as UtilsChildActivity
                activity.adapter.items!!.clear()
                activity.adapter.notifyDataSetChanged()
                activity.adapter.items!!.clear()
                activity.adapter.items!!.addAll(classObjects)
                activity.adapter.notifyDataSetChanged()

                (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                // An empty response hides contentCard and shows emptyCard. Any item reverses both.
                activity.binding.contentCard.visibility = if (classObjects.isEmpty()) View.GONE else View.VISIBLE
                activity.binding.emptyCard.visibility = if (classObjects.isEmpty()) View.VISIBLE else View.GONE
            }

            // Task 9 loads one PsycolFile into the edit form of FilesPsEditActivity: attachments,
            // title, expiry date, family visibility, rich text fields and category.
            9 -> {
                val file = result as PsycolFile
                val activity = target as FilesPsEditActivity
                activity.attachmentsAdapter.clearItems()
                // The attachment list is hidden when the file has no attachments, and shown when
                // it has any.
                activity.attachmentsAdapter.addItems(file.li)

                if (file.li.isEmpty()) {
                    activity.binding.attachmentsList.visibility = View.GONE
                } else {
                    activity.binding.attachmentsList.visibility = View.VISIBLE
                }

                (activity.binding.titleInput as EditText).setText(file.tit)
                // expirationDate is set even when parsing fails, so the activity holds null and
                // the date label is blank.
                val date = AppHelper.parseFlexibleDate(file.fecExp)
                activity.expirationDate = date
                if (date != null) {
                    // The date goes through the activity's own dateFormat, with the first letter
                    // upper-cased.
                    activity.binding.dateText.text = AppHelper.capitalizeFirst(activity.dateFormat.format(date.time))
                } else {
                    activity.binding.dateText.text = ""
                }
                (activity.binding.visibleToFamilySwitch as SwitchCompat).isChecked = file.isVisFam
                (activity.binding.descriptionInput as EditText).setText(Html.fromHtml(file.des, Html.FROM_HTML_MODE_COMPACT))
                (activity.binding.commentInput as EditText).setText(Html.fromHtml(file.com, Html.FROM_HTML_MODE_COMPACT))
                (activity.binding.recommendationsInput as EditText).setText(Html.fromHtml(file.rec, Html.FROM_HTML_MODE_COMPACT))
                (activity.binding.otherDataInput as EditText).setText(Html.fromHtml(file.otDat, Html.FROM_HTML_MODE_COMPACT))

                // The category search skips entries where either side's cat is null and matches
                // ignoring case. If nothing matches, pos stays 0 and the first category is
                // selected. For example, with categories A, B, C and a file category of "b", pos
                // becomes 1.
                for (i in activity.categories.indices) {
                    if ((activity.categories[i] as CategoryItem).cat != null && file.cat != null) {
                        if ((activity.categories[i] as CategoryItem).cat.equals(file.cat, ignoreCase = true)) {
                            pos = i
                            break
                        }
                    }
                }

                (activity.binding.categorySpinner as AppCompatSpinner).setSelection(pos, true)
                // The progress dialog closes only after every field is filled.
                activity.progressDialog.dismiss()
            }

            // Task 11 shows only the visible PsychFile entries on PsychologyListFragment, sorted
            // by ListSorter, and swaps between the list and an empty layout.
            11 -> {
                val fragment = target as PsychologyListFragment
                val responseCourses = result as List<PsychFile>

                (fragment.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                // The progress dialog is dismissed only when showing. The refresh spinner is
                // turned off unconditionally.
                if (fragment.mProgressBar.isShowing) {
                    fragment.mProgressBar.dismiss()
                }

                fragment.dataInfo.clear()

                for (course in responseCourses) {
                    // Entries with visible false never reach dataInfo, so they also don't count
                    // toward the empty check below.
                    if (course.visible) {
                        fragment.dataInfo.add(course)
                    }
                }

                ListSorter.sort(fragment.dataInfo)
                fragment.adapter.notifyDataSetChanged()

                // The empty layout appears only when no visible entry remains, even if the
                // response itself had items.
                if (fragment.dataInfo.isEmpty()) {
                    fragment.binding.emptyLayout.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                } else {
                    fragment.binding.emptyLayout.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            }

            // Task 12 renders one PsycolFile as an HTML page in PsDetailsActivity's WebView and
            // fills its native attachment list.
            12 -> {
                val file = result as PsycolFile

                val activity = target as PsDetailsActivity
                val date = AppHelper.parseFlexibleDate(file.fecExp)

                val builder: StringBuilder
                var tag_des = ""
                var tag_com = ""
                var tag_rec = ""
                var tag_otDat = ""

                // The date line reads as weekday, day, "de" and month in Spanish for the es-PE
                // locale. It is empty when fecExp cannot be parsed.
                val dateStr = if (date != null) {
                    DateFormatter.format("es", "PE", date, "EEEE, dd 'de' MMMM")
                } else{
                    ""
                }

                // Each of the four sections is added only when its text is non-null and non-empty.
                // Its content is inserted into the page as HTML without escaping, while the title
                // is escaped with htmlEncode.
                if (file.des != null && !file.des.isEmpty()) {
                    tag_des = "<div class =\"sub-tit\"><b>Descripción</b></div>" + file.des + "<br><br>"
                }

                if (file.com != null && !file.com.isEmpty()) {
                    tag_com = "<div class =\"sub-tit\"><b>Comentario</b></div>" + file.com + "<br><br>"
                }

                if (file.rec != null && !file.rec.isEmpty()) {
                    tag_rec = "<div class =\"sub-tit\"><b>Recomendaciones</b></div>" + file.rec + "<br><br>"
                }

                if (file.otDat != null && !file.otDat.isEmpty()) {
                    tag_otDat = "<div class =\"sub-tit\"><b>Otros datos</b></div>" + file.otDat + "<br><br>"
                }

                // nameFile only opens an "Adjuntos" heading. The attachment entries themselves
                // appear in the native attachmentsList below the WebView, not in the HTML.
                if (file.li != null && !file.li.isEmpty()) {
                    nameFile = "<div class =\"sub-tit\"><b>Adjuntos</b>";
                }


                if (file.li == null || file.li.isEmpty()) {
                    activity.binding.attachmentsList.visibility = View.GONE
                } else {
                    activity.binding.attachmentsList.visibility = View.VISIBLE
                }

                // The page body is a title block, a date block, the present sections in fixed
                // order (description, comment, recommendations, other data) and then the
                // attachments heading.
                builder = StringBuilder("<div style=\"word-wrap: break-word; font-size:14px\"><div  class =\"tit\"><b>")
                builder.append(file.tit?.let { TextUtils.htmlEncode(it) })
                builder.append("</b></div><div class =\"sub-date\"><i>")
                builder.append(dateStr)
                builder.append("</i></div><br>")
                UrlBuilder.appendAll(builder, tag_des, tag_com, tag_rec, tag_otDat)
                // StringBuilders.appendAndGet receives the builder, the heading and a closing div,
                // and its result is the body placed inside the page.
                val body = StringBuilders.appendAndGet(builder, nameFile, "</div>")

                // The page colours all text with the theme's mainTextPrimary attribute as hex. It
                // also caps image and table widths at 100% so wide content fits the WebView.
                val html = "<html><head><style>*{color:" + AppHelper.attrColorHex(activity, pe.telbevio.R.attr.mainTextPrimary) +
                        "}img{display: inline;height: auto !important;max-width: 100% !important;}table{height: auto !important;max-width: 100% !important;display: inline-block; overflow: auto;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; padding-left: 8px;  padding-right: 8px padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}.sub-tit {word-wrap: break-word; font-size:14px; }.tit {word-wrap: break-word; font-size:18px; }.sub-date {word-wrap: break-word; font-size:14px;}</style></head><body> <div class=\"video-container\">" +
                        body + "</div></body></html>"

                (activity.binding.webView as WebViewDef).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                // The attachment adapter is refilled after the page loads, and the content layout
                // is revealed only once both are set.
                activity.attachmentsAdapter.clearItems()
                activity.attachmentsAdapter.addItems(file.li)
                activity.progressDialog.dismiss()
                activity.binding.contentLayout.visibility = View.VISIBLE
            }

            // Task 13 stores the debt settings on DebitListFragment, queues the next request for
            // the same fragment, and attaches swipe handling built from those settings and the
            // sorted debts.
            13 -> {
                val responseData = result as ArrayList<Config>
                val fragment = target as DebitListFragment
                // A debts screen left before its settings came drops them, as its children's answer does.
                if (!fragment.isAdded) return

                // A fresh ConfigResponse replaces any earlier one. The SwipeCallback below
                // receives this new object.
                fragment.configResponse = ConfigResponse().apply {
                    setResults(responseData)
                }

                // The loading shimmer is shown only when it isn't already showing, so the
                // follow-up request keeps the list in its loading state.
                if (!(fragment.binding.recyclerView as ShimmerRecyclerView).isShimmerShowing) {
                    (fragment.binding.recyclerView as ShimmerRecyclerView).showShimmer()
                }

                // The follow-up request is tied to this fragment through DelegateHolder with code
                // 23, using the fragment's user url, token, userId and yearId. It is queued on the
                // CallbackHandler bound to the host activity.
                val request = ConfigRequests.buildConfigRequest(
                    DelegateHolder(fragment, 23),
                    fragment.user.url,
                    fragment.user.token,
                    fragment.user.userId,
                    fragment.user.yearId
                )

                CallbackHandler
                    .getInstance(fragment.requireActivity())
                    .addToQueue(request)

                // The fragment's debits must be an ArrayList of Debit for this cast. DebitInfo
                // wraps them and is sorted before the swipe handler receives it.
                val callback = DebitInfo(fragment.debits as ArrayList<pe.telbevio.tools.constructors.debit.Debit>)
                callback.sort()

                SwipeCallback(
                    fragment,
                    (fragment.binding.root as RelativeLayout).context,
                    fragment.binding.recyclerView as ShimmerRecyclerView,
                    fragment.configResponse,
                    callback
                )
            }

            // Task 14 fills the ReportCardFragment year list, selects and scrolls to yearId, then
            // queues a periods request for that year.
            14 -> {
                val years = result as ArrayList<YearAcademic>

                val fragment = target as ReportCardFragment
                // A report card left before its years came drops them, as its loader does.
                if (!fragment.isAdded) return
                fragment.yearsAdapter.items.clear()
                fragment.yearsAdapter.notifyDataSetChanged()

                for (i in years) {
                    fragment.yearsAdapter.addItem(i)
                }

                // As in tasks 10 and 7, an empty list gets a placeholder year built from yearId
                // and the current four-digit year.
                if (fragment.yearsAdapter.items.size == 0) {
                    fragment.yearsAdapter.addItem(
                        YearAcademic(
                            fragment.yearId, DateFormatter.format(
                                "es", "PE",
                                Date(), "yyyy"
                            ), "", "", 0, true
                        )
                    )
                }

                fragment.yearsAdapter.setSelected(fragment.yearId)

                // pos is reset so a missing year scrolls to the top. The id match here ignores
                // case.
                pos = 0

                for (i in fragment.yearsAdapter.items.indices) {
                    if (fragment.yearId.equals((fragment.yearsAdapter.items[i] as YearAcademic).idCicLecEnc, ignoreCase = true)) {
                        pos = i
                        break
                    }
                }

                (fragment.binding.yearsList as RecyclerView).scrollToPosition(pos)

                // The periods request uses DelegateHolder with code 25 and the fragment's yearId,
                // schoolUrl, studentId and token. Its answer goes to whatever handles that code.
                val request = requests.PeriodsRequest.request(
                    DelegateHolder(fragment, 25),
                    fragment.yearId,
                    fragment.schoolUrl,
                    fragment.studentId,
                    fragment.token
                )

                CallbackHandler
                    .getInstance(fragment.requireActivity())
                    .addToQueue(request)

            }


            // Task 15 looks up a download name among the Config entries and then starts the report
            // download on the wrapped fragment.
            15 -> {
                ar = result as ArrayList<Config>

                val fragment = target as ConfigDownloadCallback
                for (c in ar) {
                    // The first entry whose mot matches ignoring case wins. If none matches,
                    // downloadName keeps its earlier value, and downloadReport runs either way.
                    if (c.mot.equals("_LIBRETA_RENDIMIENTO_ACADEMICO_NOMBRE_DESCARGA", ignoreCase = true)) {
                        fragment.fragment.downloadName = c.getVal().toString()
                        break
                    }
                }

                fragment.fragment.downloadReport()
            }

            // Task 16 sorts the response by its elements' natural order before filling
            // AlreLiaFragment. Every element must be Comparable with the others, or the sort
            // throws.
            16 -> {

                val responseData = result as ArrayList<Comparable<Any>>
                Collections.sort(responseData)

                val fragment = target as AlreLiaFragment
                // The swipe refresh is stopped only if active. The shimmer is hidden after the new
                // items are in place.
                if (fragment.refreshLayout.isRefreshing) {
                    fragment.refreshLayout.isRefreshing = false
                }

                (fragment.adapter.items as ArrayList<Any?>).clear()
                fragment.adapter.notifyDataSetChanged()
                (fragment.adapter.items as ArrayList<Any?>).addAll(responseData)
                fragment.adapter.notifyDataSetChanged()
                fragment.recyclerView.hideShimmer()
            }

            // Task 17 shows CourseDetailFragment's exams section and lists only exams that are
            // still open. A notice appears when any exam was left out.
            17 -> {
                val exams = result as MutableList<ExamStudent>
                val fragment = target as CourseDetailFragment
                val pendingExams = ArrayList<ExamStudent>()
                fragment.examsLayout.visibility = View.VISIBLE

                Collections.sort(exams)

                for (exam in exams) {
                    // Exams with isVerRes true and isEmpExa false are skipped whatever their end
                    // date.
                    if (exam.isVerRes && !exam.isEmpExa) {
                        continue
                    }

                    val endDate = AppHelper.parseFlexibleDate(exam.fecFinExa)
                    // An exam with no readable end date counts as pending rather than being
                    // dropped.
                    if (endDate == null) {
                        pendingExams.add(exam)
                        continue
                    }

                    // The end time in milliseconds is compared with UrlBuilder.now(), and an exam
                    // ending exactly now still counts as pending.
                    if (endDate.time >= UrlBuilder.now()) {
                        pendingExams.add(exam)
                    }
                }

                // For example, 5 exams with 3 pending shows the hidden-exams notice. 3 of 3 hides
                // it.
                if (exams.size > pendingExams.size) {
                    fragment.hiddenExamsNotice.visibility = View.VISIBLE
                } else {
                    fragment.hiddenExamsNotice.visibility = View.GONE
                }

                // Pending exams are appended to whatever the adapter already holds. This branch
                // does not clear it first.
                fragment.examsAdapter.items.addAll(pendingExams)
                fragment.examsAdapter.notifyDataSetChanged()
                fragment.recyclerView.hideShimmer()
            }


            // Task 18 sorts the exams and appends all of them, unfiltered, to
            // ExamCourseListActivity's adapter.
            18 -> {
                val responseExams = result as MutableList<ExamStudent>
                Log.d("listExam", "" + responseExams.size)
                Collections.sort(responseExams)

                val activity = target as ExamCourseListActivity
                activity.examsAdapter.items.addAll(responseExams)
                activity.examsAdapter.notifyDataSetChanged()
                activity.recyclerView.hideShimmer()
            }

            // Task 19 replaces BehaviorActivity's student list with the naturally sorted response.
            19 -> {
                val responseStudents = result as ArrayList<Comparable<Any>>
                Collections.sort(responseStudents)

                val activity = target as BehaviorActivity

                activity.adapter.items.clear()
                activity.adapter.notifyDataSetChanged()

                activity.adapter.items.addAll(responseStudents)
                activity.adapter.notifyDataSetChanged()
                activity.recyclerView.hideShimmer()
            }

            // Task 20 closes NewBehaviorActivity after a save: dismiss the dialog, confirm with a
            // toast, re-enable touch, return RESULT_OK with the incoming intent, finish, then play
            // the closing animation.
            20 -> {
                val response = result as Boolean

                val activity = target as NewBehaviorActivity

                activity.progressDialog.dismiss()
                Toast.makeText(activity.applicationContext, "Registrado correctamente.", Toast.LENGTH_SHORT).show()

                // FLAG_NOT_TOUCHABLE blocks all touches on the window. Clearing it restores input,
                // and onError and onComplete clear it too.
                activity.window.run {
                    clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }

                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()

                activity.overridePendingTransition(
                    R.anim.activity_close_enter,
                    R.anim.activity_close_exit
                )
            }
            // Task 21 stores the Competence on CourseNewActivity and fills two spinners from it:
            // one with course competences, one with qualification types.
            21 -> {

                val responseCompetence = result as Competence

                val activity = target as CourseNewActivity
                activity.competence = responseCompetence
                activity.progressDialog.dismiss()

                val competenceCurs = arrayListOf<Any?>()

                // Spinner labels come from comCur, in response order, so selected positions line
                // up with compCurs.
                for (c in responseCompetence.compCurs) {
                    competenceCurs.add(c.comCur)
                }

                (activity.binding.competenceSpinner as AppCompatSpinner).adapter = ArrayAdapter(
                    activity.applicationContext,
                    R.layout.support_simple_spinner_dropdown_item,
                    competenceCurs
                )

                val typeQualifies = arrayListOf<Any?>()

                // The qualification spinner shows each type's text, again in response order.
                for (c in responseCompetence.typeQualifies) {
                    typeQualifies.add(c.text)
                }

                activity.qualifySpinner.adapter = ArrayAdapter(
                    activity.applicationContext,
                    R.layout.support_simple_spinner_dropdown_item,
                    typeQualifies
                )

                activity.maxNoteText.text = responseCompetence.notMaxText

                activity.run {
                    // With no course competences, the empty message replaces the competence
                    // layout.
                    if (responseCompetence.compCurs.size == 0) {
                        emptyCompetenceText.visibility = View.VISIBLE
                        binding.competenceLayout.visibility = View.GONE
                    } else {
                        emptyCompetenceText.visibility = View.GONE
                        binding.competenceLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Task 22 replaces QualifyTaskListStudents' list with the naturally sorted response.
            22 -> {
                val responseData = result as ArrayList<Comparable<Any>>
                val activity = target as QualifyTaskListStudents

                activity.adapter.items.clear()
                activity.adapter.notifyDataSetChanged()

                Collections.sort(responseData)
                activity.adapter.items.addAll(responseData)
                activity.adapter.notifyDataSetChanged()
                activity.recyclerView.hideShimmer()
            }

            // Task 23 fills QuestionsFragment in response order. This branch does no sorting.
            23 -> {
                val responseData = result as ArrayList<Any?>
                val fragment = target as QuestionsFragment

                (fragment.adapter.items as ArrayList<Any?>).clear()
                fragment.adapter.notifyDataSetChanged()
                (fragment.adapter.items as ArrayList<Any?>).addAll(responseData)
                fragment.adapter.notifyDataSetChanged()
                fragment.recyclerView.hideShimmer()
            }

            // Task 24 only replaces AttendanceFragment's justificationRules and touches no views.
            24 -> {
                val rules = result as ArrayList<Any?>

                val fragment = target as AttendanceFragment
                fragment.justificationRules = JustificationRules(rules)
            }


            else -> {
                // For any other id, the result must be a Boolean for the cast to pass. The dialog
                // shows a toast and its listener receives onQualified(true).
                val response = result as Boolean
                val activity = target as QualifyDialogFragment
                Toast.makeText(activity.hostContext, "Respuesta calificada.", Toast.LENGTH_LONG).show()
                activity.listener.onQualified(true)
            }
        }
    }

    /**
     * Each branch undoes that task's loading state (shimmer, refresh spinner, progress dialog or
     * untouchable window) and reports the failure as a log, snackbar or toast. message can be
     * null.
     */
    override fun onError(message: String?) {
        when (taskId) {
            // For task 16, the refresh and shimmer are stopped and a fixed toast is shown instead
            // of the message.
            16 -> {
                val fragment = target as AlreLiaFragment
                if (fragment.refreshLayout.isRefreshing) {
                    fragment.refreshLayout.isRefreshing = false
                }

                fragment.recyclerView.hideShimmer()
                Log.d("getClass", message)
                Toast.makeText(fragment.requireContext(), "No se logró cargar los datos.", Toast.LENGTH_LONG).show()
            }

            23 -> {
                Log.e("getQuestions", message)
                val fragment = target as QuestionsFragment
                fragment.recyclerView.hideShimmer()
            }

            22 -> {
                Log.e("listStudents", message)
                val activity = target as QualifyTaskListStudents
                activity.recyclerView.hideShimmer()
            }

            // For task 21, the dialog is dismissed and a fixed snackbar text is used.
            21 -> {
                val fragment = target as CourseNewActivity
                fragment.progressDialog.dismiss()
                app.core3.BaseActivity.showSnackbar(
                    fragment.binding.root as RelativeLayout,
                    "Error en obtener las competencias."
                )
            }

            // For task 20, the window flag is cleared so the user can try saving again. The
            // activity stays open, unlike the success branch.
            20 -> {
                Log.e("saveBehavior", message)
                val fragment = target as NewBehaviorActivity
                fragment.progressDialog.dismiss()
                Toast.makeText(
                    fragment.applicationContext, message,
                    Toast.LENGTH_SHORT
                ).show()
                fragment.window.run {
                    clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
            }

            19 -> {
                Log.e("getStudents", message)
                val fragment = target as BehaviorActivity
                fragment.recyclerView.hideShimmer()
            }
            18 -> {
                Log.e("Exam", message)
                val fragment = target as ExamCourseListActivity
                fragment.recyclerView.hideShimmer()
            }

            17 -> {

                Log.e("Exam", message)
                val fragment = target as CourseDetailFragment
                // For task 17, the exams section is hidden on failure, reversing the success
                // branch that showed it.
                fragment.examsLayout.visibility = View.GONE
                fragment.recyclerView.hideShimmer()
            }

            5 -> {
            }


            15 -> {
                // For task 15, a null message is logged as an empty string and the wrapped
                // fragment's progress dialog is closed.
                Log.e("ConfigDownload", "" + (message ?: ""))
                (target as ConfigDownloadCallback).fragment.progressDialog.dismiss()
            }

            14 -> {

                // For task 14, only the progress dialog is closed. The year list stays as it was.
                val activity = target as ReportCardFragment
                activity.progressDialog.dismiss()
            }

            13 -> {
                val activity = target as DebitListFragment

                // For task 13, the shimmer and refresh spinner are each stopped only when active.
                if ((activity.binding.recyclerView as ShimmerRecyclerView).isShimmerShowing) {
                    (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                }

                if ((activity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing) {
                    (activity.binding.refreshLayout as SwipeRefreshLayout).setRefreshing(false)
                }

                Log.e("ConfigCas", message ?: "")
            }

            12 -> {

                val activity = target as PsDetailsActivity
                // For task 12, the content stays hidden, and the message goes to a snackbar on the
                // root view.
                activity.binding.contentLayout.visibility = View.GONE;
                activity.progressDialog.dismiss();
                app.core3.BaseActivity.showSnackbar(activity.binding.root as RelativeLayout, message)
            }

            11 -> {
                val fragment = target as PsychologyListFragment
                (fragment.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                if (fragment.mProgressBar.isShowing) {
                    fragment.mProgressBar.dismiss()
                }
                Log.d("getCoursesChild", message)
                // For task 11, the message is shown with the fragment's error snackbar on its
                // SwipeRefreshLayout root.
                fragment.showErrorSnackbar(fragment.binding.root as SwipeRefreshLayout, message)
            }

            10 -> {
                // For tasks 10 and 7, only mProgress is dismissed.
                val activity = target as PeopleListFragment
                activity.mProgress.dismiss()
            }

            9 -> {

                val activity = target as FilesPsEditActivity
                activity.progressDialog.dismiss()
                app.core3.BaseActivity.showSnackbar(activity.binding.root, message)
            }


            8 -> {
                val activity = target as UtilsChildActivity
                (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                Log.e("getPublicationsList", message)
            }

            7 -> {
                val activity = target as AcademicFilesFragment
                activity.mProgress.dismiss()
            }

            6 -> {
                // For task 6, a fixed snackbar text is used and the message only goes to the log.
                val activity = target as CodeQRActivity
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                Log.e("CodeQRActivity", message)
                app.core3.BaseActivity.showSnackbar(
                    activity.binding.root,
                    "Hubo un error en el acceso a la configuración."
                )
            }


            3 -> {
                // For task 3, a fixed connection-failure snackbar is shown. No loader is changed
                // in this branch.
                val activity = target as CVTestChildVacHistory
                app.core3.BaseActivity.showSnackbar(activity.binding.root as RelativeLayout, "No se pudo conectar con el servidor")
            }

            4 -> {
                val fragment = target as ViewVisibilityHolder
                (fragment.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                Log.e("ChildTeacher", message)
                fragment.showWhiteSnackbar(fragment.binding.root as LinearLayout, "No se pudo conectar con el servidor")
            }

            2 -> {
                val fragment = target as MessageListFragment
                fragment.progressDialog.dismiss()

                // For task 2, the snackbar is shown only while the binding is still present. The
                // dialog is dismissed either way.
                fragment.binding?.let {
                    fragment.showWhiteSnackbar(
                        it.root as RelativeLayout,
                        message
                    )
                }
            }

            1 -> {
                // For task 1, both recyclers stop their shimmer before the fixed snackbar.
                val fragment = target as TestListFragment
                (fragment.binding.testsRecycler as ShimmerRecyclerView).hideShimmer()
                (fragment.binding.cardsRecycler as ShimmerRecyclerView).hideShimmer()

                fragment.showWhiteSnackbar(
                    fragment.binding.root as CoordinatorLayout,
                    "No se pudo conectar con el servidor"
                )
            }

            0 -> {
                val fragment = target as TemperatureFragment
                (fragment.binding.recyclerView as ShimmerRecyclerView).hideShimmer()

                fragment.showWhiteSnackbar(
                    fragment.binding.root as NestedScrollView,
                    "No se pudo conectar con el servidor"
                )
            }

            24 -> {
                val fragment = target as AttendanceFragment
                // For task 24, the message goes to a long toast on the host context.
                Toast.makeText(fragment.hostContext, message, Toast.LENGTH_LONG).show()
            }

            else -> {
                val fragment = target as QualifyDialogFragment
                Toast.makeText(
                    fragment.hostContext,
                    "No se ha podido calificar.",
                    Toast.LENGTH_SHORT
                ).show();

                Log.e("qualifyTask", message)
                // The listener receives an empty string in place of a null message.
                fragment.listener.onError(message ?: "");
            }
        }
    }

    /**
     * onComplete tidies up per task, hiding shimmers, stopping refresh spinners and closing
     * dialogs. Every branch except 9 and 5 then passes the host activity or context to
     * ApiRequests.logout.
     */
    override fun onComplete() {
        when (taskId) {
            23 -> {
                val fragment = target as QuestionsFragment
                fragment.recyclerView.hideShimmer()
                // For task 23, the shimmer is hidden first, then logout receives the host activity
                // from requireActivity, which throws if the fragment is detached.
                ApiRequests.logout(fragment.requireActivity())
            }

            22 -> {
                ApiRequests.logout(target as QualifyTaskListStudents)
            }

            21 -> {
                val fragment = target as CourseNewActivity
                fragment.progressDialog.dismiss()
                ApiRequests.logout(fragment)
            }

            20 -> {
                val activity = target as NewBehaviorActivity
                activity.progressDialog.dismiss()
                // For task 20, touch is re-enabled here as well, so the window does not stay
                // blocked whichever path ran.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                ApiRequests.logout(activity)
            }

            19 -> {
                val activity = target as BehaviorActivity
                activity.recyclerView.hideShimmer()
                ApiRequests.logout(activity)
            }

            18 -> {
                val activity = target as ExamCourseListActivity
                activity.recyclerView.hideShimmer()
                ApiRequests.logout(activity)
            }

            17 -> {
                val fragment = target as CourseDetailFragment
                // For task 17, the exams section is hidden here, as in onError.
                fragment.examsLayout.visibility = View.GONE
                fragment.recyclerView.hideShimmer()
                ApiRequests.logout(fragment.requireActivity())
            }

            16 -> {
                val fragment = target as AlreLiaFragment
                fragment.recyclerView.hideShimmer()
                ApiRequests.logout(fragment.requireActivity())
            }

            15 -> {
                ApiRequests.logout((target as ConfigDownloadCallback).fragment.requireActivity())
            }

            14 -> {
                ApiRequests.logout((target as ReportCardFragment).requireActivity())
            }

            13 -> {
                val activity = target as DebitListFragment
                // For task 13, the refresh spinner and shimmer are stopped only when active,
                // before logout.
                if ((activity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing) {
                    (activity.binding.refreshLayout as SwipeRefreshLayout).setRefreshing(false)
                }
                if ((activity.binding.recyclerView as ShimmerRecyclerView).isShimmerShowing) {
                    (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                }
                ApiRequests.logout(activity.requireActivity())
            }


            12 -> {
                val activity = target as PsDetailsActivity

                // For task 12, contentLayout is hidden here, as in onError.
                activity.binding.contentLayout.visibility = View.GONE;
                activity.progressDialog.dismiss();
                ApiRequests.logout(activity)
            }

            11 -> {
                val fragment = target as PsychologyListFragment
                (fragment.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                if (fragment.mProgressBar.isShowing) {
                    fragment.mProgressBar.dismiss()
                }
                ApiRequests.logout(fragment.requireActivity())
            }

            10 -> {
                val activity = target as PeopleListFragment
                activity.mProgress.dismiss()
                ApiRequests.logout(activity.requireActivity())
            }

            9 -> {
                val activity = target as FilesPsEditActivity
                // For task 9, the progress dialog is dismissed and logout is not called.
                activity.progressDialog.dismiss()
            }
            8 -> {
                val activity = target as UtilsChildActivity
                (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                ApiRequests.logout(activity)
            }

            7 -> {
                val activity = target as AcademicFilesFragment
                activity.mProgress.dismiss()
                ApiRequests.logout(activity.requireActivity())
            }

            6 -> {
                val activity = target as CodeQRActivity
                if (activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                ApiRequests.logout(activity)
            }

            5 -> {
            }

            4 -> {
                val fragment = target as ViewVisibilityHolder
                (fragment.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                ApiRequests.logout(fragment.requireActivity())
            }

            3 -> {
                ApiRequests.logout(target as CVTestChildVacHistory)
            }

            2 -> {
                val fragment = target as MessageListFragment
                fragment.progressDialog.dismiss()
                ApiRequests.logout(fragment.requireActivity())
            }

            1 -> {
                val fragment = target as TestListFragment
                (fragment.binding.testsRecycler as ShimmerRecyclerView).hideShimmer()
                // For tasks 1, 0 and 24, the fragment's hostActivity is passed to logout rather
                // than requireActivity.
                ApiRequests.logout(fragment.hostActivity)
            }

            0 -> {
                val fragment = target as TemperatureFragment
                (fragment.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                ApiRequests.logout(fragment.hostActivity)
            }

            24 -> {
                ApiRequests.logout((target as AttendanceFragment).hostActivity)
            }

            else -> {
                // For any other id, logout receives the dialog's hostContext.
                ApiRequests.logout((target as QualifyDialogFragment).hostContext)
            }
        }
    }
}
