/*
 * Shows either academic years as selectable cards or exam entries as cards, depending on the mode
 * fixed at construction by viewType. In mode 0 every list row is a year. In any other mode the
 * rows are exams, and an empty list shows one placeholder row. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder each switch on that same field, so they must stay in
 * agreement. Card clicks go to a ClickDispatcher built with a numeric code, this adapter and the
 * bound item.
 */
package app.adapter4;

import callbacks.ResultCallback;

import adapters3.ClickDispatcher;

import adapters.EmptyHolder;

import app.helper.AppHelper;

import app.util4.AppUtils;

import app.camera.StringBuilderFactory;

import app.content.PermissionChecker;

import app.exams.ExamViewHolder;

import recycler.BaseViewHolder;

import recycler.FileUploadAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pe.telbevio.tools.constructors.YearAcademic;
import pe.telbevio.tools.constructors.publications.exams.ExamStudent;
import pe.telbevio.R;

public final class AcademicAdapter extends FileUploadAdapter {
    /**
     * Mode fixed for the adapter's lifetime: 0 binds YearAcademic rows; any other value binds
     * ExamStudent rows or the empty placeholder.
     */
    public final int viewType;
    /**
     * Untyped list that binding casts by mode (YearAcademic in mode 0, ExamStudent otherwise), so
     * items of the other type raise ClassCastException when bound.
     */
    public final ArrayList items;
    public final ResultCallback listener;
    public final Context context;

    public AcademicAdapter(Context context, ResultCallback resultCallback, int viewType) {
        this.viewType = viewType;
        this.items = new ArrayList<>();
        this.listener = resultCallback;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 reports the real size. Other modes report at least 1 so the placeholder has a
        // row: 0 exams gives 1 row, 3 exams give 3.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                ArrayList arrayList = this.items;
                return arrayList.size() == 0 ? 1 : arrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 1:
                // The count differs from the list size only when the list is empty (count 1, size
                // 0). That yields type 0 for the placeholder and type 1 for exam rows.
                return getItemCount() != this.items.size() ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                YearViewHolder yearViewHolder = (YearViewHolder) viewHolder;
                YearAcademic cicloLectivo = (YearAcademic) this.items.get(position);
                String cicLec = cicloLectivo.getCicLec();
                TextView textView = yearViewHolder.label;
                textView.setText(cicLec);
                // A selected year gets the solid color3 background. An unselected one gets the
                // same RGB at alpha 80 of 255, so it is drawn faint.
                int color = PermissionChecker.getColor(this.context, R.color.color3);
                int argb = Color.argb(80, Color.red(color), Color.green(color), Color.blue(color));
                int textColor = AppUtils.resolveViewColor(yearViewHolder.itemView, R.attr.textColorPrimary);
                // White text is used on the solid selected card, and the theme's primary text
                // color otherwise.
                textView.setTextColor(cicloLectivo.isChecked() ? Color.WHITE : textColor);

                int m = cicloLectivo.isChecked() ? color : argb;

                CardView cardView = yearViewHolder.card;
                cardView.setCardBackgroundColor(m);
                // Code 14 tells the dispatcher this click is a year selection and carries the
                // tapped year.
                cardView.setOnClickListener(new ClickDispatcher(14, this, cicloLectivo));
                return;
            default:
                if (viewHolder instanceof ExamViewHolder) {
                    ExamViewHolder exm_ViewHolder = (ExamViewHolder) viewHolder;
                    ExamStudent examStudent = (ExamStudent) this.items.get(position);
                    String gesCon = examStudent.getGesCon();
                    exm_ViewHolder.titleView.setText(gesCon);
                    // Either date may fail to parse and come back null. Its side of the range is
                    // then left blank while the separator stays.
                    Date fecFinExa = AppHelper.parseFlexibleDate(examStudent.getFecFinExa());
                    Date fecIniExa = AppHelper.parseFlexibleDate(examStudent.getFecIniExa());
                    // Spanish (Peru) names are used for the abbreviated month, and the time is on
                    // a 12-hour clock with a marker.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd 'de' MMM  hh:mm a", new Locale("es", "PE"));
                    String fecIni = fecIniExa != null ? simpleDateFormat.format(fecIniExa) : "";
                    String fecFin = fecFinExa != null ? simpleDateFormat.format(fecFinExa) : "";
                    String str = fecIni + "   -  " + fecFin;
                    exm_ViewHolder.dateView.setText(str);
                    // The fallback -16777216 is 0xFF000000, opaque black, used when the theme
                    // lacks cardSurfaceColor.
                    int i_examColor = AppUtils.resolveColor(this.context, R.attr.cardSurfaceColor, -16777216);
                    CardView examCard = exm_ViewHolder.card;
                    // Only exams whose isEmpExa flag is set get the surface color; the others get
                    // a transparent card.
                    if (examStudent.isEmpExa()) {
                        examCard.setCardBackgroundColor(i_examColor);
                    } else {
                        examCard.setCardBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
                    }
                    // Code 17 marks an exam click and carries the tapped exam.
                    examCard.setOnClickListener(new ClickDispatcher(17, this, examStudent));
                } else if (viewHolder instanceof EmptyHolder) {
                    TextView textView2 = ((EmptyHolder) viewHolder).textView;
                    textView2.setText("No hay ex\u00e1menes pendientes o en curso.");
                    textView2.setTextSize(12);
                }
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        BaseViewHolder viewHolder;
        switch (this.viewType) {
            case 0:
                viewHolder = new YearViewHolder(LayoutInflater.from(this.context).inflate(R.layout.day_calendar_item_activity, viewGroup, false));
                return viewHolder;
            default:
                LayoutInflater from;
                Context context = this.context;
                // Type 0 builds the placeholder and type 1 an exam row; any other type stops with
                // a RuntimeException.
                if (type == 0) {
                    from = LayoutInflater.from(context);
                    View view = from.inflate(R.layout.others_no_result_item, viewGroup, false);
                    viewHolder = new EmptyHolder(view);
                } else {
                    if (type != 1) {
                        throw new RuntimeException(StringBuilderFactory.concat("El tipo ", type, " no es de tipo funcional aqui"));
                    }
                    from = LayoutInflater.from(context);
                    View view = from.inflate(R.layout.esm_item_list, viewGroup, false);
                    viewHolder = new ExamViewHolder(view);
                }
                return viewHolder;
        }
    }

    public void add(YearAcademic yearAcademic) {
        this.items.add(yearAcademic);
        // Only the newly appended last position is announced, so existing rows are not rebound.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Checks every year whose id matches ignoring case and unchecks the rest; a null id matches
     * none, so all end up unchecked. The full notify is needed because any row's state may have
     * changed.
     */
    public void selectActive(String idCicLecEnc) {
        for (int i = 0; i < this.items.size(); i = i + 1) {
            ((YearAcademic) this.items.get(i)).setChecked(
                    ((YearAcademic) this.items.get(i)).getIdCicLecEnc().equalsIgnoreCase(idCicLecEnc));
        }
        notifyDataSetChanged();
    }

    /** Redraws every row (after the items changed). */
    public void refresh() {
        notifyDataSetChanged();
    }
}
