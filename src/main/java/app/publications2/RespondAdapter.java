/*
 * Lists the answers to a task, each as a card whose HTML body is shown in a newly built WebView
 * and whose attached files fill a nested list. An empty list still yields one placeholder row:
 * getItemCount reports 1, getItemViewType turns that into type 0, and onCreateViewHolder builds an
 * EmptyHolder for it. For real answers, the user role read once in the constructor and the
 * answer's author type decide which icons, reply button, date and grade are shown. Each attachment
 * list gets an OpenCallback tied to its row's position and holder.
 */
package app.publications2;

import app.task.OpenCallback;
import app.assistance.AssistanceCallback;
import app.core3.BaseActivity;
import app.helper.AppHelper;
import app.ui.click.ItemClickListener;
import app.util3.AppHelpers;

import adapters.AttachmentAdapter;
import adapters.EmptyHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

import pe.telbevio.tools.constructors.publications.tasks.FileRespond;
import pe.telbevio.tools.constructors.publications.tasks.Respond;
import pe.telbevio.tools.constructors.publications.tasks.TypeRespond;

import androidx.recyclerview.widget.RecyclerView;

/**Adaptador de respuestas de una tarea.*/

public final class RespondAdapter extends RecyclerView.Adapter {

    public AssistanceCallback callback;
    /**
     * When true, student answers show their grade card; when false it stays hidden.
     */
    public boolean showGrade = false;

    public String filterStart = "";
    public String filterEnd = "";
    public String filterSubject = "";
    public String filterTeacher = "";
    public String filterStatus = "";

    public final BaseActivity activity;
    public final ArrayList<Respond> respondList;
    /**
     * Read once when the adapter is built, so a role change afterwards is not reflected in the
     * rows.
     */
    public final String userType;

    public RespondAdapter(final BaseActivity activity) {
        this.activity = activity;
        this.respondList = new ArrayList<>();

        Context applicationContext = activity.getApplicationContext();
        userType = AppHelpers.getRol(applicationContext);
    }

    @Override
    public int getItemCount() {
        // Never returns 0: an empty list reports one row so the "Sin respuestas" placeholder can
        // appear.
        return respondList.size() > 0 ? respondList.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        /**
         Tipo de respuesta "Vacio"
         */
        if (viewType == 0) {

            view = LayoutInflater.from(activity).inflate(2131558643, parent, false);
            return new EmptyHolder(view);

        } else if (viewType == 1) {
            /**
             Tipo de respuesta "Respuesta"
             */
            view = LayoutInflater.from(activity)
                    .inflate(2131558712, parent, false);
            return new AttachmentViewHolder(view);
        }

        // getItemViewType only returns 0 or 1, so any other value ends here with an exception.
        throw new RuntimeException("El tipo " + viewType + " no es de tipo funcional aqui");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttachmentViewHolder) {

            AttachmentViewHolder binding = (AttachmentViewHolder) holder;

            // Students and families see a thumbnail on student answers and a badge on all others,
            // and never see the reply footer.
            if (userType.equals("_ALUMNO") || userType.equals("_FAMILIA")) {

                if (respondList.get(position).getType() != TypeRespond.alumno) {

                    binding.badgeIcon.setVisibility(View.VISIBLE);
                    binding.thumbImage.setVisibility(View.GONE);
                    binding.cardView.setVisibility(View.GONE);

                } else {

                    binding.badgeIcon.setVisibility(View.GONE);
                    binding.thumbImage.setVisibility(View.VISIBLE);
                }

                binding.cardFooter.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.GONE);

            } else if (userType.equals("_PROFESOR")) {

                if (respondList.get(position).getType() == TypeRespond.profesor) {

                    binding.badgeIcon.setVisibility(View.GONE);
                    binding.thumbImage.setVisibility(View.VISIBLE);

                } else {

                    binding.badgeIcon.setVisibility(View.VISIBLE);
                    binding.thumbImage.setVisibility(View.GONE);
                    binding.cardView.setVisibility(View.GONE);
                }

                /**
                 El boton de respuesta se vuelve visible si
                 el rol es de profesor y el tipo de respuesta
                 es de alumno y aún no tiene respuesta del profesor.
                 */

                if (respondList.get(position).getType() == TypeRespond.alumno
                        && !respondList.get(position).isHasResPro()) {

                    // For a teacher, a student answer without a teacher reply shows the reply
                    // button; once isHasResPro() is true the button hides and footerText shows
                    // instead.
                    binding.cardFooter.setVisibility(View.VISIBLE);

                    binding.cardFooter.setOnClickListener(new ItemClickListener(this, position, 18));

                    binding.footerText.setVisibility(View.GONE);

                } else if (respondList.get(position).getType() == TypeRespond.alumno
                        && respondList.get(position).isHasResPro()) {

                    binding.cardFooter.setVisibility(View.GONE);
                    binding.footerText.setVisibility(View.VISIBLE);
                } else {

                    binding.cardFooter.setVisibility(View.GONE);
                    // Clearing the listener keeps a reused holder from carrying the reply action
                    // of an earlier student row.
                    binding.cardFooter.setOnClickListener(null);
                    binding.footerText.setVisibility(View.GONE);
                }
            }

