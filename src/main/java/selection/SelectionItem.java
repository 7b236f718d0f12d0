package selection;

/** An entry the user can pick from a selection list. */
public interface SelectionItem {
}
