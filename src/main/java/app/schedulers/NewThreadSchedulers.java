package app.schedulers;

import D9.q_2;

public abstract class NewThreadSchedulers {
    /**
     * Created once, when this holder class is first initialized.
     */
    public static final q_2 scheduler = new q_2();
}
