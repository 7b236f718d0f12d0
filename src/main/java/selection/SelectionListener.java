package selection;

/** Told which entry of a selection list the user picked (null: none). */
public interface SelectionListener {
    void onSelected(SelectionItem item);
}
