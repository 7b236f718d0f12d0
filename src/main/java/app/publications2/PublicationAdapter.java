/*
 * Shows publication cards in a RecyclerView and fills them only when role is 3, 4 or 5, in which
 * case rows come from the publications list; other roles count and clear the separate items list.
 * Each bind resets the card's tag chips, colours it by publication type, picks a title, initials
 * avatar and date line by type and date kind, and installs a PublicationClickListener on the
 * badge. viewMode decides whether the recipient line can show, and layoutMode, fixed by which
 * constructor ran, chooses relative dates or each publication's own format. markPublicationRead
 * flips matching cards to read and asks for those rows to be rebound.
 */
package app.publications2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

import app.ui3.ToolbarCardBinding;
import app.helper.AppHelper;
import app.util3.AppHelpers;
import app.util4.AppUtils;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

/**Adaptador de visualización de publicaciones según el rol.*/

public final class PublicationAdapter extends RecyclerView.Adapter {

    /**
     * Roles 3, 4 and 5 read and clear publications; every other role uses items, and getItemCount,
     * onBindViewHolder and clearItems all branch on this same test.
     */
    public final int role;
    public final Fragment fragment;
    public final ArrayList items;
    public final ArrayList<PublicationsType> publications;
    public final String header = "";
    public final String userType;
    /**
     * viewMode 0 can show the recipient line for family users; any other value always hides it.
     */
    public final int viewMode;
    /**
     * The first constructor sets 2 and the second sets 1; with 1, rows format dates with the
     * publication's own getFormat(), and news and agenda rows hide the date line.
     */
    public final int layoutMode; // 2 muestra las fechas en formato relativo

    /**
     * Sets layoutMode 2, so task, virtual class and generic rows show relative times and news and
     * agenda rows show a day-and-month stamp.
     */
    public PublicationAdapter(int role, int viewMode, Fragment fragment, String userType) {

        this.role = role;
        this.fragment = fragment;
        this.items = new ArrayList<>();
        this.publications = new ArrayList<>();
        this.userType = userType;
        this.viewMode = viewMode;
        this.layoutMode = 2;
    }

    /**
     * Takes role after the fragment, unlike the other constructor, and sets layoutMode 1 so dates
     * use each publication's own format.
     */
    public PublicationAdapter(final Fragment fragment, final int role, final String rol, final int viewMode, int t) {
        this.role = role;
        this.fragment = fragment;
        this.items = new ArrayList<>();
        this.publications = new ArrayList<>();
        this.userType = rol;
        this.viewMode = viewMode;
        this.layoutMode = 1;
    }

    @Override
    public int getItemCount() {
        // Must keep the same role test as onBindViewHolder and clearItems(), or positions will index the wrong
        // list.
        return (role == 3 || role == 4 || role == 5) ?
                publications.size() :
                items.size();
    }

