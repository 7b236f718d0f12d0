/*
 * Serves three kinds of RecyclerView list, chosen by which constructor runs: chat messages (mode
 * 0), grades that each hold a nested two-column grid of sections (mode 1), and student rows with a
 * conduct spinner (mode 2). The four Object and list fields change meaning per mode, and every
 * cast in onCreateViewHolder and onBindViewHolder depends on that mapping. getItemCount and
 * getItemViewType decide the rows, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from items by position. In chat mode an empty list still yields one
 * placeholder row.
 */
package app.calendar;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pe.telbevio.tools.constructors.Grade;
import pe.telbevio.tools.constructors.chat.Chat;
import pe.telbevio.tools.constructors.owl.Owl;
import pe.telbevio.tools.constructors.owl.Section;

import app.ui3.ToolbarCardBinding;

import app.ui4.CommonUtils;

import app.util4.AppUtils;

import app.adapters.ClickHandler;

import app.adapters2.ContentAdapter;

import app.ui.click.ItemClickListener;

import app.chat.listeners.ChatResultHandler;

import app.helper.AppHelper;

import urls.UrlBuilder;

import common.StringHelper;

import views.ViewFinder;

import app.chat.binding.ChatItemBinding;

import recycler.BaseViewHolder;
import recycler.FileUploadAdapter;

import app.attendance.ui.GroupViewHolder;
import app.attendance.ui.StudentViewHolder;
import app.attendance.ui.OwlItem;
import pe.telbevio.R;

public final class MultiModeAdapter extends FileUploadAdapter {

    /**
     * Set once by the constructor; getItemCount, getItemViewType, onCreateViewHolder and
     * onBindViewHolder all switch on it.
     */
    public final int mode;

    // Campos reutilizados según el modo
    public Object host;
    /**
     * Per mode, host is the chat type String (0), the FragmentActivity (1) or an ArrayList of Owl
     * options (2). userCode is the code compared with each message's sender (0), a code String (1)
     * or an Activity (2). items holds Chat (0), Grade (1) or OwlItem (2). extraData is the
     * ChatResultHandler (0) or the full Section list (1).
     */
    public Object userCode;
    public ArrayList items;
    public Object extraData;

    /* ============================================================
     * CONSTRUCTOR MODO 0 → CHAT
     * ============================================================ */
    /**
     * Constructor para modo CHAT.
     */
    public MultiModeAdapter(ArrayList items, String userCode, String type, ChatResultHandler callback) {
        // The message list is kept by reference; host later decides, by comparison with "_GROUP",
        // whether sender names are shown.
        this.mode = 0;
        this.userCode = userCode;
        this.items = items;
        this.host = type;
        this.extraData = callback;
    }

    /* ============================================================
     * CONSTRUCTOR MODO 1 → GRADOS Y SECCIONES
     * ============================================================ */
    public MultiModeAdapter(FragmentActivity host, String code) {
        // host must be a FragmentActivity, since it inflates grade rows and backs every nested
        // ContentAdapter. addGrades fills items, but nothing in this class adds to extraData, so
        // sections must be put in that list before rows are bound.
        this.mode = 1;
        this.host = host;
        this.items = new ArrayList<Grade>(); // lista de cursos
        this.extraData = new ArrayList<Section>(); // lista de todos los temas
        this.userCode = code;
    }

    /* ============================================================
     * CONSTRUCTOR MODO 2 → OWLS
     * ============================================================ */
    public MultiModeAdapter() {
        // Leaves items, host and userCode null. Before the adapter is attached, a caller must
        // assign items (OwlItem list), host (ArrayList of Owl) and userCode (an Activity), or
        // getItemCount throws NullPointerException.
        this.mode = 2;
    }

    /* ============================================================
     * CONTADOR DE ELEMENTOS
     * ============================================================ */
    @Override
    public final int getItemCount() {
        switch (mode) {

            case 0:
                // Only chat mode reports a row for an empty list; the other modes report exactly
                // items.size().
                return items.isEmpty() ? 1 : items.size(); // si está vacío → se muestra placeholder
            case 1:
            case 2:
            default:
                return items.size();
        }
    }

