/*
 * Binds a list of debits into a RecyclerView table whose first row is a fixed header and whose
 * other rows each show one debit. Adapter positions are one ahead of list indexes, so position 0
 * is the header and position n shows debits.get(n - 1), both in getDebit and when binding. Each
 * debit row shows its month name, formatted due date and amounts. It also takes its colours and
 * weight from the debit's status and gets a DebitClickListener that opens the details screen.
 */
package debit.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import callbacks.MultiCallback;
import app.helper.AppHelper;
import app.util4.AppUtils;
import pe.telbevio.tools.constructors.debit.Debit;
import recycler.BaseViewHolder;
import recycler.FileUploadAdapter;

public final class DebitAdapter extends FileUploadAdapter {

    /**
     * Debits in display order, typed raw and cast to Debit on each read; a row's list index is its
     * adapter position minus one.
     */
    public final ArrayList debits;

    /**
     * Starts empty and is passed unchanged by DebitClickListener into the DebitData it stores for
     * the details screen.
     */
    public String filter;

    /**
     * DebitClickListener casts this callback's target to DebitListFragment and takes the context,
     * the full debit list and the config from that object rather than from fragment.
     */
    public final MultiCallback fragmentRef;

    public final DebitListFragment fragment;

    public DebitAdapter(DebitListFragment debitListFragment, MultiCallback multiCallback) {
        this.filter = "";
        this.fragment = debitListFragment;
        this.fragmentRef = multiCallback;
        this.debits = new ArrayList();
    }

    /**
     * Callers must pass a position of 1 or more, since position 0 is the header and has no debit;
     * position 1 gives debits.get(0).
     */
    public final Debit getDebit(int position) {
        return (Debit) this.debits.get(position - 1);
    }

    @Override // recycler.FileUploadAdapter
    public final int getItemCount() {
        // One extra slot for the header row, so an empty list still shows the header: 0 debits
        // give a count of 1.
        return this.debits.size() + 1;
    }

    @Override // recycler.FileUploadAdapter
    public final int getItemViewType(int position) {
        // onCreateViewHolder ignores this type, but the separate values keep header holders, with
        // their bold text and card colour, apart from debit-row holders when views are reused.
        return position == 0 ? 0 : 1;
    }