    /**
     * Holders are reused across positions, so most views are set explicitly on every bind rather
     * than relying on the inflated defaults.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (role == 3 || role == 4 || role == 5) {

            PublicationManagementAcademic managementAcademic = publications.get(position).getPublication();

            // Remueve las etiquetas anteriores de la tarjeta.
            PublicationViewHolder binding = (PublicationViewHolder) holder;
            // Clearing first drops tag chips left by an earlier publication on a reused holder;
            // one chip is then inflated per string in getEti().
            binding.tagLayout.removeAllViews();

            for (String tagText : managementAcademic.getEti()) {

                ToolbarCardBinding tagBinding = ToolbarCardBinding.inflate(fragment.getLayoutInflater());
                tagBinding.toolbarLabel.setText(tagText);
                binding.tagLayout.addView(tagBinding.rootCard);
            }

            // The listener gets the adapter position plus a code derived from role: role 3 gives
            // 0, and roles 4 and 5 give 1.
            int n = position;
            int m = role == 3     ? 0 :
                    (role == 4 || role == 5) ? 1 :
                            role;

            PublicationClickListener listener = new PublicationClickListener(this, n, managementAcademic, binding, m);
            binding.cardBadge.setOnClickListener(listener);

            String type = managementAcademic.getTipGes();
            boolean isFamily = AppHelpers.getRol(fragment.getActivity()).toLowerCase().equals("_FAMILIA");
            if (!isFamily) {
                binding.subtitleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
            int alphaColor = 0;
            int colorPrimario = 0;

            // Both branches take the card colour from the publication type; they differ only in
            // that viewMode 0 can show the recipient line.
            if (viewMode == 0) {

                colorPrimario = ManagementAcademic.getColor(fragment.getContext(), type);

                // This comparison is case-sensitive on the role string returned by
                // AppHelpers.getRol.
                if (AppHelpers.getRol(fragment.getActivity()).equals("_FAMILIA")) {

                    String nm = "";

                    // getNomPer() holds comma-separated names. With one or two names the whole
                    // string is shown, e.g. "Para Ana, Luis"; with three or more only the first
                    // two, trimmed, are kept, so "Ana, Luis, Eva" becomes "Para Ana, Luis y mas."
                    if (managementAcademic.getNomPer() != null && !managementAcademic.getNomPer().isEmpty()) {

                        nm = "Para " + managementAcademic.getNomPer();
                        String[] nms = managementAcademic.getNomPer().split(",");

                        if (nms.length > 2) {

                            nm = "Para " + nms[0].trim() + ", " + nms[1].trim() + " y mas.";
                        }

                        binding.subtitleText.setText(nm);
                        binding.subtitleText.setVisibility(View.VISIBLE);

                    } else {
                        binding.subtitleText.setVisibility(View.GONE);

                        binding.subtitleText.setText(nm);
                    }

                } else {

                    binding.subtitleText.setVisibility(View.GONE);
                }

                binding.dateText.setVisibility(View.GONE);

                // getCur() is dereferenced, so it must not be null; an empty value hides the
                // detail line instead of showing a blank row.
                if (!managementAcademic.getCur().isEmpty()) {
                    binding.detailText.setVisibility(View.VISIBLE);
                    binding.detailText.setText(managementAcademic.getCur());
                } else {
                    binding.detailText.setVisibility(View.GONE);
                }

            } else {

                colorPrimario = ManagementAcademic.getColor(fragment.getContext(), type);

                binding.subtitleText.setVisibility(View.GONE);

                if (!managementAcademic.getCur().isEmpty()) {
                    binding.detailText.setVisibility(View.VISIBLE);
                    binding.detailText.setText(managementAcademic.getCur());
                } else {
                    binding.detailText.setVisibility(View.GONE);
                }

                binding.dateText.setVisibility(View.GONE);
            }

            //titulo de la publicacion
            String title = managementAcademic.getTit();
            binding.statusText.setText(title);

            // Role 5 skips the read/unread styling, so its cards keep whatever background, padding
            // and typeface they already have.
            if (role != 5) {

                // Unread cards get the type color as background and a bold title; read cards get
                // the card's surface colour back (a reused holder keeps the last one set) and the
                // default typeface.
                if (!managementAcademic.isLei()) {

                    binding.cardContainer.setCardBackgroundColor(colorPrimario);
                    // Unread cards get 6 pixels of content padding, which the read branch resets
                    // to 0 so a reused holder does not keep it.
                    binding.cardContainer.setContentPadding(6,6,6,6);
                    binding.statusText.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.statusText.setTextColor(AppUtils.resolveColor(fragment.getActivity(), pe.telbevio.R.attr.mainTextPrimary, Color.BLACK));
                    binding.subtitleText.setTypeface(Typeface.DEFAULT);
                    binding.dateText.setTypeface(Typeface.DEFAULT);
                    binding.countText.setTypeface(Typeface.DEFAULT);

                } else {

                    binding.cardContainer.setCardBackgroundColor(AppUtils.resolveViewColor(binding.cardContainer, pe.telbevio.R.attr.cardSurfaceColor));
                    binding.cardContainer.setContentPadding(0, 0, 0, 0);
                    binding.statusText.setTextColor(AppUtils.resolveColor(fragment.getActivity(), pe.telbevio.R.attr.mainTextSecondary, Color.BLACK));
                    binding.statusText.setTypeface(Typeface.DEFAULT);
                    binding.subtitleText.setTypeface(Typeface.DEFAULT);
                    binding.dateText.setTypeface(Typeface.DEFAULT);
                    binding.countText.setTypeface(Typeface.DEFAULT);
                }
            }

            binding.cardAvatar.setCardBackgroundColor(colorPrimario);
            // Alpha 60 of 255 gives the type colour at roughly 24% opacity; it is passed with
            // black to whichever initials bitmap the branches below create.
            alphaColor = ColorUtils.setAlphaComponent(colorPrimario, 60);
            binding.countText.setVisibility(View.VISIBLE);

            Bitmap bitmap = null;

            // Branch order matters: a _TAREA publication is labelled by getTypeDate(), 1 for its
            // start and 2 for its submission, while a _TAREA with any other date kind falls
            // through to the generic branch at the end. Type checks here ignore case.
            if (publications.get(position).getTypeDate() == 1 &&
                    publications.get(position).getPublication().getTipGes().equalsIgnoreCase("_TAREA")) {

                bitmap = AppHelper.createInitialsBitmap(
                        fragment.getContext(),
                        ManagementAcademic.getTag("_TAREA_INIT"),
                        Color.BLACK,
                        alphaColor);

                binding.titleText.setText("Inicio de " + ManagementAcademic.getTypeName(
                        publications.get(position).getPublication().getTipGes()).toLowerCase());

                // If parseFlexibleDate returns null or throws, the exception is caught and logged,
                // and countText and attachIcon are left as the holder already had them.
                try {

                    Date date = AppHelper.parseFlexibleDate(publications.get(position).getPublication().getFecIni());
                    long time = date.getTime();
                    if (layoutMode == 2) {
                        binding.countText.setText(AppHelper.formatRelativeTime(time));
                    } else {
                        binding.countText.setText(publications.get(position).getFormat().format(time));
                    }

                    binding.attachIcon.setImageDrawable(fragment.getResources().getDrawable(2131231160));
                    binding.attachIcon.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (publications.get(position).getTypeDate() == 2 &&
                    publications.get(position).getPublication().getTipGes().equalsIgnoreCase("_TAREA")) {

                bitmap = AppHelper.createInitialsBitmap(
                        fragment.getContext(),
                        ManagementAcademic.getTag("_TAREA_END"),
                        Color.BLACK,
                        alphaColor);

                binding.titleText.setText("Presentación de " +
                        ManagementAcademic.getTypeName(
                                publications.get(position).getPublication().getTipGes()).toLowerCase());

                try {

                    // Submission rows are dated by getFecFin(), unlike start rows, which use
                    // getFecIni().
                    Date date = AppHelper.parseFlexibleDate(publications.get(position).getPublication().getFecFin());

                    long time = date.getTime();

                    if (layoutMode == 2) {
                        binding.countText.setText(AppHelper.formatRelativeTime(time));
                    } else {
                        binding.countText.setText(publications.get(position).getFormat().format(time));
                    }
                    binding.attachIcon.setImageDrawable(fragment.getResources().getDrawable(2131231161));
                    binding.attachIcon.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (publications.get(position).getPublication().getTipGes().equalsIgnoreCase("_CLASE_VIRTUAL")) {

                // Virtual classes are dated by their start date and always hide the attach icon.
                bitmap = AppHelper.createInitialsBitmap(
                        fragment.getContext(),
                        ManagementAcademic.getTag(type),
                        Color.BLACK,
                        alphaColor);

                binding.titleText.setText(
                        ManagementAcademic.getTypeName(type));

                try {

                    Date date = AppHelper.parseFlexibleDate(publications.get(position).getPublication().getFecIni());
                    long time = date.getTime();

                    if (layoutMode == 2) {
                        binding.countText.setText(AppHelper.formatRelativeTime(time));
                    } else {
                        binding.countText.setText(publications.get(position).getFormat().format(time));
                    }

                    binding.attachIcon.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // News and agenda rows show the publication date as day and short month in Spanish
                // (Peru) when layoutMode is 2; with layoutMode 1 the count line is hidden.
                if (type.equalsIgnoreCase("_NOTICIA") || type.equalsIgnoreCase("_AGENDA")) {

                    bitmap = AppHelper.createInitialsBitmap(
                            fragment.getContext(),
                            ManagementAcademic.getTag(type),
                            Color.BLACK,
                            alphaColor);

                    binding.titleText.setText(ManagementAcademic.getTypeName(type));

                    try {
                        Date date = AppHelper.parseFlexibleDate(publications.get(position).getPublication().getFecPub());

                        if (date != null) {
                            long time = date.getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("dd, MMM", new Locale("es", "PE"));
                            if (layoutMode == 2) {
                                binding.countText.setVisibility(View.VISIBLE);
                                binding.countText.setText(sdf.format(time));
                            } else {
                                binding.countText.setVisibility(View.GONE);
                            }

                            binding.attachIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    // Any other type is dated by getFecPub(), relative in layoutMode 2 and with
                    // the publication's own format otherwise.
                    bitmap = AppHelper.createInitialsBitmap(
                            fragment.getContext(),
                            ManagementAcademic.getTag(type),
                            Color.BLACK,
                            alphaColor);

                    binding.titleText.setText(
                            ManagementAcademic.getTypeName(type));

                    try {

                        Date date = AppHelper.parseFlexibleDate(publications.get(position).getPublication().getFecPub());

                        // A null date is skipped here rather than thrown, so countText and
                        // attachIcon keep their previous state.
                        if (date != null) {

                            long time = date.getTime();

                            if (layoutMode == 2) {
                                binding.countText.setText(AppHelper.formatRelativeTime(time));
                            } else {
                                binding.countText.setText(publications.get(position).getFormat().format(time));
                            }

                            binding.attachIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Each branch above assigns bitmap, so the avatar from the holder's previous row is
            // always replaced.
            binding.avatarImage.setImageBitmap(bitmap);

            // A positive getCanArc() shows the icon; zero or a negative value hides it.
            if (managementAcademic.getCanArc() > 0) {
                binding.iconImage.setVisibility(View.VISIBLE);
            } else {
                binding.iconImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * One layout serves every row and viewType is ignored, which the cast to PublicationViewHolder
     * in onBindViewHolder depends on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(fragment.getContext()).inflate(2131558696, parent, false);
        return new PublicationViewHolder(itemView);
    }

    /**Agrega una nueva publicación en el adaptador.*/
    public void addPublication(PublicationsType publicationsType) {

        // getItemCount() - 1 is the new last index when the count comes from publications, that
        // is, for roles 3 to 5.
        publications.add(publicationsType);
        notifyItemInserted(getItemCount() - 1);
    }

