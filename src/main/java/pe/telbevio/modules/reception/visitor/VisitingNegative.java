/*
 * Shows one fixed layout and adds nothing else to BaseActivity.
 */
package pe.telbevio.modules.reception.visitor;

import android.os.Bundle;

import app.core3.BaseActivity;

import pe.telbevio.R;

public final class VisitingNegative extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reception_visitor_failure_message);


    }

}
