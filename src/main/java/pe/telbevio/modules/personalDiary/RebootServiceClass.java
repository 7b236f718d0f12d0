/*
 * An IntentService that, when started with a "caller" extra equal to "RebootReceiver", opens the
 * private shared preferences named by the active_alarms string; any other intent does nothing.
 */
package pe.telbevio.modules.personalDiary;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import pe.telbevio.R;

@SuppressLint("ForegroundServiceType")
public final class RebootServiceClass extends IntentService {
    public RebootServiceClass() {
        // The name given to super names the service's worker thread.
        super("RebootServiceClass");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        String received;
        if (intent!=null){
            BaseBundle value= intent.getExtras();
            if(value!=null) {
                received = value.getString("caller");
                if(received != null && received.equals("RebootReceiver") )
                {
                    getSharedPreferences(getString(R.string.active_alarms), Context.MODE_PRIVATE);
                }
            }
        }

    }
}