    /* ============================================================
     * CONTROL / CONFIGURACIÓN DE VIEWTYPE
     * ============================================================ */
    @Override
    public int getItemViewType(int pos) {
        // The type depends only on emptiness. Every row of a non-empty chat, including "_FORMAT"
        // day separators, therefore uses the same message layout.
        switch (mode) {
            case 0:
                // Si la lista está vacía → viewtype 0 (placeholder)
                // Si NO está vacía → viewtype 1 (chat real)
                return items.isEmpty() ? 0 : 1;

            case 1:
            case 2:
            default:
                // The superclass value is never read, because onCreateViewHolder ignores viewType
                // outside chat mode.
                return super.getItemViewType(pos);
        }
    }

    /* ============================================================
     * RENDERIZADO DE ITEMS
     * ============================================================ */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {

        switch (mode) {

            /* ---------------------------------------------------------
             * MODO 0 → CHAT
             * ---------------------------------------------------------*/
            case 0:
                if (holder instanceof EmptyStateHolder) {

                    // Placeholder de “mensaje vacío”
                    EmptyStateHolder ph = (EmptyStateHolder) holder;
                    // Shows a fixed string resource and reads nothing from items, which is empty
                    // whenever this holder exists.
                    ph.binding.textView
                            .setText(2131951751);

                } else if (holder instanceof ChatHolder) {

                    // Holder de chat real
                    ChatHolder holderChat = (ChatHolder) holder;
                    // Valid because ChatHolder rows exist only while items is non-empty, so
                    // position indexes a real message.
                    Chat chat = (Chat) items.get(position);

                    /* --------------------------------------
                     * TIPO ESPECIAL → "_FORMAT" (Separador de día)
                     * --------------------------------------*/
                    if (chat.getRol().equals("_FORMAT")) {

                        // A "_FORMAT" entry is a day separator: spacers on both sides, no time or
                        // sender, a transparent card, and centred text naming the day.
                        ChatItemBinding b = holderChat.binding;
                        b.otherSpacer.setVisibility(View.VISIBLE);
                        b.ownSpacer.setVisibility(View.VISIBLE);
                        b.timeText.setVisibility(View.GONE);
                        b.senderText.setVisibility(View.GONE);

                        // Fondo transparente
                        b.card.setCardBackgroundColor(
                                (b.root)
                                        .getContext()
                                        .getResources()
                                        .getColor(android.R.color.transparent));

                        TextView tvD = b.messageText;

                        // Obtener la fecha real del item
                        long timestampMillis = Long.parseLong(chat.getTime());
                        // getTime must hold epoch milliseconds as a decimal string; otherwise
                        // Long.parseLong throws NumberFormatException and the bind fails.
                        Date messageDate = new Date(timestampMillis);
                        Date currentDate = new Date();

                        // Locale en español
                        Locale spanish = new Locale("es");

                        // Diferencia en horas y días
                        long diff = currentDate.getTime() - timestampMillis;
                        // Integer division truncates: a message 47 hours old gives hours 47 and
                        // days 1, so it is still "ayer"; at 48 hours days becomes 2.
                        long hours = diff / (1000 * 60 * 60);
                        long days = diff / (1000 * 60 * 60 * 24);

                        Log.d("DateFormat", "" + hours);

                        // Tiers go by elapsed hours, not by calendar day. 0 to 23 hours gives
                        // "hoy", 24 to 47 gives "ayer", 48 or more gives a date, and a future
                        // timestamp (negative hours) also gives day and month. The date is month
                        // and year when the year differs from the current one; otherwise it is day
                        // and abbreviated month. A message 23 hours old from the previous evening
                        // still reads "hoy".
                        String result;

                        /* -----------------------------
                         * LÓGICA POR RANGOS DE FECHAS
                         * -----------------------------*/
                        if (hours > 23) {
                            // Reached only with hours of 24 or more, so days is at least 1 here
                            // and days < 2 means 24 to 47 hours.
                            if (days < 2) {

                                // Ayer
                                result = "ayer";

                            } else if (currentDate.getYear() > messageDate.getYear()) {

                                // Año anterior → Mostrar mes y año
                                result = UrlBuilder.formatDate(
                                        "MMMM 'del' yyyy",
                                        messageDate,
                                        spanish
                                );

                            } else {
                                // Día y mes de forma legible
                                result = UrlBuilder.formatDate(
                                        "dd 'de' MMM",
                                        messageDate,
                                        spanish
                                );
                            }
                        } else if (hours < 0) {

                            // Si la hora es negativa → Se forzó el formato día/mes
                            result = UrlBuilder.formatDate(
                                    "dd 'de' MMM",
                                    messageDate,
                                    spanish
                            );

                        } else {
                            // Menos de 24 h → Hoy
                            result = "hoy";
                        }

                        tvD.setText(result);
                        tvD.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        b.fileIcon.setVisibility(View.GONE);
                        b.seenIcon.setVisibility(View.GONE);
                        // Separators hide both icons and drop any click listener a recycled file
                        // message left on the root.
                        b.root.setOnClickListener(null);

                    } else {

                        /* ==========================================
                         * MENSAJE NORMAL (TIPO NORMAL o FILE)
                         * ==========================================*/

                        holderChat.binding.messageText.setText(chat.getMsg());
                        // Reset on every bind because this holder may earlier have shown a centred
                        // day separator.
                        holderChat.binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                        // The pattern "hh:mm a" with the es-PE locale gives a 12-hour clock, a
                        // two-digit hour and that locale's AM/PM marker.
                        Locale peruLocale = new Locale("es", "PE");

                        // Formato de hora
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", peruLocale);

                        // Same epoch-millisecond parse as the separator; a non-numeric time throws
                        // here too.
                        long timestampMillis = Long.parseLong(chat.getTime());
                        Date messageDate = new Date(timestampMillis);

                        holderChat.binding.timeText.setText(sdf.format(messageDate));

                        /* -------------------------------------------
                         * MENSAJE PROPIO
                         * -------------------------------------------*/
                        if (((String) userCode).equalsIgnoreCase(chat.getCode())) {

                            // A message counts as the user's own when its sender code equals
                            // userCode, ignoring case. Each branch sets both spacers and the time
                            // text because a recycled separator hid timeText and showed both
                            // spacers.
                            holderChat.binding.ownSpacer.setVisibility(View.VISIBLE);
                            holderChat.binding.otherSpacer.setVisibility(View.GONE);
                            holderChat.binding.timeText.setVisibility(View.VISIBLE);

                            // Own and received messages differ only in which spacer is shown and
                            // in the colour resource given to the card.
                            holderChat.binding.card.setCardBackgroundColor(
                                    (holderChat.binding.root)
                                            .getContext()
                                            .getResources()
                                            .getColor(2131099766));

                        } else {

                            // Mensaje recibido
                            holderChat.binding.ownSpacer.setVisibility(View.GONE);
                            holderChat.binding.otherSpacer.setVisibility(View.VISIBLE);
                            holderChat.binding.timeText.setVisibility(View.VISIBLE);

                            holderChat.binding.card.setCardBackgroundColor(
                                    (holderChat.binding.root)
                                            .getContext()
                                            .getResources()
                                            .getColor(2131099704));
                        }

                        /* -------------------------------------------
                         * ¿ES UN GRUPO O UN CHAT INDIVIDUAL?
                         * -------------------------------------------*/
                        if (((String) host).equals("_GROUP")) {
                            // Group chats label each message with sender name and code, e.g. name
                            // "Name" and code "C1" give "Name (C1)".
                            holderChat.binding.senderText.setText(chat.getName() + " (" + chat.getCode() + ")");
                            holderChat.binding.senderText.setVisibility(View.VISIBLE);
                        } else {
                            // Individual chats hide the sender line instead.
                            holderChat.binding.senderText.setVisibility(View.GONE);

                            // Si YO envié el mensaje → mostrar “visto/no visto”
                            if (((String) userCode).equalsIgnoreCase(chat.getCode())) {
                                holderChat.binding.seenIcon.setVisibility(
                                        chat.isSeen() ? View.VISIBLE : View.GONE
                                );
                            } else {
                                holderChat.binding.seenIcon.setVisibility(View.GONE);
                            }
                        }

                        /* -------------------------------------------
                         * ICONO DE ARCHIVO ("_FILE")
                         * -------------------------------------------*/
                        int primaryColor = AppUtils.resolveViewColor(
                                holderChat.binding.root,
                                R.attr.mainTextSecondary
                        );

                        (holderChat.binding.fileIcon)
                                .getDrawable()
                                .mutate()
                                .setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

                        // The file icon has just been tinted from the theme's mainTextSecondary
                        // attribute; mutate() gives this drawable its own state, so the tint does
                        // not spread to other drawables from the same resource. A null type is
                        // treated as a plain message.
                        if (chat.getType() != null && chat.getType().equals("_FILE")) {
                            holderChat.binding.fileIcon.setVisibility(View.VISIBLE);
                            // Tapping a file message passes this adapter and the message to a
                            // ClickHandler; the else branch clears the listener so recycled rows
                            // do not keep it.
                            holderChat.binding.root.setOnClickListener(
                                    new ClickHandler(27, this, chat));
                        } else {
                            holderChat.binding.fileIcon.setVisibility(View.GONE);
                            holderChat.binding.root.setOnClickListener(null);
                        }
                    }
                }
                break;

            /* ---------------------------------------------------------
             * MODO 1 → GRADOS Y SECCIONES
             * ---------------------------------------------------------*/
            case 1:
                // Mode 1 always gets a GroupViewHolder from onCreateViewHolder, so this cast
                // holds.
                GroupViewHolder groupHolder = (GroupViewHolder) holder;

                // Nombre del curso
                groupHolder.label.setText(
                        ((Grade) items.get(position)).getNameGrade());

                // host is the FragmentActivity in this mode; together with userCode it builds the
                // nested adapter.
                FragmentActivity hostActivity = (FragmentActivity) host;

                // Adaptador anidado (temas)
                ContentAdapter subAdapter = new ContentAdapter(
                        hostActivity,
                        (String) userCode);

                // Each bind creates a new ContentAdapter and a two-column vertical grid, replacing
                // whatever a recycled holder showed, so no sections carry over between grades.
                GridLayoutManager layoutManager = new GridLayoutManager(hostActivity, 2, LinearLayoutManager.VERTICAL, false);
                groupHolder.list.setLayoutManager(layoutManager);
                groupHolder.list.setAdapter(subAdapter);

                // Buscar temas pertenecientes a este curso
                for (Section section : (ArrayList<Section>) extraData) {
                    // Scans the whole Section list for every bound grade and adds, in list order,
                    // each section whose getIdGrade equals the grade's getIdGradeEnc. For example,
                    // three sections of which two match give a grid of two cells. Each insertion
                    // is announced separately to the new adapter.
                    if (((Grade) items.get(position)).getIdGradeEnc().equals(section.getIdGrade())) {
                        ((ArrayList<Section>) subAdapter.items).add(section);
                        subAdapter.notifyItemInserted(((ArrayList<Section>) subAdapter.items).size() - 1);
                    }
                }
                break;

            /* ---------------------------------------------------------
             * MODO 2 → OWLS
             * ---------------------------------------------------------*/
            case 2:
                // Rows here are StudentViewHolder instances built in the default branch of
                // onCreateViewHolder.
                StudentViewHolder vhStudent = (StudentViewHolder) holder;
                // items must hold OwlItem entries in this mode.
                OwlItem student = (OwlItem) items.get(position);

                // userCode carries the Activity here, used for the image URL, the spinner adapter
                // and resources. Glide receives its application context, which ties the load to
                // the application rather than to this Activity, and shows a fixed drawable if
                // loading fails.
                Activity activityContext = (Activity) userCode;

                // Construir URL de foto
                String url = AppHelper.buildImageUrl(
                        activityContext,
                        student.code,
                        student.sex,
                        "I");

                ((RequestBuilder) Glide.with(activityContext.getApplicationContext())
                        .load(url)
                        .error(2131231259))
                        .into(vhStudent.photo);

                // Cargar nombres de opciones del spinner
                ArrayList<Owl> options = (ArrayList<Owl>) host;
                // Spinner labels follow the order of the Owl options in host, so spinner position
                // x refers to options.get(x); the selection and colour loops below rely on that.
                String[] spinnerItems = new String[options.size()];

                for (int x = 0; x < options.size(); x++) {
                    spinnerItems[x] = options.get(x).getNomAtr();
                }

                ArrayAdapter<String> spinnerAdapter =
                        new ArrayAdapter<>(activityContext, 2131559037, spinnerItems);

                vhStudent.conductSpinner.setAdapter(spinnerAdapter);

                // Seleccionar el valor previo guardado
                for (int x = 0; x < options.size(); x++) {
                    // Selects the first option whose getIdTabMaeDet equals the student's
                    // conditionTypeId; when none matches, setSelection is not called.
                    if (student.conditionTypeId.equals(options.get(x).getIdTabMaeDet())) {
                        vhStudent.conductSpinner.setSelection(x);
                        break;
                    }
                }

                // Color según estado
                String color = student.conditionTypeId;

                // A conditionTypeId of "0" takes a fixed colour resource. Any other value uses the
                // colour of the first matching option, which that option's getColor computes from
                // its getNomAtrInt.
                if (!color.equals("0")) {
                    for (int x = 0; x < options.size(); x++) {
                        if (color.equals(options.get(x).getIdTabMaeDet())) {
                            vhStudent.cardContainer
                                    .setCardBackgroundColor(options.get(x).getColor(options.get(x).getNomAtrInt()));
                            break;
                        }
                    }
                } else {
                    vhStudent.cardContainer.setCardBackgroundColor(
                            activityContext.getResources().getColor(2131099685));
                }

                // Textos
                vhStudent.nameText.setText(student.name);

                // The title-cased first and last names, with "(" appended, are passed to
                // UrlBuilder.concat together with the code and ")".
                String code = UrlBuilder.concat(
                        new StringBuilder()
                                .append(AppHelper.toTitleCase(student.name + " " + student.lastName))
                                .append("("),
                        student.code,
                        ")");
                vhStudent.codeText.setText(code);

                // Overwritten on every bind, so a recycled row shows this student's observation.
                // The add-button listener below captures the position as it is now, so a row that
                // moves without a rebind reports its old position.
                vhStudent.observationInput.setText(student.observation);

                // Click del botón de la fila
                vhStudent.addButton.setOnClickListener(
                        new ItemClickListener(this, position, 16));
                break;
        }
    }

