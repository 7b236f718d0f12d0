/*
 * Declares four distinct int codes, 0 through 3, as public constants; this class itself never
 * reads them.
 */
package pe.telbevio.tools.constructors.assistanceAndBehavior;

public class AdapterAsistence {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ASSISTANCE = 1;
    public static final int TYPE_BEHAVIOR = 2;
    public static final int TYPE_ASSISTANCE_COURSE = 3;

}