    /** Appends one publication (the notices list's name for addPublication). */
    public void addItem(PublicationsType publicationsType) {
        addPublication(publicationsType);
    }

    /** Empties the list shown (the calendar screens' name for clearItems). */
    public void clear() {
        clearItems();
    }

    /** The same, under the name the child's calendar uses. */
    public void reset() {
        clearItems();
    }

    /**
     * Clears whichever list getItemCount reads for this role, then redraws everything because no
     * earlier position is valid any more.
     */
    public void clearItems() {

        if (role == 3 || role == 4 || role == 5) {
            publications.clear();
        } else {
            items.clear();
        }

        notifyDataSetChanged();
    }

    /** Empties the list before the selected day is shown again with newly loaded data. */
    public void refresh() {
        clearItems();
    }

    /**Es invocado cuando el usuario actual "lee" una publicación.*/
    public void markPublicationRead(String idGesAca) {

        // Scans the whole list, so every entry with a matching id is marked and redrawn;
        // getIdGesAca() must be non-null on each entry.
        for (int i = 0; i < publications.size(); i++) {
            if(publications.get(i).getPublication().getIdGesAca().equals(idGesAca)) {

                publications.get(i).getPublication().setLei(true);
                publications.set(i, publications.get(i));

                // Rebinding the row applies the read styling in onBindViewHolder, unless the role
                // is 5.
                notifyItemChanged(i);
            }
        }
    }
}
