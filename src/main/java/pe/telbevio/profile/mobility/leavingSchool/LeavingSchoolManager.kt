/*
 * Drives a form for how a student leaves school. The activity takes a student record handed over
 * through TaggedDispatcher and fills the header with the student's name, code and photo. It then
 * links four spinners to adapters that hold the activity's own item lists and shows the section
 * that matches the saved pickup mode. onCreate posts a request for the responsible persons list
 * and stores the callback in controller.data, so onDestroy can dispose it and clear
 * controller.extra. fillFields copies a chosen person into the form, and the save action reads the
 * same Ref holders that the spinner listeners were given.
 */
package pe.telbevio.profile.mobility.leavingSchool

import app.adapter3.ItemListAdapter
import app.adapters.FragmentState
import app.ui3.LeavingSchoolBinding
import cache.CacheStrategyHolder
import app.chat.listeners.ActionClickListener
import app.util.ActionHandler
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import measurement.FrameAnalyzer
import reactive.disposable.DisposableContainer
import app.dashboard.listeners.ForwardingCallback
import app.helper.AppHelper
import listeners.CheckedChangeListener
import listeners.ClickListener
import app.dispatch5.SpinnerSelectionListener
import app.network.callbacks.ResponseMapper
import observers.BaseObserver
import app.api.dto.PersonRecord
import app.api.dto.StudentRecord
import resources.ColorResolver
import schedulers.SchedulerProvider
import schedulers.SchedulerPool
import app.dispatch.SpinnerSelectListener
import app.dispatch6.TaggedDispatcher
import app.ui2.ToggleListener
import urls.UrlBuilder
import emojipicker.SearchTextWatcher
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import pe.telbevio.modules.http.header.MobilityListHeader2
import pe.telbevio.modules.http.request.extra.DocumentIdType

/**
 * The listeners and callbacks built with this as their target read the public properties below, so
 * renaming a property breaks them.
 */
class LeavingSchoolManager : BaseActivity() {

    //region Variables
    var courseHolder: PersonRecord? = null
    /**
     * Each adapter is created in onCreate, so reading one before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listTypeDocAdapter: ItemListAdapter
    lateinit var listMobilityAdapter: ItemListAdapter
    lateinit var listMedTransAdapter: ItemListAdapter
    lateinit var listPatMatAdapter: ItemListAdapter
    lateinit var binding: LeavingSchoolBinding
    lateinit var controller: ActionHandler
    /**
     * Shown just before the persons request and dismissed in onDestroy only if it is still
     * showing.
     */
    lateinit var progress: ProgressDialog
    var student: StudentRecord? = null

    /** The responsible person picked (the registration reads it as person). */
    val person: PersonRecord?
        get() = courseHolder

    /** The student's pick-up record (the registration reads it as pickup). */
    val pickup: StudentRecord?
        get() = student
    var flag = false

    /** Whether the relative picked is "Otro" (someone outside the family's list). */
    var isOtherRelation = false

    /**
     * Set in onCreate, but the request further down builds and uses its own local prefs from
     * binding.root.context.
     */
    var prefs: UserPreferences? = null

    //region Global variables
    val patMatItems = ArrayList<Any>()
    /**
     * listMobilityAdapter receives this same list object, so the items held here are the ones the
     * mobility spinner shows.
     */
    val mobilityItems = ArrayList<Any>()

    /** The mobility list under the name the mobility callback (TaggedCallback kind 4) reads. */
    val mobilities: ArrayList<Any> get() = mobilityItems

    /** The pick-up record, whose saved vehicle (IdMob) is selected again when the list is loaded. */
    val currentMobility: StudentRecord? get() = student
    val medTransItems = ArrayList<Any>()
    /**
     * fillFields scans this list in order, looking for the document type of the chosen person.
     */
    val typeDocItems = ArrayList<DocumentIdType>()
    //endregion
    //endregion

    //region Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeavingSchoolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // controller.data later holds the persons request callback, and onDestroy expects
        // controller.extra to be a DisposableContainer.
        controller = ActionHandler(10)

        // The as? cast leaves student null when nothing is stored under "_child" or the value is
        // not a StudentRecord. In that case the name is empty, the mode is null and the screen
        // opens as a new record.
        student = TaggedDispatcher.take("_child") as? StudentRecord

        progress = AppHelper.createProgressDialog(this)

