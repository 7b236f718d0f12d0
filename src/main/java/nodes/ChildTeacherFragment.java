package nodes;

/** A node of a data tree; getValue gives its plain value (with type markers when exported). */
public interface ChildTeacherFragment {
    Object getValue(boolean exportFormat);
}