    /* ============================================================
     * CREACIÓN DE VIEWHOLDER SEGÚN MODO Y VIEWTYPE
     * ============================================================ */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Mode picks the holder family; viewType matters only in chat mode.
        switch (mode) {

            /* =========================================================
             * MODO 0 → CHAT (Placeholder y Chat real)
             * =========================================================*/
            case 0:

                /* ---------------------------------------------------------
                 * ViewType 1 → Item de mensaje real
                 * ---------------------------------------------------------*/
                if (viewType == 1) {
                    // Message rows are inflated without attaching to the parent, as RecyclerView
                    // expects, and their children are then looked up one by one.
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558679, viewGroup, false);

                    // Holds the ID of the first missing child, checked in the order card,
                    // seenIcon, fileIcon, ownSpacer, messageText, senderText, otherSpacer,
                    // timeText; only that one is reported.
                    int i;

                    CardView card = (CardView) ViewFinder.findChildView(view, 2131361981);
                    if (card == null)
                        i = 2131361981;
                    else {
                        ImageView seenIcon = (ImageView) ViewFinder.findChildView(view, 2131362254);
                        if (seenIcon == null)
                            i = 2131362254;
                        else {
                            ImageView fileIcon = (ImageView) ViewFinder.findChildView(view, 2131362899);
                            if (fileIcon == null)
                                i = 2131362899;
                            else {
                                FrameLayout ownSpacer = (FrameLayout) ViewFinder.findChildView(view, 2131363025);
                                if (ownSpacer == null)
                                    i = 2131363025;
                                else {
                                    TextView messageText = (TextView) ViewFinder.findChildView(view, 2131363214);
                                    if (messageText == null)
                                        i = 2131363214;
                                    else {
                                        TextView senderText = (TextView) ViewFinder.findChildView(view, 2131363623);
                                        if (senderText == null)
                                            i = 2131363623;
                                        else {
                                            FrameLayout otherSpacer = (FrameLayout) ViewFinder.findChildView(view, 2131363757);
                                            if (otherSpacer == null)
                                                i = 2131363757;
                                            else {
                                                TextView timeText = (TextView) ViewFinder.findChildView(view, 2131364100);
                                                if (timeText == null)
                                                    i = 2131364100;
                                                else {
                                                    // The layout root is cast to LinearLayout and
                                                    // becomes both the holder's itemView and the
                                                    // binding's root, which binding code reads for its
                                                    // Context.
                                                    LinearLayout root = (LinearLayout) view;

                                                    ChatItemBinding binder = new ChatItemBinding(root, card, seenIcon, fileIcon,
                                                            ownSpacer, messageText, senderText, otherSpacer, timeText);
                                                    ChatHolder holder = new ChatHolder(root);
                                                    holder.binding = binder;
                                                    return holder;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup fails; the message names the resource of the
                    // stored ID.
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                }

                /* ---------------------------------------------------------
                 * ViewType 0 → Placeholder (lista vacía)
                 * ---------------------------------------------------------*/
                if (viewType == 0) {

                    // The placeholder card comes from CommonUtils.inflateCard with the parent
                    // passed twice; its cardView becomes the holder's itemView.
                    ToolbarCardBinding binder = CommonUtils.inflateCard(viewGroup, viewGroup);
                    EmptyStateHolder holder = new EmptyStateHolder(binder.cardView);
                    holder.binding = binder;
                    return holder;
                }

                /* ---------------------------------------------------------
                 * Tipo desconocido
                 * ---------------------------------------------------------*/
                throw new RuntimeException(StringHelper.concat("El tipo ", viewType, " no es de tipo funcional aqui"));

            /* =========================================================
             * MODO 1 → GRADOS Y SECCIONES (sólo 1 tipo de item)
             * =========================================================*/
            case 1:

                // Grade rows are inflated with the host activity's inflater; the label and list
                // views are stored on the holder for onBindViewHolder.
                View v = LayoutInflater.from((FragmentActivity) host)
                        .inflate(2131558658, viewGroup, false);

                GroupViewHolder holder = new GroupViewHolder(v);
                holder.label = v.findViewById(2131362721);
                holder.list = v.findViewById(2131363845);

                return holder;

            /* =========================================================
             * MODO 2 → OWLS
             * =========================================================*/
            default:

                // Mode 2 lands here and inflates a student row from the Activity in userCode; the
                // seven looked-up views are stored on the holder for onBindViewHolder.
                View v2 = LayoutInflater.from((Activity) userCode)
                        .inflate(2131558685, viewGroup, false);

                StudentViewHolder holder2 = new StudentViewHolder(v2);
                holder2.photo = v2.findViewById(2131362869);
                holder2.nameText = v2.findViewById(2131363250);
                holder2.codeText = v2.findViewById(2131363012);
                holder2.conductSpinner = v2.findViewById(2131364194);
                holder2.observationInput = v2.findViewById(2131363370);
                holder2.addButton = v2.findViewById(2131363180);
                holder2.cardContainer = v2.findViewById(2131362174);

                return holder2;
        }
    }

    /* ============================================================
     * MÉTODOS AUXILIARES DEL ADAPTADOR
     * ============================================================ */
    public void addGrades(ArrayList courses) {
        // Appends each grade to the end of items and announces each insertion separately, so items
        // grows by courses.size() entries; an empty argument changes nothing.
        for (Grade c : (ArrayList<Grade>) courses) {
            ((ArrayList<Grade>) items).add(c);
            notifyItemInserted(((ArrayList<Grade>) items).size() - 1);
        }
    }

    /** Redraws every row after its items changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Empties the list (a chat being reloaded shows its placeholder until messages arrive). */
    public void clearItems() {
        // Uses a full refresh rather than a removal range because in chat mode the count drops to
        // one placeholder row, not to zero.
        items.clear();
        notifyDataSetChanged();
    }

    /** The same, for a grade list of another List type. */
    public void addGrades(java.util.List grades) {
        // The copy gives the argument the static type ArrayList, so overload resolution picks the
        // ArrayList version instead of calling this method again endlessly.
        addGrades(new ArrayList(grades));
    }
}