        // The cast only compiles with a warning; it works at runtime because generic types are
        // erased.
        listTypeDocAdapter = ItemListAdapter(15, typeDocItems as ArrayList<Any>)
        listMobilityAdapter = ItemListAdapter(15, mobilityItems)
        listPatMatAdapter = ItemListAdapter(15, patMatItems)
        listMedTransAdapter = ItemListAdapter(15, medTransItems)

        prefs = UserPreferences(applicationContext)

        // Student name, code and photo
        binding.studentNameText.text = AppHelper.toTitleCase(student?.alu ?: "")
        binding.studentCodeText.text = student?.codAlu

        // With no student, the code is an empty string and the sex falls back to "_MASCULINO".
        val fileName = AppHelper.buildImageUrl(
            applicationContext,
            student?.codAlu ?: "",
            student?.sex ?: "_MASCULINO",
            "I"
        )

        // The same drawable is used both while the image loads and when loading fails.
        Glide.with(applicationContext).load(fileName)
            .diskCacheStrategy(CacheStrategyHolder.imageStrategy).centerCrop().dontAnimate()
            .placeholder(2131231259)
            .error(2131231259)
            .into(binding.studentPhoto)

        // This holder is also passed to ActionClickListener, so the mobility listener and the save
        // action share one slot.
        val mobilitySpinnerRef = Ref.ObjectRef<Any>()

        // The three SpinnerSelectionListeners get positions 0, 1 and 2 (DEFAULT_POSITION, +1, +2),
        // which tell the mobility, transport and document type spinners apart.
        val mobilityClickListener = SpinnerSelectionListener(
            mobilitySpinnerRef,
            this,
            DEFAULT_POSITION
        )

        binding.mobilitySpinner.adapter = listMobilityAdapter
        binding.mobilitySpinner.onItemSelectedListener = mobilityClickListener

        binding.patMatSpinner.adapter = listPatMatAdapter
        binding.patMatSpinner.onItemSelectedListener = SpinnerSelectListener(this, 16)

        val medTransSpinnerRef = Ref.ObjectRef<Any>()

        val medTransportClickListener = SpinnerSelectionListener(
            medTransSpinnerRef,
            this,
            DEFAULT_POSITION + 1
        )

        binding.medTransSpinner.adapter = listMedTransAdapter
        binding.medTransSpinner.onItemSelectedListener = medTransportClickListener
        // Toggling the switch reports to the same listener as the transport spinner, so both share
        // medTransSpinnerRef.
        binding.reasonSwitch.setOnCheckedChangeListener(medTransportClickListener)

        val typeDocSpinnerRef = Ref.ObjectRef<Any>()

        val typeDocClickListener = SpinnerSelectionListener(
            typeDocSpinnerRef,
            this,
            DEFAULT_POSITION + 2
        )

        binding.typeDocSpinner.adapter = listTypeDocAdapter
        binding.typeDocSpinner.onItemSelectedListener = typeDocClickListener

        // Select the saved pickup mode and show its section; no mode means a new record
        var isNewRecord = false
        // The when has no else branch. A mode such as "_OTRO" changes no layout and leaves
        // isNewRecord false, so the button reads "Actualizar".
        when (student?.mod) {
            "_PADRE_FAMILIA" -> {
                binding.parentRadio.isChecked = true

                binding.aloneLayout.visibility = View.GONE
                binding.parentLayout.visibility = View.VISIBLE
                binding.mobilityLayout.visibility = View.GONE
                binding.personDataLayout.visibility = View.GONE
            }
            "_MOVILIDAD" -> {
                binding.mobilityRadio.isChecked = true

                binding.aloneLayout.visibility = View.GONE
                binding.parentLayout.visibility = View.GONE
                binding.mobilityLayout.visibility = View.VISIBLE
                binding.extraDataLayout.visibility = View.GONE
                binding.personDataLayout.visibility = View.GONE
            }
            "_SOLO" -> {
                binding.aloneRadio.isChecked = true

                binding.aloneLayout.visibility = View.VISIBLE
                binding.parentLayout.visibility = View.GONE
                binding.mobilityLayout.visibility = View.GONE
                binding.extraDataLayout.visibility = View.GONE
            }
            // Both a missing mode and an empty mode count as a new record.
            null, "" -> isNewRecord = true
        }

        // "Guardar" for a new record, "Actualizar" otherwise
        if (isNewRecord) {
            binding.saveText.text = "Guardar"
        } else {
            binding.saveText.text = "Actualizar"
        }

