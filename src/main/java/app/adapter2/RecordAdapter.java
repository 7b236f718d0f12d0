/*
 * Adapts one list of records into card rows for a list view. The constant `kind`, fixed at
 * construction, picks the row family: workshop form summaries (0), COVID tests (1), competence
 * nodes (2), citations (3), students (4), or expedients for any other value. Row count and view
 * type come first, so the other methods agree on placeholders. For kinds other than 0, an empty
 * list reports one row of view type 0. onCreateViewHolder then inflates and wires a layout for
 * that kind and view type, and onBindViewHolder fills that holder by testing its class. Each
 * clickable card gets a handler object built from this adapter and the row's record.
 */
package app.adapter2;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapters.ClickHandler;
import app.citation.ui.CitationCardHolder;
import app.citation.ui.CitationViewHolder;
import app.forms.CovidTestClickListener;
import app.forms.ImageItemHolder;
import app.forms.SignatureItemHolder;
import app.forms.StatusItemHolder;
import app.helper.AppHelper;
import app.adapter2.DatedRowBinding;
import app.ui3.InfoCardBinding;
import app.ui3.ProfileCardBinding;
import app.ui3.ToolbarCardBinding;
import app.ui4.CommonUtils;
import app.util4.AppUtils;
import app.camera.StringBuilderFactory;

import academic.ExpedientsItem;

import holders.OwlHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pe.telbevio.tools.constructors.citation.CitationItem;
import pe.telbevio.tools.constructors.medicine.COVIDTest;
import pe.telbevio.tools.constructors.teacher.Student;
import pe.telbevio.modules.http.request.courses.CompetenceNode;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;

import callbacks.ResultCallback;
import listeners.ItemClickListener;
import format.DateFormatter;
import competences.CompetenceItemHolder;
import competences.EmptyCompetenceHolder;
import adapters3.ClickDispatcher;
import students.ExpedientEmptyHolder;
import students.ExpedientItemHolder;
import students.StudentEmptyHolder;
import students.StudentItemHolder;
import chat.ChatItemBinding;
import cache.CacheStrategyHolder;
import fonts.FontLoader;
import views.ViewFinder;

import recycler.FileUploadAdapter;
import recycler.BaseViewHolder;

/**
 * Row families are chosen by the `kind` value passed in, not by subclassing. A caller must
 * therefore hand over a list whose elements match that kind.
 */
public final class RecordAdapter extends FileUploadAdapter {

    /**
     * Fixed for the adapter's lifetime and read by every callback. Values 0 to 4 select their own
     * branches. Any other value falls to the expedient branch in row counting, holder creation and
     * binding. In getItemViewType only 1 to 5 are handled explicitly.
     */
    public final int kind;
    /**
     * Raw list whose element type depends on `kind`: WorkshopFormSummary, COVIDTest,
     * CompetenceNode, CitationItem, Student or ExpedientsItem. The list is stored by reference, so
     * later changes by the caller are seen on the next count and bind. Elements are cast only at
     * bind time, so a mismatched element fails with ClassCastException then, not here.
     */
    public final ArrayList items;
    /**
     * Stored as given, without a null check. Rows reach it through the adapter reference their
     * click handlers receive.
     */
    public final ResultCallback listener;

    /** The same listener, under the name the rows' click dispatcher reads. */
    public ResultCallback getMListener() {
        // Returns the very field set in the constructor, not a copy or wrapper.
        return listener;
    }

