/*
 * Opens the details screen for a tapped debit row. It first collects every debit in the fragment's
 * full list that shares the tapped debit's document number. It then asks a sorted DebitInfo
 * whether the debit can be paid. All of that, together with the month name and filter, is stored
 * under the "_data_list" tag before DebitDetailsActivity is started with an intent that carries no
 * extras.
 */
package debit.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import callbacks.MultiCallback;
import app.dispatch6.TaggedDispatcher;
import debit.DebitData;
import debit.DebitInfo;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import pe.telbevio.profile.family.debit.DebitDetailsActivity;
import pe.telbevio.tools.constructors.debit.Debit;

public final class DebitClickListener implements View.OnClickListener {

    public final DebitAdapter adapter;

    /**
     * This is an index into the adapter's debits list, already one below the adapter position.
     */
    public final int position;

    public final String[] months;

    public final int monthIndex;

    public DebitClickListener(DebitAdapter debitAdapter, int position, String[] months, int monthIndex) {
        this.adapter = debitAdapter;
        this.position = position;
        this.months = months;
        this.monthIndex = monthIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Debit debit = (Debit) this.adapter.debits.get(this.position);
        String filter = this.adapter.filter;
        String monthName = this.months[this.monthIndex];
        MultiCallback multiCallback = this.adapter.fragmentRef;
        DebitListFragment debitListFragment = (DebitListFragment) multiCallback.target;
        Context context = debitListFragment.getContext();
        Intent intent = new Intent(context, (Class<?>) DebitDetailsActivity.class);
        String nroDoc = debit.getNroDoc();
        ArrayList<Debit> sameDocDebits = new ArrayList<>();
        Iterator<Debit> it = debitListFragment.allDebits.iterator();
        while (it.hasNext()) {
            Debit next = it.next();
            // The document number is matched ignoring case, so the tapped debit itself is included
            // whenever it is also in allDebits.
            if (next.getNroDoc().equalsIgnoreCase(nroDoc)) {
                sameDocDebits.add(next);
            }
        }
        ArrayList<Debit> allDebits = debitListFragment.allDebits;
        DebitInfo paymentSorter = new DebitInfo(allDebits);
        paymentSorter.sort();
        ConfigResponse configResponse = debitListFragment.requestConfig;
        // Without a loaded config the tap does nothing: no data is stored and the activity is not
        // started.
        if (configResponse != null) {
            boolean isPay = paymentSorter.isPay(configResponse.isPayConcurrences(), debit);
            String debitMessage = DebitListFragment.buildDebitMessage(debitListFragment, debit);
            String defaultText = debitListFragment.defaultText;
            // The data is stored before startActivity; the slide transition is then applied to the
            // current activity.
            TaggedDispatcher.store(new DebitData(sameDocDebits, debit, debitMessage, filter, monthName, defaultText, debitListFragment.requestConfig, isPay), "_data_list");
            debitListFragment.startActivity(intent);
            debitListFragment.requireActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
        }
    }
}
