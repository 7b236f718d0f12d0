/*
 * Reacts to a checkbox or switch in a list row by writing the new checked state into the adapter's
 * item at the stored position and reporting through the adapter's callback. Mode 0 treats the
 * items as terms and reports whether all of them are accepted. Any other mode treats the items as
 * students and reports the changed student.
 */
package app.adapter2;

import android.widget.CompoundButton;

import app.auth.CallbackDispatcher;
import app.library.MultiViewAdapter;

import java.util.ArrayList;

import pe.telbevio.modules.http.request.extra.Student2;
import pe.telbevio.modules.http.request.workshop.TermsAcceptance;

import recycler.FileUploadAdapter;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final FileUploadAdapter host;
    public final int position;
    public final int mode;

    public CheckedChangeHandler(FileUploadAdapter host, int position, int mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                MultiViewAdapter adapt = (MultiViewAdapter) (Object) host;
                ArrayList<TermsAcceptance> items = (ArrayList<TermsAcceptance>) adapt.items;
                // The item is updated before the scan, so the loop sees the new state: with three
                // terms and two accepted, checking the third reports true.
                items.get(position).setAccept(isChecked);
                // Reports whether every term is now accepted
                boolean accpetAll = true;
                for (TermsAcceptance terms : items) {
                    if (!terms.isAccept()) {
                        accpetAll = false;
                        // Stops at the first unaccepted term, since one is enough to report false.
                        break;
                    }
                }
                ((CallbackDispatcher) adapt.callback).onSuccess(accpetAll);
                break;
            }
            default:
                MultiViewAdapter adapter = (MultiViewAdapter) (Object) host;
                Student2 student = ((ArrayList<Student2>) adapter.items).get(position);
                student.setStatus(isChecked);
                ((CallbackDispatcher) adapter.callback).onSuccess(student);
        }
    }
}
