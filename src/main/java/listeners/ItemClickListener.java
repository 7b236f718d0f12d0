package listeners;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class ItemClickListener implements android.view.View.OnClickListener {

    public final int kind;
    /** The object this handler acts on. */
    public final Object target;
    /** The second value of its call site (a view, an item, a listener...). */
    public final Object extra;

    public ItemClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 1:
                // An assistance record row of CalendarAdapter's calendar mode: the dispatcher opens it.
                ((app.callback2.ActionDispatcher) target).onItemSelected(extra);
                break;
            case 2:
                // A competence row of app.adapter2.RecordAdapter (the grade entry's concept sheets): its listener gets it.
                ((app.adapter2.RecordAdapter) target).getMListener().onSuccess(extra);
                break;
            case 0: case 3: case 4: case 9: case 10: case 11: case 14: case 15: case 20: case 23: case 25: case 28: {
                // Rows of app.library.MultiViewAdapter (student, temperature record, workshop form,
                // attention, incident, teacher, symptom form, vaccine, enrollment, attachment, chat,
                // contact): the item goes to the screen's callback (the adapter's, when the target is the adapter).
                Object receiver = target instanceof app.library.MultiViewAdapter
                        ? ((app.library.MultiViewAdapter) target).callback : target;
                if (!(receiver instanceof callbacks.ResultCallback)) {
                    throw new IllegalStateException("ItemClickListener kind " + kind + " has no callback for " + extra);
                }
                // A chat row (kind 25) opens the conversation of its person or group.
                ((callbacks.ResultCallback) receiver).onSuccess(extra instanceof pe.telbevio.tools.constructors.chat.History
                        ? ((pe.telbevio.tools.constructors.chat.History) extra).getAdmFam() : extra);
                break;
            }
            default:
                break;
        }
    }
}
