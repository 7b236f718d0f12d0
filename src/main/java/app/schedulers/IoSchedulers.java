package app.schedulers;

public abstract class IoSchedulers {
    /**
     * Created once, when this holder class is first initialized.
     */
    public static final D9.d_2 scheduler = new D9.d_2();
}
