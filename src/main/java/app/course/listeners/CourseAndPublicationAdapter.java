/*
 * Feeds a RecyclerView from one untyped items list in two modes chosen by the viewType passed to
 * the constructor. In mode 0 the list holds CourseList entries shown as course cards, either a
 * compact titled card or a detailed card with picture, section and active task count. Any other
 * mode treats the list as PublicationTask entries drawn as task rows or recipient rows. The holder
 * class created in onCreateViewHolder is what onBindViewHolder tests with instanceof, and the mode
 * decides how each item is cast. Callers fill the public items list directly and send the change
 * notifications themselves.
 */
package app.course.listeners;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.managementAcademic.AssignedMA;
import pe.telbevio.tools.constructors.managementAcademic.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.teacher.CourseList;
import pe.telbevio.tools.constructors.teacher.PublicationTask;

import recycler.FileUploadAdapter;
import recycler.BaseViewHolder;

import app.ui.compat.HostActivity;
import app.util4.AppUtils;
import app.helper.AppHelper;
import app.camera.StringBuilderFactory;
import app.ui.click.ItemClickListener;
import app.home.TaskOpenListener;
import app.home.ItemViewHolder;
import cache.CacheStrategyHolder;
import adapters3.ClickDispatcher;
import app.tasks.RecipientHolder;
import app.res.FontLoader;

public final class CourseAndPublicationAdapter extends FileUploadAdapter {
    /**
     * Chooses the mode for the whole adapter: 0 for course cards, anything else for publication
     * rows; it is fixed for the adapter's life.
     */
    public final int viewType;
    public final HostActivity context;
    /**
     * Backing list, filled and cleared from outside; it holds CourseList in mode 0 and
     * PublicationTask otherwise, and nothing checks this before the casts in onBindViewHolder.
     */
    public final ArrayList items;
    /**
     * In course mode this is returned as every row's view type, so 1 yields the compact card and 2
     * the detailed card; in the other mode 1 yields task rows and 0 recipient rows, and any other
     * value makes onCreateViewHolder throw.
     */
    public final int publicationType;

    public CourseAndPublicationAdapter(HostActivity context, int publicationType, int viewType) {
        super();
        this.viewType = viewType;
        this.context = context;
        this.items = new ArrayList();
        this.publicationType = publicationType;
    }

