package app.schedulers;

import D9.h_2;

public abstract class ComputationSchedulers {
    /**
     * Created once, when this holder class is first initialized.
     */
    public static final h_2 scheduler = new D9.h_2();
}