    /**
     * Stores the three arguments as given. Neither argument is checked, so a null list only fails
     * later, when the row count is first asked for.
     */
    public RecordAdapter(final ResultCallback listener, final ArrayList items, final int kind) {
        this.kind = kind;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Same effect as the other constructor with the first two parameters swapped, so either
     * argument order builds an identical adapter.
     */
    public RecordAdapter(final ArrayList items, final ResultCallback listener, final int kind) {
        this.kind = kind;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Except for kind 0, an empty list still shows one placeholder row
        switch (this.kind) {
            // Kind 0 has no placeholder, so an empty list shows no rows at all.
            case 0: {
                return this.items.size();
            }
            case 1: {
                final ArrayList items = this.items;
                // With 0 records this returns 1, so the placeholder row is drawn; with 4 records
                // it returns 4. getItemViewType must then report type 0 for that lone row.
                return items.isEmpty() ? 1 : items.size();
            }
            case 2: {
                final ArrayList items = this.items;
                return items.isEmpty() ? 1 : items.size();
            }
            case 3: {
                final ArrayList items = this.items;
                return items.isEmpty() ? 1 : items.size();
            }
            case 4: {
                final ArrayList items = this.items;
                return items.isEmpty() ? 1 : items.size();
            }
            default: {
                // Reads the same field through the List interface. The result matches the numbered
                // kinds: 0 records give 1 row, n records give n rows.
                final List list = this.items;
                return list.isEmpty() ? 1 : list.size();
            }
        }
    }

    /**
     * View types decide which holder onCreateViewHolder builds: 0 means placeholder, 1 and 2 mean
     * record cards. These values must match the branches in onCreateViewHolder, or it throws for
     * an unknown type.
     */
    @Override
    public int getItemViewType(final int position) {
        // View type 0 is the empty-list placeholder
        switch (this.kind) {
            case 1: {
                final ArrayList items = this.items;
                if (!items.isEmpty()) {
                    // A test whose file type equals "carnet" ignoring case gets type 1, the dose
                    // card. Any other text gets type 2, the dated result card. For example,
                    // "CARNET" gives 1 and "prueba" gives 2. A null file type would throw here.
                    return ((COVIDTest) items.get(position)).getTypeFile().equalsIgnoreCase("carnet") ? 1 : 2;
                }
                return 0;
            }
            case 2: {
                // Any non-empty list gives type 1 for every position, so competence rows share one
                // layout.
                return this.items.isEmpty() ? 0 : 1;
            }
            case 3: {
                return this.items.isEmpty() ? 0 : 1;
            }
            case 4: {
                return this.items.isEmpty() ? 0 : 1;
            }
            case 5: {
                return this.items.isEmpty() ? 0 : 1;
            }
            default: {
                // Kind 0 and any kind outside 1 to 5 take the superclass answer. Kind 0's holder
                // creation ignores the view type anyway.
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * Branches on `kind`, then on the holder's class, which onCreateViewHolder fixed from the view
     * type. Placeholder holders are tested first and never read the list. That matters because
     * position 0 of an empty list has no element, and get would throw. Each branch returns as soon
     * as it has bound, and an unmatched holder is left untouched.
     */
    @Override
    public final void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        // Used only as the starting time label for citations, so a missing date leaves that field
        // blank.
        final String emptyText = "";
        final ArrayList items = this.items;
        switch (this.kind) {
            case 0: {
                if (baseViewHolder instanceof ListItemHolder) {
                    final ListItemHolder listItemHolder = (ListItemHolder) baseViewHolder;
                    final WorkshopFormSummary workshopFormSummary = (WorkshopFormSummary) items.get(position);
                    // Visibility is set on every bind, not only at creation, so a reused holder
                    // always shows its card and title.
                    listItemHolder.binding.cardView.setVisibility(View.VISIBLE);
                    final ToolbarCardBinding binding = listItemHolder.binding;
                    binding.textView.setVisibility(View.VISIBLE);
                    // The title is trimmed before case conversion, so leading or trailing spaces
                    // in the record never reach the screen.
                    binding.textView.setText(AppHelper.toTitleCase(workshopFormSummary.getTit().trim()));
                    // The handler gets this adapter and the summary itself, so a click carries the
                    // exact record shown in the row.
                    binding.cardView.setOnClickListener(new ClickHandler(5, this, workshopFormSummary));
                    return;
                }
                return;
            }
            case 1: {
                if (baseViewHolder instanceof StatusItemHolder) {
                    final StatusItemHolder statusItemHolder = (StatusItemHolder) baseViewHolder;
                    // Placeholder text comes from a string resource; no record is read for this
                    // row.
                    statusItemHolder.binding.textView.setText(2131951751);
                    return;
                }
                if (baseViewHolder instanceof SignatureItemHolder) {
                    final SignatureItemHolder signatureItemHolder = (SignatureItemHolder) baseViewHolder;
                    final COVIDTest covidTest = (COVIDTest) items.get(position);
                    // The color is resolved through the card's context each bind, so it follows
                    // that context's resources.
                    final int color = signatureItemHolder.binding.cardView.getContext().getResources().getColor(android.R.color.holo_blue_dark);
                    final DatedRowBinding covidBinding = signatureItemHolder.binding;
                    ((ImageView) covidBinding.timeView).getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // getDateTime is wrapped in a Date, then formatted as an abbreviated month in
                    // Spanish (Peru) with only its first letter raised. The day line below formats
                    // the same instant as a two-digit day.
                    covidBinding.monthText.setText(AppHelper.capitalizeFirst(AppHelper.formatDate("MMM", new Date(covidTest.getDateTime()), new Locale("es", "PE"))));
                    covidBinding.dayText.setText(AppHelper.capitalizeFirst(AppHelper.formatDate("dd", new Date(covidTest.getDateTime()), new Locale("es", "PE"))));
                    // A type that is empty or only spaces shows "-". Otherwise the original
                    // untrimmed text is shown.
                    covidBinding.subtitleText.setText(covidTest.getType().trim().isEmpty() ? "-" : covidTest.getType());
                    covidBinding.detailText.setText(covidTest.getTestResult().trim().isEmpty() ? "-" : covidTest.getTestResult());
                    final CardView cardView = covidBinding.cardView;
                    final int colorPrimary = AppUtils.resolveViewColor(cardView, pe.telbevio.R.attr.cardSurfaceColor);
                    // A result equal to "Positivo", ignoring case and surrounding spaces, gets a
                    // fixed color resource. Any other result, such as "Negativo", gets the theme's
                    // card surface color. The background is set in both cases, so a reused card
                    // never keeps a previous row's highlight.
                    final int backgroundColor = covidTest.getTestResult().trim().equalsIgnoreCase("Positivo") ? cardView.getContext().getResources().getColor(2131099799) : colorPrimary;
                    cardView.setCardBackgroundColor(backgroundColor);
                    // Dated result cards pass 0 as the last argument and dose cards pass 1, so the
                    // shared listener class is told which card was tapped.
                    cardView.setOnClickListener(new CovidTestClickListener(this, covidTest, 0));
                    return;
                }
                if (baseViewHolder instanceof ImageItemHolder) {
                    final ImageItemHolder imageItemHolder = (ImageItemHolder) baseViewHolder;
                    final COVIDTest covidTest = (COVIDTest) items.get(position);
                    // Maps dose numbers 1 to 5 to Spanish ordinal labels with a trailing space.
                    // For example, 3 gives "3ra dosis ". Zero, negatives and anything above 5 give
                    // an empty label.
                    final int dosis = covidTest.getDosis();
                    String doseLabel;
                    if (dosis != 0) {
                        if (dosis != 1) {
                            if (dosis != 2) {
                                if (dosis != 3) {
                                    if (dosis != 4) {
                                        if (dosis != 5) {
                                            doseLabel = "";
                                        } else {
                                            doseLabel = "5ta dosis ";
                                        }
                                    } else {
                                        doseLabel = "4ta dosis ";
                                    }
                                } else {
                                    doseLabel = "3ra dosis ";
                                }
                            } else {
                                doseLabel = "2da dosis ";
                            }
                        } else {
                            doseLabel = "1ra dosis ";
                        }
                    } else {
                        doseLabel = "";
                    }
                    imageItemHolder.binding.doseText.setText(doseLabel);
                    // The type is read once for display, then read again to test for emptiness.
                    final String type = covidTest.getType();
                    final OwlHolder doseBinding = imageItemHolder.binding;
                    doseBinding.typeText.setText(type);
                    // An empty type is written as "", so the text left in a reused holder is
                    // replaced.
                    if (!covidTest.getType().isEmpty()) {
                        doseBinding.typeText.setText(type);
                    } else {
                        doseBinding.typeText.setText("");
                    }
                    final CardView wrapperView = doseBinding.root;
                    // The icon is tinted with a fixed color resource after mutate(), so the tint
                    // stays on this card's drawable alone.
                    final int color = wrapperView.getContext().getResources().getColor(2131099803);
                    doseBinding.iconImage.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // SimpleDateFormat formats the numeric timestamp directly as day, full Spanish
                    // month name and four-digit year. A new formatter is made on each bind, since
                    // SimpleDateFormat instances are not thread-safe.
                    doseBinding.dateText.setText(new SimpleDateFormat("dd MMMM yyyy", new Locale("es", "PE")).format(covidTest.getDateTime()));
                    wrapperView.setOnClickListener(new CovidTestClickListener(this, covidTest, 1));
                    return;
                }
                return;
            }
            case 2: {
                if (baseViewHolder instanceof EmptyCompetenceHolder) {
                    final EmptyCompetenceHolder emptyCompetenceHolder = (EmptyCompetenceHolder) baseViewHolder;
                    // The competence placeholder uses a literal message, not a string resource.
                    emptyCompetenceHolder.binding.textView.setText("Sin datos disponibles");
                    return;
                }
                if (baseViewHolder instanceof CompetenceItemHolder) {
                    final CompetenceItemHolder competenceItemHolder = (CompetenceItemHolder) baseViewHolder;
                    final CompetenceNode competenceNode = (CompetenceNode) items.get(position);
                    // The listener is attached before the title is set. Both come from the same
                    // node, so each card's click refers to the node it displays.
                    competenceItemHolder.binding.cardView.setOnClickListener(new ItemClickListener(2, this, competenceNode));
                    competenceItemHolder.binding.titleText.setText(competenceNode.getDetails());
                    return;
                }
                return;
            }
            case 3: {
                if (baseViewHolder instanceof CitationCardHolder) {
                    final CitationCardHolder citationCardHolder = (CitationCardHolder) baseViewHolder;
                    citationCardHolder.binding.textView.setText("Sin datos.");
                    return;
                }
                if (baseViewHolder instanceof CitationViewHolder) {
                    final CitationViewHolder citationViewHolder = (CitationViewHolder) baseViewHolder;
                    final CitationItem citationItem = (CitationItem) items.get(position);
                    // The start date string may fail to parse, which the code treats as null. The
                    // checks below then leave month, day and time blank instead of formatting
                    // null.
                    final Date citationDate = AppHelper.parseFlexibleDate(citationItem.getFecCitIni());
                    final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", new Locale("es", "PE"));
                    final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", new Locale("es", "PE"));
                    // Month and day use the Spanish (Peru) locale. The time uses US 12-hour format
                    // with an AM/PM marker, so 15:05 shows as "03:05 PM".
                    final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                    String monthLabel;
                    if (citationDate != null) {
                        monthLabel = monthFormat.format(citationDate);
                    } else {
                        monthLabel = "";
                    }
                    String dayLabel;
                    if (citationDate != null) {
                        dayLabel = dayFormat.format(citationDate);
                    } else {
                        dayLabel = "";
                    }
                    String timeLabel = emptyText;
                    if (citationDate != null) {
                        timeLabel = timeFormat.format(citationDate);
                    }
                    citationViewHolder.binding.monthText.setText(monthLabel);
                    citationViewHolder.binding.dayText.setText(dayLabel);
                    ((TextView) citationViewHolder.binding.timeView).setText(timeLabel);
                    citationViewHolder.binding.detailText.setText(citationItem.getDescProfCod());
                    // The referring person's text is prefixed with "Por ". A null value would
                    // appear as the word null.
                    citationViewHolder.binding.subtitleText.setText("Por " + citationItem.getDesPerRefCod());
                    citationViewHolder.binding.cardView.setOnClickListener(new ItemClickListener(7, this, citationItem));
                    return;
                }
                return;
            }
            case 4: {
                if (baseViewHolder instanceof StudentEmptyHolder) {
                    final StudentEmptyHolder studentEmptyHolder = (StudentEmptyHolder) baseViewHolder;
                    // Student placeholder; the same string resource as the COVID and expedient
                    // placeholders.
                    studentEmptyHolder.binding.textView.setText(2131951751);
                    return;
                }
                if (baseViewHolder instanceof StudentItemHolder) {
                    final StudentItemHolder studentItemHolder = (StudentItemHolder) baseViewHolder;
                    final Student student = (Student) items.get(position);
                    // The name field receives the student code and the role field receives the
                    // name, as the code assigns them.
                    studentItemHolder.binding.nameText.setText(student.getCodAlu());
                    final ProfileCardBinding studentBinding = studentItemHolder.binding;
                    studentBinding.roleText.setText(student.getAlu());
                    final View studentCard = studentBinding.cardView;
                    // The avatar URL is built from the student code, with fixed extra arguments
                    // and the card's context.
                    final String imageUrl = AppHelper.buildImageUrl(studentCard.getContext(), student.getCodAlu(), "_MASCULINO", "I");
                    // Glide is bound to the item view's context, caches on disk with the shared
                    // strategy, center-crops, skips the fade, and shows the same drawable while
                    // loading and on failure. Loading into the ImageView replaces any pending
                    // request for that view, so a reused holder does not show a previous student's
                    // photo.
                    final com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(baseViewHolder.itemView.getContext()).load(imageUrl).diskCacheStrategy(CacheStrategyHolder.cacheStrategy).centerCrop().dontAnimate().placeholder(2131231259).error(2131231259);
                    request.into(studentBinding.avatarImage);
                    // The student record travels with the click, together with this adapter.
                    studentCard.setOnClickListener(new ClickDispatcher(2, this, student));
                    return;
                }
                return;
            }
            default: {
                if (baseViewHolder instanceof ExpedientEmptyHolder) {
                    final ExpedientEmptyHolder expedientEmptyHolder = (ExpedientEmptyHolder) baseViewHolder;
                    // Expedient placeholder text from the shared string resource.
                    expedientEmptyHolder.binding.textView.setText(2131951751);
                    return;
                }
                if (baseViewHolder instanceof ExpedientItemHolder) {
                    final ExpedientItemHolder expedientItemHolder = (ExpedientItemHolder) baseViewHolder;
                    final ExpedientsItem expedientsItem = (ExpedientsItem) items.get(position);
                    expedientItemHolder.binding.titleText.setText(expedientsItem.getTit());
                    // The expedient date is parsed, and its day and month are formatted in Spanish
                    // (Peru) through the shared formatter.
                    final Date expedientDate = AppHelper.parseFlexibleDate(expedientsItem.getFecExp());
                    final String dayLabel = DateFormatter.format("es", "PE", expedientDate, "dd");
                    final String monthLabel = DateFormatter.format("es", "PE", expedientDate, "MMM");
                    final ChatItemBinding expedientBinding = expedientItemHolder.binding;
                    expedientBinding.dayText.setText(dayLabel);
                    expedientBinding.monthText.setText(monthLabel);
                    expedientBinding.categoryText.setText(expedientsItem.getCat());
                    final CardView expedientCard = expedientBinding.root;
                    final Resources resources = expedientCard.getResources();
                    final ThreadLocal cache = FontLoader.cache;
                    // The icon starts as one drawable and is replaced only when family visibility
                    // is true. The label follows the same test.
                    Drawable drawable = resources.getDrawable(2131231150, null);
                    String visibilityLabel;
                    // Boolean.TRUE.equals treats a null flag the same as false, so a record with
                    // no visibility value shows the not-visible icon and text.
                    if (Boolean.TRUE.equals(expedientsItem.getVisFam())) {
                        drawable = expedientCard.getResources().getDrawable(2131231148, null);
                        visibilityLabel = "Visible para la familia";
                    } else {
                        visibilityLabel = "No visible para la familia";
                    }
                    expedientBinding.iconImage.setImageDrawable(drawable);
                    expedientBinding.visibilityText.setText(visibilityLabel);
                    // Code and student name are joined with " - ", for example a code and name
                    // give "code - name".
                    expedientBinding.codeNameText.setText(expedientsItem.getCodAlu() + " - " + expedientsItem.getAlu());
                    expedientCard.setOnClickListener(new ClickDispatcher(3, this, expedientsItem));
                    // The status icon takes the theme's secondary text color. mutate() keeps that
                    // tint from spreading to other users of the drawable.
                    final int iconColor = AppUtils.resolveViewColor(expedientCard, pe.telbevio.R.attr.mainTextSecondary);
                    expedientBinding.statusImage.getDrawable().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Creates the holder for `kind` and viewType. Record layouts are inflated without attaching to
     * the parent, and each required child is looked up in order. missingId follows the lookup
     * under way, so a missing child throws naming that first absent id. Some ids are only checked
     * for presence and not kept. Placeholders come from a shared card inflater whose card view
     * becomes the holder's root. Any view type other than those listed throws.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        switch (this.kind) {
            case 0: {
                // Kind 0 does not look at viewType. Every row, including any the superclass may
                // type differently, gets this layout.
                final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558734, viewGroup, false);
                int missingId = 2131361978;
                final CardView innerCard = (CardView) ViewFinder.findChildViewById(view, 2131361978);
                if (innerCard != null) {
                    missingId = 2131364109;
                    final TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131364109);
                    if (textView != null) {
                        final CardView rootView = (CardView) view;
                        final ToolbarCardBinding binding = new ToolbarCardBinding(rootView, innerCard, textView);
                        // The binding is assigned after construction, so the holder has no binding
                        // until this line runs.
                        final ListItemHolder listItemHolder = new ListItemHolder(rootView);
                        listItemHolder.binding = binding;
                        return listItemHolder;
                    }
                }
                // getResourceName turns the id that failed into its resource name for the
                // exception message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
                // Type 2 is the dated result card for non-carnet tests.
                if (viewType == 2) {
                    final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558634, viewGroup, false);
                    int missingId = 2131362136;
                    // These two children are only checked for presence; the binding does not keep
                    // them.
                    if ((TextView) ViewFinder.findChildViewById(view, 2131362136) != null) {
                        missingId = 2131362137;
                        if ((TextView) ViewFinder.findChildViewById(view, 2131362137) != null) {
                            missingId = 2131362461;
                            final TextView dayText = (TextView) ViewFinder.findChildViewById(view, 2131362461);
                            if (dayText != null) {
                                missingId = 2131362885;
                                final ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, 2131362885);
                                if (iconImage != null) {
                                    missingId = 2131363190;
                                    final TextView monthText = (TextView) ViewFinder.findChildViewById(view, 2131363190);
                                    if (monthText != null) {
                                        missingId = 2131364233;
                                        final TextView detailText = (TextView) ViewFinder.findChildViewById(view, 2131364233);
                                        if (detailText != null) {
                                            missingId = 2131364234;
                                            final TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131364234);
                                            if (subtitleText != null) {
                                                final CardView rootView = (CardView) view;
                                                // DatedRowBinding takes (root, day, time slot, month,
                                                // detail, subtitle). For this layout the time slot
                                                // holds the icon ImageView, while the citation
                                                // layout puts a TextView there. onBindViewHolder
                                                // casts timeView to ImageView for COVID rows and to
                                                // TextView for citation rows, so the two must stay
                                                // in step.
                                                final DatedRowBinding binding = new DatedRowBinding(rootView, dayText, iconImage, monthText, detailText, subtitleText);
                                                // The holder's class is what onBindViewHolder tests
                                                // to choose the COVID dated branch.
                                                final SignatureItemHolder holder = new SignatureItemHolder(rootView);
                                                holder.binding = binding;
                                                return holder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                // Type 1 is the dose card for "carnet" tests.
                if (viewType == 1) {
                    final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558635, viewGroup, false);
                    int missingId = 2131362419;
                    final TextView dateText = (TextView) ViewFinder.findChildViewById(view, 2131362419);
                    if (dateText != null) {
                        missingId = 2131362826;
                        final ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, 2131362826);
                        if (iconImage != null) {
                            missingId = 2131363250;
                            final TextView doseText = (TextView) ViewFinder.findChildViewById(view, 2131363250);
                            if (doseText != null) {
                                missingId = 2131363875;
                                // Present in the layout but not kept by the binding.
                                if ((TextView) ViewFinder.findChildViewById(view, 2131363875) != null) {
                                    missingId = 2131364194;
                                    final TextView typeText = (TextView) ViewFinder.findChildViewById(view, 2131364194);
                                    if (typeText != null) {
                                        final CardView rootView = (CardView) view;
                                        // The trailing number is passed to the binding as written.
                                        final OwlHolder binding = new OwlHolder(rootView, dateText, iconImage, doseText, typeText, 14);
                                        final ImageItemHolder holder = new ImageItemHolder(rootView);
                                        holder.binding = binding;
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                // Only type 0 remains valid here. Any other value ends in this exception, whose
                // message includes the type.
                if (viewType != 0) {
                    throw new RuntimeException(StringBuilderFactory.build("El tipo ", viewType, " no es de tipo funcional aqui"));
                }
                // The placeholder holder wraps the shared card, and its textView later receives
                // the no-data text.
                final ToolbarCardBinding binding = CommonUtils.inflateCard(viewGroup, viewGroup);
                final StatusItemHolder holder = new StatusItemHolder(binding.cardView);
                holder.binding = binding;
                return holder;
            }
            case 2: {
                // The competence branch assigns one variable in either path, so there is a single
                // return.
                final BaseViewHolder baseViewHolder;
                if (viewType == 1) {
                    final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558617, viewGroup, false);
                    // Only one child is required, so the exception names its id directly without
                    // tracking.
                    final TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362314);
                    if (titleText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362314)));
                    }
                    final CardView rootView = (CardView) view;
                    final InfoCardBinding binding = new InfoCardBinding(rootView, titleText);
                    final CompetenceItemHolder holder = new CompetenceItemHolder(rootView);
                    holder.binding = binding;
                    baseViewHolder = holder;
                } else {
                    // An unexpected type throws before anything is inflated.
                    if (viewType != 0) {
                        throw new RuntimeException(StringBuilderFactory.build("El tipo ", viewType, " no es de tipo funcional aqui"));
                    }
                    final ToolbarCardBinding binding = CommonUtils.inflateCard(viewGroup, viewGroup);
                    final EmptyCompetenceHolder holder = new EmptyCompetenceHolder(binding.cardView);
                    holder.binding = binding;
                    baseViewHolder = holder;
                }
                return baseViewHolder;
            }
            case 3: {
                if (viewType == 1) {
                    final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558609, viewGroup, false);
                    int missingId = 2131362461;
                    final TextView dayText = (TextView) ViewFinder.findChildViewById(view, 2131362461);
                    if (dayText != null) {
                        missingId = 2131362752;
                        // Checked for presence but not stored; the binding's time slot gets
                        // timeText instead.
                        if ((TextView) ViewFinder.findChildViewById(view, 2131362752) != null) {
                            missingId = 2131362779;
                            final TextView timeText = (TextView) ViewFinder.findChildViewById(view, 2131362779);
                            if (timeText != null) {
                                missingId = 2131362912;
                                // An image that must exist in the citation layout, though the
                                // binding does not keep it.
                                if ((ImageView) ViewFinder.findChildViewById(view, 2131362912) != null) {
                                    missingId = 2131363190;
                                    final TextView monthText = (TextView) ViewFinder.findChildViewById(view, 2131363190);
                                    if (monthText != null) {
                                        missingId = 2131363259;
                                        final TextView detailText = (TextView) ViewFinder.findChildViewById(view, 2131363259);
                                        if (detailText != null) {
                                            missingId = 2131363725;
                                            final TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131363725);
                                            if (subtitleText != null) {
                                                final CardView rootView = (CardView) view;
                                                // This is the same DatedRowBinding as the COVID dated
                                                // card, but here the third slot is a TextView.
                                                // Citation binding casts timeView to TextView, which
                                                // would fail on the COVID layout's icon.
                                                final DatedRowBinding binding = new DatedRowBinding(rootView, dayText, timeText, monthText, detailText, subtitleText);
                                                final CitationViewHolder holder = new CitationViewHolder(rootView);
                                                holder.binding = binding;
                                                return holder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                // Same rule as the other kinds: anything other than 1 or 0 is rejected.
                if (viewType != 0) {
                    throw new RuntimeException(StringBuilderFactory.build("El tipo ", viewType, " no es de tipo funcional aqui"));
                }
                final ToolbarCardBinding binding = CommonUtils.inflateCard(viewGroup, viewGroup);
                // The placeholder holder is a CitationCardHolder, which onBindViewHolder tests
                // before CitationViewHolder.
                final CitationCardHolder holder = new CitationCardHolder(binding.cardView);
                holder.binding = binding;
                return holder;
            }
            case 4: {
                if (viewType == 1) {
                    // Student card layout; the avatar is a CircleImageView, which Glide later
                    // loads into.
                    final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558695, viewGroup, false);
                    int missingId = 2131362293;
                    final TextView nameText = (TextView) ViewFinder.findChildViewById(view, 2131362293);
                    if (nameText != null) {
                        missingId = 2131362869;
                        // A missing avatar view fails here, before Glide could be given a null
                        // target.
                        final CircleImageView avatarImage = (CircleImageView) ViewFinder.findChildViewById(view, 2131362869);
                        if (avatarImage != null) {
                            missingId = 2131363250;
                            final TextView roleText = (TextView) ViewFinder.findChildViewById(view, 2131363250);
                            if (roleText != null) {
                                final CardView rootView = (CardView) view;
                                final ProfileCardBinding binding = new ProfileCardBinding(rootView, nameText, avatarImage, roleText);
                                final StudentItemHolder holder = new StudentItemHolder(rootView);
                                holder.binding = binding;
                                return holder;
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                // Rejects any type the student branch does not create.
                if (viewType != 0) {
                    throw new RuntimeException(StringBuilderFactory.build("El tipo ", viewType, " no es de tipo funcional aqui"));
                }
                final ToolbarCardBinding binding = CommonUtils.inflateCard(viewGroup, viewGroup);
                // A StudentEmptyHolder is created, which onBindViewHolder tests first for kind 4.
                final StudentEmptyHolder holder = new StudentEmptyHolder(binding.cardView);
                holder.binding = binding;
                return holder;
            }
            default: {
                // Used for kind 5 and any other value outside 0 to 4, matching the default branch
                // of binding.
                if (viewType == 1) {
                    final View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558693, viewGroup, false);
                    int missingId = 2131362227;
                    final TextView categoryText = (TextView) ViewFinder.findChildViewById(view, 2131362227);
                    if (categoryText != null) {
                        missingId = 2131362628;
                        final ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, 2131362628);
                        if (iconImage != null) {
                            missingId = 2131362826;
                            final ImageView statusImage = (ImageView) ViewFinder.findChildViewById(view, 2131362826);
                            if (statusImage != null) {
                                missingId = 2131362926;
                                final TextView codeNameText = (TextView) ViewFinder.findChildViewById(view, 2131362926);
                                if (codeNameText != null) {
                                    missingId = 2131362932;
                                    final TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362932);
                                    if (titleText != null) {
                                        missingId = 2131363880;
                                        // This card must be present but is not stored.
                                        if ((CardView) ViewFinder.findChildViewById(view, 2131363880) != null) {
                                            missingId = 2131363881;
                                            final TextView visibilityText = (TextView) ViewFinder.findChildViewById(view, 2131363881);
                                            if (visibilityText != null) {
                                                missingId = 2131364185;
                                                final TextView dayText = (TextView) ViewFinder.findChildViewById(view, 2131364185);
                                                if (dayText != null) {
                                                    missingId = 2131364186;
                                                    final TextView monthText = (TextView) ViewFinder.findChildViewById(view, 2131364186);
                                                    if (monthText != null) {
                                                        final CardView rootView = (CardView) view;
                                                        // The binding collects all nine views so binding can
                                                        // set text, icons and tint without further lookups.
                                                        final ChatItemBinding binding = new ChatItemBinding(rootView, categoryText, iconImage, statusImage, codeNameText,
                                                                titleText, visibilityText, dayText, monthText);
                                                        final ExpedientItemHolder holder = new ExpedientItemHolder(rootView);
                                                        holder.binding = binding;
                                                        return holder;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                // Unknown types in the expedient branch throw rather than return a holder the
                // binder could not fill.
                if (viewType != 0) {
                    throw new RuntimeException(StringBuilderFactory.build("El tipo ", viewType, " no es de tipo funcional aqui"));
                }
                final ToolbarCardBinding binding = CommonUtils.inflateCard(viewGroup, viewGroup);
                // The empty holder shares the card inflater with the other placeholders, so all
                // empty states look alike.
                final ExpedientEmptyHolder holder = new ExpedientEmptyHolder(binding.cardView);
                holder.binding = binding;
                return holder;
            }
        }
    }
}
