/*
 * Feeds a RecyclerView from one mixed list, assistances, where the class of each element picks the
 * row kind: String labels, Assistances records, AssistanceCourseStudent records, Integer codes for
 * an empty message, and any other class as a Behavior record. getItemViewType maps each class to a
 * view-type number, onCreateViewHolder inflates the layout and holder for that number, and
 * onBindViewHolder casts the same element again to fill that holder, so all three methods must
 * keep the same mapping. The constructor reads session values from AppHelpers once, and these,
 * together with the JustificationRules and the ProgressDialog, are shared with the
 * AssistanceClickListener that each justify button gets. typeAssistances and typeMotives are
 * lookup lists that findDescription uses to turn ids into display text.
 */
package app.assistance.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.EmptyHolder;

import common.StringHelper;

import app.core3.BaseActivity;

import app.map.MapHelpers;

import app.helper.AppHelper;

import app.calendar3.LabelHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pe.telbevio.tools.constructors.assistance.AssistanceCourseStudent;
import pe.telbevio.tools.constructors.assistance.TypeAssistance;
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance;
import pe.telbevio.tools.constructors.assistanceAndBehavior.Assistances;
import pe.telbevio.tools.constructors.assistanceAndBehavior.Behavior;

import app.util3.AppHelpers;

import androidx.recyclerview.widget.RecyclerView;