    @Override // recycler.FileUploadAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        DebitViewHolder debitViewHolder = (DebitViewHolder) baseViewHolder;
        // Index 0 is the first month, so a debit's getMes() must be 1 to 12: a value of 3 maps to
        // index 2, "Marzo".
        String[] months = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        DebitListFragment debitListFragment = this.fragment;
        // The header row gets fixed column titles, bold type, the primary text colour and the card
        // surface colour, and no click listener.
        if (position == 0) {
            debitViewHolder.concept.setText("MES");
            debitViewHolder.amount.setText("F. VENC");
            debitViewHolder.statusLabel.setText("MN");
            debitViewHolder.dueDate.setText("CANC.");
            debitViewHolder.yearLabel.setText("TOTAL");
            Typeface defaultBold = Typeface.DEFAULT_BOLD;
            debitViewHolder.concept.setTypeface(defaultBold);
            debitViewHolder.statusLabel.setTypeface(defaultBold);
            debitViewHolder.amount.setTypeface(defaultBold);
            debitViewHolder.yearLabel.setTypeface(defaultBold);
            debitViewHolder.dueDate.setTypeface(defaultBold);
            int headerColor = AppUtils.resolveColor(debitListFragment.requireActivity(), pe.telbevio.R.attr.mainTextPrimary, -16777216);
            debitViewHolder.concept.setTextColor(headerColor);
            debitViewHolder.amount.setTextColor(headerColor);
            debitViewHolder.statusLabel.setTextColor(headerColor);
            debitViewHolder.yearLabel.setTextColor(headerColor);
            debitViewHolder.dueDate.setTextColor(headerColor);
            int cardColor = AppUtils.resolveColorByName(debitViewHolder.itemView.getContext(), null, pe.telbevio.R.attr.cardSurfaceColor);
            debitViewHolder.container.setCardBackgroundColor(cardColor);
        } else {
            // This is the row's index into debits, one below the adapter position, and it is also
            // the index the click listener receives.
            int index = position - 1;
            int monthIndex = ((Debit) this.debits.get(index)).getMes() - 1;
            debitViewHolder.concept.setText(months[monthIndex]);
            // Columns are filled by view name as they stand: dueDate gets getSal, statusLabel
            // getMon, yearLabel getImp, and amount later gets the due date, matching the header
            // titles. "%,.2f" uses the default locale with grouping and two decimals, e.g. 1234.5
            // gives 1,234.50 in an English locale.
            debitViewHolder.dueDate.setText(String.format("%,.2f", ((Debit) this.debits.get(index)).getSal()));
            debitViewHolder.statusLabel.setText(String.valueOf(((Debit) this.debits.get(index)).getMon()));
            debitViewHolder.yearLabel.setText(String.format("%,.2f", ((Debit) this.debits.get(index)).getImp()));
            // The listener captures the list index and month index at bind time, so a tap acts on
            // the debit that held that index when the row was last bound.
            debitViewHolder.container.setOnClickListener(new DebitClickListener(this, index, months, monthIndex));
            // This is the base colour for every debit row, set before the due-date check so rows
            // with no readable date still get it.
            int rowColor = AppUtils.resolveColor(debitListFragment.requireActivity(), pe.telbevio.R.attr.debitTextColor, -16777216);
            debitViewHolder.concept.setTextColor(rowColor);
            debitViewHolder.amount.setTextColor(rowColor);
            debitViewHolder.statusLabel.setTextColor(rowColor);
            debitViewHolder.yearLabel.setTextColor(rowColor);
            debitViewHolder.dueDate.setTextColor(rowColor);
            // Each bind gives the card new match-width, wrap-height params with zero margins,
            // replacing whatever it had.
            ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            debitViewHolder.container.setLayoutParams(layoutParams);
            String fecVen = ((Debit) this.debits.get(index)).getFecVen();
            // Regular type first, so a recycled row keeps no bold from an overdue debit. With no
            // due date, or one that cannot be read, the due-date text is cleared and only the base
            // row colour applies.
            Typeface regular = Typeface.DEFAULT;
            debitViewHolder.concept.setTypeface(regular);
            debitViewHolder.statusLabel.setTypeface(regular);
            debitViewHolder.amount.setTypeface(regular);
            debitViewHolder.yearLabel.setTypeface(regular);
            debitViewHolder.dueDate.setTypeface(regular);
            if (fecVen != null) {
                try {
                    Date date = AppHelper.parseFlexibleDate(fecVen);
                    debitViewHolder.amount.setText(new SimpleDateFormat("dd/MM/yyyy", new Locale("es")).format(Long.valueOf(date.getTime())));
                    new Date();
                    // Status is compared in lower case. "vencido" makes the row bold in the
                    // overdue colour, "pendiente" keeps regular type in the row colour, and any
                    // other status keeps regular type in a third colour.
                    if (((Debit) this.debits.get(index)).getEst().toLowerCase().equals("vencido")) {
                        Typeface defaultBold2 = Typeface.DEFAULT_BOLD;
                        debitViewHolder.concept.setTypeface(defaultBold2);
                        debitViewHolder.statusLabel.setTypeface(defaultBold2);
                        debitViewHolder.amount.setTypeface(defaultBold2);
                        debitViewHolder.yearLabel.setTypeface(defaultBold2);
                        debitViewHolder.dueDate.setTypeface(defaultBold2);
                        int overdueColor = AppUtils.resolveColor(debitListFragment.requireActivity(), pe.telbevio.R.attr.debitIconColor, -16777216);
                        debitViewHolder.concept.setTextColor(overdueColor);
                        debitViewHolder.statusLabel.setTextColor(overdueColor);
                        debitViewHolder.amount.setTextColor(overdueColor);
                        debitViewHolder.yearLabel.setTextColor(overdueColor);
                        debitViewHolder.dueDate.setTextColor(overdueColor);
                    } else {
                        if (((Debit) this.debits.get(index)).getEst().toLowerCase().equals("pendiente")) {
                            debitViewHolder.concept.setTextColor(rowColor);
                            debitViewHolder.statusLabel.setTextColor(rowColor);
                            debitViewHolder.amount.setTextColor(rowColor);
                            debitViewHolder.yearLabel.setTextColor(rowColor);
                            debitViewHolder.dueDate.setTextColor(rowColor);
                        } else {
                            int otherStatusColor = AppUtils.resolveColor(debitListFragment.requireActivity(), pe.telbevio.R.attr.debitTitleColor, -16777216);
                            debitViewHolder.concept.setTextColor(otherStatusColor);
                            debitViewHolder.statusLabel.setTextColor(otherStatusColor);
                            debitViewHolder.amount.setTextColor(otherStatusColor);
                            debitViewHolder.yearLabel.setTextColor(otherStatusColor);
                            debitViewHolder.dueDate.setTextColor(otherStatusColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    debitViewHolder.amount.setText("");
                }
            } else {
                debitViewHolder.amount.setText("");
            }
        }
    }

    @Override // recycler.FileUploadAdapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types use the same layout; its views are looked up once here and cached in the
        // holder fields that onBindViewHolder writes.
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(2131558638, viewGroup, false);
        DebitViewHolder debitViewHolder = new DebitViewHolder(view);
        debitViewHolder.concept = (TextView) view.findViewById(2131362320);
        debitViewHolder.amount = (TextView) view.findViewById(2131362420);
        debitViewHolder.statusLabel = (TextView) view.findViewById(2131363157);
        debitViewHolder.dueDate = (TextView) view.findViewById(2131362153);
        debitViewHolder.yearLabel = (TextView) view.findViewById(2131364153);
        debitViewHolder.container = (CardView) view.findViewById(2131361981);
        return debitViewHolder;
    }
}
