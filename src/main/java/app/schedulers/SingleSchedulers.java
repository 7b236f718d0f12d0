package app.schedulers;

import D9.i_2;

public abstract class SingleSchedulers {
    /**
     * Created once, when this holder class is first initialized.
     */
    public static final i_2 scheduler = new D9.i_2();
}