    @Override
    public int getItemViewType(int p_position) {
        int viewType;
        // In course mode every row gets the same type, taken from publicationType, so one adapter
        // never mixes the two course card layouts; other modes defer to the base class.
        switch (this.viewType) {
            case 0:
                viewType = this.publicationType;
                break;
            default:
                viewType = super.getItemViewType(p_position);
                break;
        }
        return viewType;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int p_viewType) {
        BaseViewHolder itemHolder = null;

        switch (this.viewType) {
            case 0: {
                Object obj = null;

                HostActivity activity = this.context;

                // Type 1 builds the compact card, which only wires a title and the clickable card;
                // type 2 also wires the picture, course title, details line and task count views.
                if (p_viewType == 1) {
                    View v = LayoutInflater.from(activity).inflate(R.layout.course_with_resume, parent, false);
                    CourseHolder cardHolder = new CourseHolder(v);
                    obj = cardHolder;
                    cardHolder.titleView = (TextView) v.findViewById(R.id.selected_course_details);
                    cardHolder.cardView = (androidx.cardview.widget.CardView) v.findViewById(R.id.course);

                } else if (p_viewType == 2) {
                    View v = LayoutInflater.from(activity).inflate(R.layout.course_info, parent, false);
                    ClickListener itemHolder2 = new ClickListener(v);
                    obj = itemHolder2;
                    itemHolder2.imageView = (CircleImageView) v.findViewById(R.id.iv_filePicture);
                    itemHolder2.subtitleView = (TextView) v.findViewById(R.id.tv_course_title);
                    itemHolder2.titleView = (TextView) v.findViewById(R.id.selected_course_details);
                    itemHolder2.tasksView = (TextView) v.findViewById(R.id.tv_tareasActivas_item);
                    itemHolder2.cardView = (androidx.cardview.widget.CardView) v.findViewById(R.id.course);
                } else {
                    // Any other type fails at once with a RuntimeException instead of producing a
                    // holder that no bind branch handles.
                    throw new RuntimeException(StringBuilderFactory.concat("El tipo ", p_viewType, " no es de tipo funcional aqui"));
                }
                itemHolder = (BaseViewHolder) obj;
                return itemHolder;
            }

            default: {

                HostActivity activity = this.context;

                // This branch ignores the requested view type and picks the layout from
                // publicationType alone, so all rows in publication mode share one holder class.
                if (this.publicationType == 1) {
                    View v = LayoutInflater.from(activity).inflate(R.layout.item_tarea_center_programation, parent, false);
                    itemHolder = new ItemViewHolder(v);

                } else {
                    if (this.publicationType != 0) {
                        throw new RuntimeException(StringBuilderFactory.concat("El tipo ", p_viewType, " no es de tipo funcional aqui"));
                    }
                    View v = LayoutInflater.from(activity).inflate(R.layout.recipient_tarea_center_programation, parent, false);
                    itemHolder = new RecipientHolder(v);
                }

                return itemHolder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        HostActivity activity = this.context;
        ArrayList items = this.items;

        switch (this.viewType) {
            case 0: {
                String courseTitle;
                String courseSubtitle;

                if (holder instanceof CourseHolder) {

                    // The default title is the section in quotes followed by the course name, both
                    // title-cased; the two branches below replace it only when isEsTal() is true.
                    courseTitle = "\"" + AppHelper.toTitleCase(((CourseList) items.get(position)).getSec()) + "\" " + AppHelper.toTitleCase(((CourseList) items.get(position)).getCur());

                    // With isEsTal() true, an IdSec of exactly "0" puts getCurTal() in the quotes
                    // instead of the section; any other IdSec keeps the section but prefixes it
                    // with "Grupo ".
                    if (((CourseList) items.get(position)).isEsTal() && ((CourseList) items.get(position)).getIdSec().equals("0")) {
                        courseTitle = "\"" + AppHelper.toTitleCase(((CourseList) items.get(position)).getCurTal()) + "\" " + AppHelper.toTitleCase(((CourseList) items.get(position)).getCur());
                    } else if (((CourseList) items.get(position)).isEsTal() && !((CourseList) items.get(position)).getIdSec().equals("0")) {
                        courseTitle = "\"Grupo " + AppHelper.toTitleCase(((CourseList) items.get(position)).getSec()) + "\" " + AppHelper.toTitleCase(((CourseList) items.get(position)).getCur());
                    }

                    CourseHolder cardHolder = (CourseHolder) holder;

                    cardHolder.titleView.setText(courseTitle);

                    // The card colour comes from the theme attribute course_primary, and black is
                    // used when the theme does not resolve it.
                    final int cardColor = AppUtils.resolveColorAttr(activity, R.attr.course_primary, Color.BLACK);
                    cardHolder.cardView.setCardBackgroundColor(cardColor);

                    // The listener captures the adapter position at bind time together with this
                    // adapter.
                    View.OnClickListener clickListener = new ItemClickListener(this, position, 8);
                    cardHolder.cardView.setOnClickListener(clickListener);

                } else if (holder instanceof ClickListener) {

                    // Same rules as the compact card, split over two views: course name as title
                    // and "Sección <section>" as subtitle, replaced by getCurTal() or "Grupo
                    // <section>" when isEsTal() is true.
                    final CourseList courseList = (CourseList) items.get(position);

                    courseSubtitle = "Sección " + AppHelper.toTitleCase(courseList.getSec());
                    courseTitle = AppHelper.toTitleCase(courseList.getCur());

                    if (courseList.isEsTal() && courseList.getIdSec().equals("0")) {
                        courseSubtitle = AppHelper.toTitleCase(courseList.getCurTal());
                    } else if (courseList.isEsTal() && !courseList.getIdSec().equals("0")) {
                        courseSubtitle = "Grupo " + AppHelper.toTitleCase(courseList.getSec());
                        courseTitle = AppHelper.toTitleCase(courseList.getCur());
                    }

                    final ClickListener cardHolder = (ClickListener) holder;

                    cardHolder.titleView.setText(courseTitle);
                    cardHolder.subtitleView.setText(courseSubtitle);

                    // The picture URL is derived from getIdCurAsi(); if loading fails the book
                    // drawable is shown, and dontAnimate suppresses the transition when a recycled
                    // row gets a new image.
                    String courseImageUrl = AppHelper.buildIxImageUrl(activity, courseList.getIdCurAsi());

                    RequestBuilder<Drawable> requestBuilder;
                    requestBuilder = Glide.with(activity.getApplicationContext()).load(courseImageUrl).diskCacheStrategy(CacheStrategyHolder.DEFAULT).centerCrop();
                    requestBuilder.dontAnimate().error(R.drawable.book).into(cardHolder.imageView);

                    // Only an exact count of 1 takes the singular, so 0 reads "0 tareas activas"
                    // and 3 reads "3 tareas activas".
                    String tasksSummary = (courseList.getCantTarAct() == 1) ? "1 tarea activa" : courseList.getCantTarAct() + " tareas activas";
                    cardHolder.tasksView.setText(tasksSummary);

                    // Unlike the compact card, this listener receives the CourseList itself rather
                    // than the row position.
                    View.OnClickListener clickListener = new ClickDispatcher(20, this, courseList);
                    cardHolder.cardView.setOnClickListener(clickListener);
                }

                return;
            }

            default: {
                // Both publication row kinds read the same PublicationManagementAcademic wrapped
                // in the PublicationTask at this position.
                final PublicationTask publicationTask = (PublicationTask) items.get(position);

                PublicationManagementAcademic publication = publicationTask.getPublication();

                if (holder instanceof ItemViewHolder) {

                    ItemViewHolder cardHolder = (ItemViewHolder) holder;

                    // The grade text from getGrad() starts the line shown in timeView; the
                    // distinct section names follow in quotes when there are any.
                    String date = publication.getGrad();
                    String subtitle = "";

                    // Only this local reference is reassigned in the loop; each pass builds a new
                    // filtered list, so the publication's own list is left unchanged.
                    ArrayList<AssignedMA> uniqueSections = publication.getAssignedMAList();

                    // Collects each section once, in order of first appearance
                    while (uniqueSections.size() > 0) {
                        AssignedMA first = uniqueSections.get(0);
                        subtitle = subtitle + first.getSec() + ", ";
                        ArrayList<AssignedMA> tempSections = new ArrayList<>();
                        for (AssignedMA ma : uniqueSections) {
                            if (!first.getSec().equals(ma.getSec())) {
                                tempSections.add(ma);
                            }
                        }
                        uniqueSections = tempSections;
                    }

                    // Drops the trailing ", " added after the last section. Example: sections A,
                    // B, A, C give "A, B, C, " after the loop, then "A, B, C", shown as grade + "
                    // \"A, B, C\""; with no assigned sections the grade alone is shown.
                    if (!subtitle.isEmpty()) {
                        subtitle = subtitle.substring(0, subtitle.length() - 2);
                        subtitle = date + " \"" + subtitle + "\"";
                    } else {
                        subtitle = date;
                    }

                    // scheduleView is the view that receives the formatted start time in the try
                    // block below, while timeView receives the grade and sections line.
                    TextView timeView = cardHolder.scheduleView;

                    cardHolder.timeView.setText(subtitle);

                    // The student count view is shown only for a positive count: 1 reads "1
                    // alumno", 4 reads "4 alumnos"; zero or less hides it.
                    if (publication.getCantAlu() > 0) {
                        String studentText = (publication.getCantAlu() == 1) ? publication.getCantAlu() + " alumno" : publication.getCantAlu() + " alumnos";
                        cardHolder.statusView.setText(studentText);
                        cardHolder.statusView.setVisibility(View.VISIBLE);
                    } else {
                        cardHolder.statusView.setVisibility(View.GONE);
                    }

                    // The date variable is reused here to hold the course name shown in codeView.
                    date = publication.getCur();
                    cardHolder.codeView.setText(date);

                    // Visibility is set back to VISIBLE first because rows are recycled and an
                    // earlier bind may have hidden the view; any exception while parsing or
                    // formatting getFecIni() hides it again instead of breaking the bind.
                    try {
                        timeView.setVisibility(View.VISIBLE);
                        long timestamp = AppHelper.parseFlexibleDate(((PublicationTask) items.get(position)).getPublication().getFecIni()).getTime();
                        String formattedTime = AppHelper.formatStartDate(timestamp);
                        timeView.setText(formattedTime);
                    } catch (Exception e) {
                        timeView.setVisibility(View.GONE);
                    }

                    // The trimmed title is preferred; if it is blank the description is used
                    // untrimmed, and the chosen text is rendered as HTML. When both are empty the
                    // name view is hidden.
                    subtitle = publication.getTit().trim();

                    if (subtitle.isEmpty()) {
                        subtitle = publication.getDes();
                    }

                    if (!subtitle.isEmpty()) {
                        TextView nameView = cardHolder.nameView;
                        nameView.setText(Html.fromHtml(subtitle));
                        nameView.setVisibility(View.VISIBLE);
                    } else {
                        cardHolder.nameView.setVisibility(View.GONE);
                    }

                    // Task rows pass 0 to TaskOpenListener and recipient rows below pass 1, both
                    // with the publication object.
                    View.OnClickListener clickListener = new TaskOpenListener(this, publication, 0);
                    cardHolder.cardView.setOnClickListener(clickListener);
                    return;
                }

                if (holder instanceof RecipientHolder) {

                    RecipientHolder cardHolder = (RecipientHolder) holder;

                    // This is the same object as publication above, fetched again from the list.
                    final PublicationManagementAcademic publicationManagement = ((PublicationTask) items.get(position)).getPublication();

                    String courseName = publication.getCur();
                    TextView subtitleView = cardHolder.dateView;

                    cardHolder.courseView.setText(courseName);

                    // Both status drawables are loaded on every bind, and the one shown is tinted
                    // with this fixed colour.
                    int confirmedColor = Color.parseColor("#22bb33");
                    Resources resources = activity.getResources();
                    ThreadLocal typedValueCache = FontLoader.typedValueCache;
                    Drawable taskConfirmedIcon = resources.getDrawable(R.drawable.ic_task_confirmed, null);
                    Drawable taskPendingIcon = activity.getResources().getDrawable(R.drawable.ic_task_pending, null);

                    // When isCalTar() is false both icons are hidden; when true the graded icon
                    // shows, and the status icon appears only if isTarRes() is also true, using
                    // the confirmed drawable when isTarCal() is true and the pending one
                    // otherwise.
                    if (publicationManagement.isCalTar()) {
                        cardHolder.gradedIcon.setVisibility(View.VISIBLE);

                        if (publicationManagement.isTarRes()) {
                            if (publicationManagement.isTarCal()) {
                                cardHolder.statusIcon.setImageDrawable(taskConfirmedIcon);
                            } else {
                                cardHolder.statusIcon.setImageDrawable(taskPendingIcon);
                            }
                            cardHolder.statusIcon.setColorFilter(confirmedColor);
                            cardHolder.statusIcon.setVisibility(View.VISIBLE);
                        } else {
                            cardHolder.statusIcon.setVisibility(View.GONE);
                        }
                    } else {
                        cardHolder.gradedIcon.setVisibility(View.GONE);
                        cardHolder.statusIcon.setVisibility(View.GONE);
                    }

                    // Same recycle pattern as the start time, but with getFecFin() and the
                    // presentation date format; any failure hides the date view.
                    try {
                        subtitleView.setVisibility(View.VISIBLE);
                        long timestamp = AppHelper.parseFlexibleDate(((PublicationTask) items.get(position)).getPublication().getFecFin()).getTime();
                        String formattedDate = AppHelper.formatPresentationDate(timestamp);
                        subtitleView.setText(formattedDate);
                    } catch (Exception e) {
                        subtitleView.setVisibility(View.GONE);
                    }

                    // Unlike the task row, the description fallback is trimmed here too, so a
                    // whitespace-only description also hides the title.
                    courseName = publication.getTit().trim();

                    if (courseName.isEmpty()) {
                        courseName = publication.getDes().trim();
                    }

                    if (!courseName.isEmpty()) {
                        TextView nameView = cardHolder.titleView;
                        nameView.setText(Html.fromHtml(courseName));
                        nameView.setVisibility(View.VISIBLE);
                    } else {
                        cardHolder.titleView.setVisibility(View.GONE);
                    }

                    View.OnClickListener clickListener = new TaskOpenListener(this, publication, 1);
                    cardHolder.cardView.setOnClickListener(clickListener);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count the shared items list, so the row count is always its size.
        int count;
        switch (this.viewType) {
            case 0:
                count = this.items.size();
                break;
            default:
                count = this.items.size();
                break;
        }
        return count;
    }
}