             /**
             Solo las respuestas del alumno muestran la fecha y,
             si está habilitado, la calificación.
             */
            switch (respondList.get(position).getType()) {

                // This runs after the role block, so teacher answers always end with the date and
                // grade card hidden, whatever the role block set.
                case profesor:
                    binding.nameText.setVisibility(View.GONE);
                    binding.cardView.setVisibility(View.GONE);
                    break;
                case alumno:
                    // The date is parsed flexibly and shown as weekday, day and month name in
                    // Spanish (Peru), followed by a 12-hour time.
                    binding.nameText.setText(AppHelper.formatDate("EEEE, dd 'de' MMMM  hh:mm a", AppHelper.parseFlexibleDate(respondList.get(position).getDate()), new Locale("es", "PE")));
                    binding.nameText.setVisibility(View.VISIBLE);

                    if (showGrade) {
                        String notaFormateada = respondList.get(position).getCal();
                        try {
                            // A numeric grade is rounded to one decimal with the Spanish decimal
                            // comma, e.g. "15.75" becomes "15,8" and "14" becomes "14,0"; a grade
                            // that does not parse is shown unchanged.
                            double d = Double.parseDouble(notaFormateada);
                            notaFormateada = String.format(new Locale("es"), "%.1f", d);
                        } catch (Exception e) {

                        }

                        binding.sizeText.setText(notaFormateada);
                        binding.cardView.setVisibility(View.VISIBLE);
                    } else {
                        binding.cardView.setVisibility(View.GONE);
                    }
                    break;
            }

            // Establecemos el color de fuente para el WebView.

            String document = "<html><head><style>*{color:" + AppHelper.resolveThemeColor(activity, pe.telbevio.R.attr.mainTextPrimary) + "}</style></head><body><div>" + respondList.get(position).getRes() + "</div></body></html>";

            /**
             Configuramos la vista web.

             */

            // Vista Web
            WebView webView;

            try {
                webView = new WebView(activity);
            } catch (Exception ex) {
                // Si falla con la actividad, se usa el contexto de la aplicación.
                webView = new WebView(activity.getApplicationContext());
            }

            // Propiedades de WebView.

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The HTML is loaded as UTF-8 with no base URL, and its CSS rule gives every element
            // the theme's primary text colour so the answer stays readable on the transparent
            // background.
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setSupportZoom(false);

            // Cargar Html principal.

            webView.loadDataWithBaseURL(null, document, "text/html", "utf-8", null);
            webView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

            ViewGroup.LayoutParams props = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            webView.setWebChromeClient(new EmptyWebChromeClient());

            webView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            // A reused holder still contains the previous row's WebView, so removing it first
            // keeps one WebView per card.
            binding.frameContainer.removeAllViews();
            binding.frameContainer.addView(webView, props);

            /**
             Configuración de RecyclerView para visualización de archivo.
             */

            AttachmentAdapter adapter = new AttachmentAdapter(activity, new OpenCallback(this, position, binding));

            // A new AttachmentAdapter is set on each bind, so the file list starts empty for this
            // answer; getListFiles() must not be null.
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

            binding.attachmentList.setAdapter(adapter);
            binding.attachmentList.setLayoutManager(manager);

            /**
             Agrega al adaptador los archivos adjuntos de la respuesta.
             */

            for (FileRespond fileRespond : respondList.get(position).getListFiles()) {
                adapter.addFile(fileRespond, 0, false);
            }

        } else if (holder instanceof EmptyHolder) {

            // Indicador visual de lista vacía.

            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // The placeholder's text and a 12sp size are set here, replacing whatever the layout
            // itself provides.
            TextView textView = emptyHolder.textView;
            textView.setText("Sin respuestas");
            textView.setTextSize(12);
        }
    }

    @Override
    public int getItemViewType(int position) {

        /**
         Devolver el tipo de vista basado en la lista de elementos
         de respuesta.
         @return (0)Tipo de respuesta "Vacío".
         @return (1)Tipo de respuesta "Respuesta".
         */

        if (respondList.size() != getItemCount()) {
            // The sizes differ only when respondList is empty (0 against the reported 1), so the
            // single row then becomes the placeholder type.
            return 0;
        }

        return 1;
    }

    /** The screen the answers list is shown in (TaggedCallback kind 17 reads it as the answer's context). */
    public BaseActivity getContext() {
        return activity;
    }

    /** Redraws every row (after the answers changed). */
    public void refresh() {
        notifyDataSetChanged();
    }
}