        // The card colour follows the same new-or-saved split as the label above.
        if (isNewRecord) {
            binding.saveCard.setCardBackgroundColor(
                ColorResolver.getColor(
                    applicationContext,
                    2131100543
                )
            )
        } else {
            binding.saveCard.setCardBackgroundColor(
                ColorResolver.getColor(
                    applicationContext,
                    2131100538
                )
            )
        }

        binding.parentRadio.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        binding.mobilityRadio.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // Unlike the other two radios, this one uses ToggleListener and is given the transport
        // holder.
        binding.aloneRadio.setOnCheckedChangeListener(ToggleListener(1, this, medTransSpinnerRef))

        binding.saveCard.setOnClickListener(
            ActionClickListener(
                this,
                mobilitySpinnerRef,
                typeDocSpinnerRef,
                medTransSpinnerRef,
                2
            )
        )

        binding.documentNumberInput.addTextChangedListener(SearchTextWatcher(1, this, typeDocSpinnerRef))

        // The check avoids calling show on a dialog that is already visible.
        if (!progress.isShowing)
            progress.show()

        // Load the responsible persons list
        val requestData = FrameAnalyzer(target = this, kind = 3)

        val context = binding.root.context

        val prefs = UserPreferences(context)

        val endPoint = "/RecojoAlumno/Persona_Responsable_Combo"

        val url = UrlBuilder.buildUrl(
            prefs,
            StringBuilder(),
            endPoint
        )

        val retrofit = ApiClient.getConfigService(context)
        // The header passes getPeopleId() twice. The response goes through ResponseMapper(22), the
        // work runs on the background scheduler and results are delivered on the observe
        // scheduler.
        val observable = retrofit.postStudent(
            url,
            MobilityListHeader2(
                prefs.getPeopleId(), prefs.getToken(),
                prefs.getSchoolYear(), prefs.getPeopleId(),
                prefs.getTipPer()
            )
        ).concatMap(ResponseMapper(22))
            .subscribeOn(SchedulerPool.backgroundScheduler)
            .observeOn(SchedulerProvider.observeScheduler())

        // The callback forwards the result to a FrameAnalyzer of kind 3 that targets this
        // activity.
        val callback = ForwardingCallback(requestData, 6)
        observable.subscribe(callback)

        // Kept so onDestroy can dispose the request if it is still running when the activity
        // closes.
        controller.data = callback

        binding.primaryCard.setOnClickListener(ClickListener(this, 0))

        binding.secondaryCard.setOnClickListener(ClickListener(this, 1))

        // Back presses go to FragmentState, and onSupportNavigateUp sends the toolbar Up action
        // through the same path.
        onBackPressedDispatcher.addCallback(this, FragmentState(this, 19))
    }

    override fun onDestroy() {
        // controller.data holds the ForwardingCallback. When it is null, the check below skips
        // disposal.
        var observer = controller.data as BaseObserver?

        if (observer != null && !observer.isDisposed()) {
            observer = controller.data as BaseObserver
            observer.dispose()
        }
        (controller.extra as DisposableContainer).clear()
        if (progress.isShowing)
            progress.dismiss()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        // Navigation has already been dispatched as a back press, so false is returned.
        return false
    }
    //endregion

    fun fillFields(
        response: PersonRecord?
    ) {
        // Select the document type of the responsible person
        var i = 0

        // This is a linear search that stops at the first document type whose id matches. With no
        // match, the spinner keeps its current selection.
        val iterator = typeDocItems

        var count = iterator.size

        while (i < count) {
            val item = iterator[i]

            // When response is null, this compares each id against null, so the first item whose
            // idTipDocIde is null would be selected.
            if (item.idTipDocIde == response?.idTipDocPerRec) {
                binding.typeDocSpinner.setSelection(i, true)

                break
            }
            i++
        }

        // A null response passes null to each setText call.
        binding.documentNumberInput.setText(response?.numDocPerRec)
        binding.firstNameInput.setText(response?.nomPerRec)
        binding.motherLastNameInput.setText(response?.apeMatPerRec)
        binding.fatherLastNameInput.setText(response?.apePatPerRec)
        binding.phoneInput.setText(response?.telPerRec)
    }

    companion object {
        /**
         * Base value from which the three spinner listener positions 0, 1 and 2 are derived.
         */
        const val DEFAULT_POSITION = 0
    }
}
