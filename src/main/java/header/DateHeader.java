package header;

/**
 * A request callback that keeps the binding of the screen header it fills (binding.HeaderBinding for the
 * daily-conduct dates); the date picker it opens reads the screen through it.
 */
public abstract class DateHeader {

    public Object binding;
}
