/*
 * Shows a list of attendance types or motives for one TypeMotive and lets the user pick one.
 * onCreate takes the TypeMotive that was stored under "_type_motive" and reads the "type" extra,
 * which defaults to "_TYPE". It queues the request that matches that type. The adapter gets the
 * same types and typeMotives list objects the activity holds. Selections go to a MessageHandler
 * that knows the type.
 */
package pe.telbevio.modules.assistance.registerAssistance.manual

import app.ui.compat.HostActivity
import app.adapters.FragmentState
import app.adapters.MultiViewAdapter
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dispatch3.MessageHandler
import handlers.MotiveCallbackHandler
import layouts.CalendarBinding
import app.network.callbacks.ApiRequests
import app.base.TypeMotive
import app.dispatch6.TaggedDispatcher
import views.ViewFinder
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class TypeActivity : HostActivity() {
    lateinit var types: ArrayList<Any>
    lateinit var typeMotives: ArrayList<Any>
    lateinit var adapter: MultiViewAdapter
    lateinit var binding: CalendarBinding
    lateinit var session: UserPreferences
    lateinit var typeMotive: TypeMotive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558561, null, false)
        // A view the layout must contain is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val recyclerView = ViewFinder.findChildView(view, 2131362953) as RecyclerView? ?: missingView(2131362953)
        val nameText = ViewFinder.findChildView(view, 2131363250) as TextView? ?: missingView(2131363250)
        val root = view as RelativeLayout
        binding = CalendarBinding(root, recyclerView, nameText, 18)
        setContentView(root)
        typeMotives = ArrayList()
        types = ArrayList()
        session = UserPreferences((binding.root as RelativeLayout).context)

        // A null or non-TypeMotive value here makes the cast throw before any request is made.
        typeMotive = TaggedDispatcher.take("_type_motive") as TypeMotive
        val type = intent.getStringExtra("type") ?: "_TYPE"
        // Only "_MOTIVE" and "_TYPE" queue a request; any other value still builds an empty
        // adapter.
        if (type == "_MOTIVE") {
            val callback = MotiveCallbackHandler(this, 6)
            val request = ApiRequests.requestAttendanceMotives(
                callback,
                session.getSchoolUrl(),
                session.getPeopleId(),
                session.getToken()
            )
            val handler = CallbackHandler.getInstance((binding.root as RelativeLayout).context)
            handler.addToRequestQueue(request)
        } else if (type == "_TYPE") {
            // Types use CallbackHandler, while motives use MotiveCallbackHandler.
            val callback = CallbackHandler(this, 6)
            val request = ApiRequests.requestAttendanceTypes(
                callback,
                session.getSchoolUrl(),
                session.getPeopleId(),
                session.getToken()
            )
            val handler = CallbackHandler.getInstance((binding.root as RelativeLayout).context)
            handler.addToRequestQueue(request)
        }

        // The handler gets the type string, so one handler serves both modes.
        val selectionHandler = MessageHandler(3, this, type)
        val typeAdapter = MultiViewAdapter()
        // These are the activity's own list objects, not copies.
        typeAdapter.types = types
        typeAdapter.typeMotives = typeMotives
        typeAdapter.type = type
        typeAdapter.typeMotive = typeMotive
        typeAdapter.onSelected = selectionHandler
        adapter = typeAdapter
        (binding.nameText as TextView).text = typeMotive.alu
        (binding.recyclerView as RecyclerView).adapter = adapter
        (binding.recyclerView as RecyclerView).layoutManager =
            LinearLayoutManager((binding.root as RelativeLayout).context)

        // FragmentState with flag 2 handles back presses here.
        onBackPressedDispatcher.addCallback(this, FragmentState(this, 2))
    }
}