public final class AssistanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String schoolYear;
    public final String session;
    /**
     * Starts with an empty config list, and while it holds no Config entries canJustify returns
     * false for every type, so the justify button stays hidden.
     */
    public final JustificationRules justificationRules;
    /**
     * Raw list that findDescription reads as TypeAssistance for code 0, so any element of another
     * class fails the cast there.
     */
    public final ArrayList typeAssistances;
    /**
     * Raw list that findDescription reads as TypeMotiveAssistance for code 1.
     */
    public final ArrayList typeMotives;
    public final BaseActivity activity;
    /**
     * Row list whose element classes decide the view types; getItems returns this same list object
     * to the code that fills it.
     */
    public final ArrayList assistances;
    /**
     * Built from the activity here and shown by AssistanceClickListener before it queues a
     * justification request.
     */
    public final ProgressDialog progressDialog;
    /**
     * Holds the value returned by AppHelpers.getIdPeople and is passed as an argument to
     * ApiRequests.requestJustification.
     */
    public final String periodId;
    /**
     * Compared with "_FAMILIA" during binding to decide whether rows show justify controls.
     */
    public final String userType;
    /**
     * Holds the value returned by AppHelpers.getToken and is sent as the last argument of the
     * justification request.
     */
    public final String courseId;


    /**
     * Reads every session value once, from the application context, so rows bound later use the
     * values present when the adapter was built.
     */
    public AssistanceAdapter(BaseActivity baseActivity) {
        activity = baseActivity;
        justificationRules = new JustificationRules();

        assistances = new ArrayList();
        typeAssistances = new ArrayList();
        typeMotives = new ArrayList();
        Context context = activity.getApplicationContext();

        // The value from getUrlSchool is what AssistanceClickListener passes as the auth token of
        // the justification request.
        session = AppHelpers.getUrlSchool(context);
        schoolYear = AppHelpers.getIdSchoolYear(context);
        periodId = AppHelpers.getIdPeople(context);
        courseId = AppHelpers.getToken(context);
        userType = AppHelpers.getRol(context);

        progressDialog = AppHelper.createProgressDialog(baseActivity);
    }


    @Override
    public final int getItemCount()
    {
            return assistances.size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Checks run in order: String gives 0, Assistances 1, AssistanceCourseStudent 3 and
        // Integer -10, and any other class gets 2, which onCreateViewHolder turns into a
        // BehaviorViewHolder. For example, an Integer 0 in the list gives -10 and is shown as an
        // EmptyHolder.
        int viewType;
        if(assistances.get(position) instanceof String){
            viewType = 0;
        }else if(assistances.get(position) instanceof Assistances) {
            viewType = 1;
        }else if(assistances.get(position) instanceof AssistanceCourseStudent)
        {
            viewType = 3;
        }else if(assistances.get(position) instanceof Integer) {
            viewType = -10;
        }else{
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int index) {
        // Formats dates as a two-digit day followed by the abbreviated month name in Spanish, and
        // is created again on each bind.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM", new Locale("es"));

        if (baseViewHolder instanceof EmptyHolder) {
            EmptyHolder holder = (EmptyHolder) baseViewHolder;
            // Code 0 shows a fixed message and code 1 a string resource, while any other code sets
            // no text.
            int emptyCode = (Integer) assistances.get(index);
            if (emptyCode == 0) {
                holder.textView.setText("Aún no tienes asistencias registradas en este periodo.");
            } else if (emptyCode == 1) {
                holder.textView.setText(activity.getResources().getString(2131951675));
            }
            // Multi-line input type with 12sp text lets the message wrap across lines.
            holder.textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        } else if (baseViewHolder instanceof LabelHolder) {
            LabelHolder holder = (LabelHolder) baseViewHolder;
            String labelText = (String) assistances.get(index);
            holder.labelText.setText(labelText);
        } else if (baseViewHolder instanceof AssistanceViewHolder) {
            AssistanceViewHolder holder = (AssistanceViewHolder) baseViewHolder;
            // Both view types 1 and 3 use AssistanceViewHolder, so the element class is checked
            // again to pick the fields to read.
            if(assistances.get(index) instanceof Assistances) {
                Assistances assistance = (Assistances) assistances.get(index);

                // When parseFlexibleDate returns null, the date text is left unset.
                Date formatedDate = AppHelper.parseFlexibleDate(assistance.getFechAsis());

                if (formatedDate != null) {
                    String dateText = dateFormatter.format(formatedDate);
                    holder.dateText.setText(dateText);
                }
                // Html.fromHtml renders any markup in the motive and type descriptions instead of
                // showing the tags.
                holder.motiveText.setText(Html.fromHtml(assistance.getMotDes()));
                holder.typeText.setText(Html.fromHtml(assistance.getTipAsisDes()));

                // The type code picks the text color, and the card background is that same color
                // at 5% alpha.
                int colorText = TypeAssistance.getColorText(assistance.getTipAsis());
                holder.typeText.setTextColor(colorText);
                int colorBg = MapHelpers.withAlpha(colorText, 0.05f);
                holder.cardView.setCardBackgroundColor(colorBg);

                // The motive line shows only for types where isVisibleSpinner returns true.
                if (TypeAssistance.isVisibleSpinner(assistance.getTipAsis())) {
                    holder.motiveText.setVisibility(View.VISIBLE);
                } else {
                    holder.motiveText.setVisibility(View.GONE);
                }

                // Only family users can justify an assistance
                if (userType.equals("_FAMILIA")) {
                    holder.justifyLabel.setText("Justificar");
                    if (TypeAssistance.isVisibleJustify(assistance.getTipAsis())) {
                        if (justificationRules.canJustify(assistance.getTipAsis(), null)) {
                            // A record with isEsRegPad true is treated as already justified: its
                            // button reads "Detalle de Justificación" and uses action 1, which
                            // opens the details dialog, while other records use action 0, which
                            // sends a request.
                            if (!assistance.isEsRegPad()) {
                                holder.justifyButton.setVisibility(View.VISIBLE);
                                holder.justifyButton.setOnClickListener(new AssistanceClickListener(this, assistance, 0));
                            } else {
                                holder.justifyButton.setVisibility(View.VISIBLE);
                                holder.justifyLabel.setText("Detalle de Justificación");
                                holder.justifyButton.setOnClickListener(new AssistanceClickListener(this, assistance, 1));
                            }
                        } else {
                            holder.justifyButton.setVisibility(View.GONE);
                        }
                    } else {
                        holder.justifyButton.setVisibility(View.GONE);
                    }

                    // Status icons for registered records: when isEsRegApr is false and conFin is
                    // blank, the done icon shows; when isEsRegApr is false and conFin has text,
                    // the pending icon shows; when isEsRegApr is true, neither shows.
                    if (assistance.isEsRegPad()) {
                        if (assistance.isEsRegApr() || !assistance.getConFin().trim().isEmpty()) {
                            if (!assistance.isEsRegApr() && !assistance.getConFin().trim().isEmpty()) {
                                holder.pendingIcon.setVisibility(View.VISIBLE);
                                holder.doneIcon.setVisibility(View.GONE);
                            } else {
                                holder.pendingIcon.setVisibility(View.GONE);
                                holder.doneIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.doneIcon.setVisibility(View.VISIBLE);
                            holder.pendingIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.pendingIcon.setVisibility(View.GONE);
                        holder.doneIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.justifyButton.setVisibility(View.GONE);
                }
            } else if (assistances.get(index) instanceof AssistanceCourseStudent) {
                AssistanceCourseStudent assistance = (AssistanceCourseStudent) assistances.get(index);
                Date formatedDate = null;
                formatedDate = AppHelper.parseFlexibleDate(assistance.getFecAsi());


                if (formatedDate != null) {
                    String dateText = dateFormatter.format(formatedDate);
                    holder.dateText.setText(dateText);
                }

                // Type and motive texts come from the lookup lists by id, not from the record, and
                // findDescription gives "" when no entry matches.
                holder.typeText.setText(findDescription(0, assistance.getIdAsiTip()));
                holder.motiveText.setText(findDescription(1, assistance.getIdAsiMot()));

                // The card starts hidden and shows only if a type description was found, so an
                // unknown type id leaves the card hidden.
                holder.cardView.setVisibility(View.GONE);
                holder.motiveText.setVisibility(View.GONE);

                if (!holder.typeText.getText().toString().isEmpty()) {
                    holder.cardView.setVisibility(View.VISIBLE);
                }

                // Motive visibility uses getTipAsi, a different field from the getIdAsiTip id used
                // for the lookup above.
                if (TypeAssistance.isVisibleSpinner(assistance.getTipAsi())) {
                    holder.motiveText.setVisibility(View.VISIBLE);
                }

                int colorText = TypeAssistance.getColorText(assistance.getTipAsi());
                holder.typeText.setTextColor(colorText);
                int colorBg = MapHelpers.withAlpha(colorText, 0.05f);
                holder.cardView.setCardBackgroundColor(colorBg);

            }
        } else if (baseViewHolder instanceof BehaviorViewHolder) {
            BehaviorViewHolder holder = (BehaviorViewHolder) baseViewHolder;
            Behavior behavior = (Behavior) assistances.get(index);
            Date formatedDate = AppHelper.parseFlexibleDate(behavior.getFecCr());

            if (formatedDate != null) {
                String dateText = dateFormatter.format(formatedDate);
                holder.dateText.setText(dateText);
            }

            holder.descriptionText.setText(Html.fromHtml(behavior.getAmo()));
            holder.observationText.setText(Html.fromHtml(behavior.getObs()));
            holder.nameText.setText(Html.fromHtml(behavior.getNomAtr()));
            holder.nameText.setTypeface(null, Typeface.BOLD);

            int colorTexto;
            // Picks the name color from the behavior name: "Advertencia" and "Tardanza" share one
            // color, "Memorando" has another, "Amonestación" and "Detención" use the dark red,
            // "Felicitación" and "Reconocimiento" share another, and any other name gets the
            // default.
            switch (behavior.getNomAtr()) {
                case "Advertencia":
                    colorTexto = activity.getResources().getColor(2131099777);
                    break;
                case "Tardanza":
                    colorTexto = activity.getResources().getColor(2131099777);
                    break;
                case "Memorando":
                    colorTexto = activity.getResources().getColor(2131099788);
                    break;
                case "Amonestación":
                    colorTexto = activity.getResources().getColor(android.R.color.holo_red_dark);
                    break;
                case "Detención":
                    colorTexto = activity.getResources().getColor(android.R.color.holo_red_dark);
                    break;
                case "Felicitación":
                    colorTexto = activity.getResources().getColor(2131099746);
                    break;
                case "Reconocimiento":
                    colorTexto = activity.getResources().getColor(2131099746);
                    break;
                default:
                    colorTexto = activity.getResources().getColor(2131099732);
                    break;
            }
            holder.nameText.setTextColor(colorTexto);

            // Behavior rows are display only: the action icon is hidden and the card takes no
            // clicks or focus.
            holder.actionIcon.setVisibility(View.GONE);
            holder.cardView.setClickable(false);
            holder.cardView.setFocusable(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        BaseActivity activity = this.activity;
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(2131558589, parent, false);
            viewHolder = new LabelHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(2131558583, parent, false);
            viewHolder = new AssistanceViewHolder(view);
        }else if(viewType==3)
        {
            View view = LayoutInflater.from(activity).inflate(2131558585, parent, false);
            viewHolder = new AssistanceViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(2131558584, parent, false);
            viewHolder = new BehaviorViewHolder(view);
        }
        else if (viewType == -10) {

            View view = LayoutInflater.from(activity).inflate(2131558643, parent, false);
            viewHolder = new EmptyHolder(view);
        } else {
           throw  new RuntimeException(StringHelper.concat("El tipo ", viewType, " no es de tipo funcional aqui"));
        }
        return viewHolder;
    }

    // Looks up the description of an assistance type (code 0) or motive (code 1) by its id
    public final String findDescription(int code, String string) {

        // Linear scan where the first entry with an equal id wins; if case 1 finds no match it
        // falls into default, so no match for either code, or a code other than 0 or 1, returns
        // "".
        switch (code) {
            case 0:
                ArrayList<TypeAssistance> typeAssistances = this.typeAssistances;
                for (int patternPosition = 0; patternPosition < typeAssistances.size(); ++patternPosition) {
                    TypeAssistance typeAssistance = typeAssistances.get(patternPosition);
                    if (string.equals(typeAssistance.getIdAsiTip()))
                        return typeAssistance.getDes();
                }
                return "";
            case 1:
                ArrayList<TypeMotiveAssistance> list211 = this.typeMotives;
                for (int code2 = 0; code2 < list211.size(); ++code2) {
                    TypeMotiveAssistance code123 = list211.get(code2);
                    if (string.equals(code123.getIdAsiMot()))
                        return code123.getDes();
                }

            default:
                return "";
        }



    }

    /** The rows (assistances), as the period list callback fills them. */
    public java.util.ArrayList getItems() {
        // This is the same list the adapter reads, so after changing its contents callers must
        // call refresh for the rows to update.
        return assistances;
    }

    /** Redraws every row (after the rows changed). */
    public void refresh() {
        notifyDataSetChanged();
    }
}
