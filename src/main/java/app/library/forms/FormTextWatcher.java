/*
 * Copies the text of a loan row's edit field into its LoanItem after each change and reports the
 * item to the adapter with "_UPDATE". The action code picks the field: free text is stored as
 * typed, while the two fee fields are parsed as doubles. Only afterTextChanged does any work; the
 * before and on callbacks return without effect.
 */
package app.library.forms;

import android.text.Editable;
import android.text.TextWatcher;

import app.dispatch5.NotificationAdapter;
import app.dto.LoanItem;

public final class FormTextWatcher implements TextWatcher {
    // 0: return notes, 1: late fee, otherwise: damage fee
    public final int action;
    public final LoanItem loanItem;
    public final NotificationAdapter adapter;

    public FormTextWatcher(LoanItem loanItem, NotificationAdapter notificationAdapter, int i) {
        this.action = i;
        this.loanItem = loanItem;
        this.adapter = notificationAdapter;
    }

    private final void beforeNotesChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeDelayFeeChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforeDamageFeeChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onNotesChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onDelayFeeChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onDamageFeeChanged(int start, int before, int count, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.action;
        if (i == 0) {
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            this.loanItem.setStObservacionesDevolucion(String.valueOf(editable));
            // The adapter is told on every keystroke, not only when editing ends.
            this.adapter.updateItem(this.loanItem, "_UPDATE");
        } else if (i == 1) {
            // Any parse failure falls back to 0.0: an empty field, "abc" or "1,5" each store 0.0,
            // while "1.5" stores 1.5.
            double lateFee = 0.0d;
            try {
                lateFee = Double.parseDouble(String.valueOf(editable));
            } catch (Exception unused) {
            }
            Double valueOf = Double.valueOf(lateFee);
            this.loanItem.setDeCobroxRetrasoImporte(valueOf);
            this.adapter.updateItem(this.loanItem, "_UPDATE");
        } else {
            // Same fallback as the late fee: text that is not a plain decimal number stores 0.0.
            double damageFee = 0.0d;
            try {
                damageFee = Double.parseDouble(String.valueOf(editable));
            } catch (Exception unused2) {
            }
            Double valueOf2 = Double.valueOf(damageFee);
            this.loanItem.setDeCobroPorDanhoImporte(valueOf2);
            this.adapter.updateItem(this.loanItem, "_UPDATE");
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = this.action;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = this.action;
    }
}
