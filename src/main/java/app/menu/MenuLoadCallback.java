/*
 * Turns the outcome of a menu request into navigation rows. On success it reads a MenuQrConfig,
 * sets the QR card's visibility, appends home and exit items, then sorts and caches the menu on
 * the activity before filling menuItems with MenuEntry rows. On error it re-renders the cached
 * menu, or with no cache builds and caches a fallback of home and exit items. Both paths change
 * menuItems in place, notify the adapter, then swap the loading layout for the list. An
 * unauthorized reply logs the user out instead.
 */
package app.menu;

import app.network.callbacks.ApiRequests;

import app.visitor.listeners.MultiTypeAdapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import databinding.NavHeaderSiaNetBinding;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.http.request.extra.MenuItem2;
import pe.telbevio.modules.http.request.extra.MenuQrConfig;
import pe.telbevio.modules.http.request.extra.MenuResponse;

import compat.FontLoader;

import app.menu2.MenuEntry;
import menu.MenuOption;

import callbacks.ResultCallback;

/** Handles menu load success/error — builds menu items list. */
public final class MenuLoadCallback implements ResultCallback {

    public final SiaNetActivity activity;
    public final NavHeaderSiaNetBinding views;
    /**
     * Raw list that receives the menu rows. It is cleared and refilled in place, never replaced,
     * so anything holding the same reference sees the new rows.
     */
    public final ArrayList menuItems;
    public final MultiTypeAdapter adapter;

    public MenuLoadCallback(SiaNetActivity activity, NavHeaderSiaNetBinding views,
                            ArrayList menuItems, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.views = views;
        this.menuItems = menuItems;
        this.adapter = adapter;
    }

    @Override
    public void onUnauthorized() {
        // Only logs out through ApiRequests and leaves the menu and loading views as they are.
        ApiRequests.logout(activity);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity.getApplicationContext(),
                "Error en conectar con el servidor.", Toast.LENGTH_LONG).show();
        // Clearing first stops repeated errors, or an error after a success, from stacking
        // duplicate rows.
        menuItems.clear();
        // A menu cached by an earlier success or error is re-rendered as it is. No home or exit
        // items are added, because the path that cached it already appended them.
        if (activity.extraRequest != null) {
            for (MenuItem2 item : activity.extraRequest.getResults()) {
                MenuOption type = activity.extraRequest.getType(item.getCodMenMov());
                String title = item.getTitMen();
                Resources resources = activity.getResources();
                int drawableId = activity.extraRequest.getDrawable(item.getCodMenMov());
                ThreadLocal tempValue = FontLoader.tempValue;
                // Resources.getDrawable is called with a null theme and throws
                // Resources.NotFoundException for an id that does not exist.
                Drawable icon = resources.getDrawable(drawableId, null);
                item.getIco();
                item.getTitView();
                menuItems.add(new MenuEntry(type, title, icon));
            }
        } else {
            // The home code depends on the role: "_FAMILIA" gives FAM000I, "_PROFESOR" gives
            // PRO000I and "_ALUMNO" gives ALU000I. Any other role keeps the ADM000I default.
            String cod = "ADM000I";
            switch (activity.role) {
                case "_FAMILIA":
                    cod = "FAM000I";
                    break;
                case "_PROFESOR":
                    cod = "PRO000I";
                    break;
                case "_ALUMNO":
                    cod = "ALU000I";
                    break;
            }
            // The fallback is cached on the activity, so a later error takes the branch above and
            // reuses it.
            activity.extraRequest = new MenuResponse();
            activity.extraRequest.setResults(new ArrayList<MenuItem2>());
            // Home and exit are both added unless all four conditions hold: the user is logged in,
            // show_pop_up_rat is true, the role is "_FAMILIA" and res_func_all is true. Missing
            // preferences count as false. Example: a logged-in family user with both flags on gets
            // only exit, and with res_func_all off gets home and exit.
            if (!activity.session.isLoggedIn()
                    || !(activity.session.preferences != null
                            && activity.session.preferences.getBoolean("show_pop_up_rat", false))
                    || !activity.session.getRole().equals("_FAMILIA")
                    || !(activity.session.preferences != null
                            && activity.session.preferences.getBoolean("res_func_all", false))) {
                activity.extraRequest.getResults().add(
                        new MenuItem2(cod, "Inicio", "Inicio", "", "", -1));
                activity.extraRequest.getResults().add(
                        new MenuItem2("S001", "Salir", "Salir", "", "", 1000));
            } else {
                activity.extraRequest.getResults().clear();
                activity.extraRequest.getResults().add(
                        new MenuItem2("S001", "Salir", "Salir", "", "", 1000));
            }
            // Rows follow MenuItem2's natural ordering, not the order they were added in.
            Collections.sort(activity.extraRequest.getResults());
            for (MenuItem2 item : activity.extraRequest.getResults()) {
                MenuOption type = activity.extraRequest.getType(item.getCodMenMov());
                String title = item.getTitMen();
                Resources resources = activity.getResources();
                int drawableId = activity.extraRequest.getDrawable(item.getCodMenMov());
                ThreadLocal tempValue = FontLoader.tempValue;
                Drawable icon = resources.getDrawable(drawableId, null);
                item.getIco();
                item.getTitView();
                menuItems.add(new MenuEntry(type, title, icon));
            }
        }
        // The adapter is notified only after every row is in, and then the loading layout is
        // hidden and the list shown.
        adapter.notifyDataSetChanged();
        views.loadingLayout.setVisibility(View.GONE);
        views.menuList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a MenuQrConfig, or this cast throws ClassCastException.
        MenuQrConfig config = (MenuQrConfig) result;
        // The role is matched ignoring case here but case-sensitively in the switch below, so
        // "_familia" hides the card yet gets the ADM000I home code. Every other role follows
        // showQRInMenu.
        if (activity.role.equalsIgnoreCase("_FAMILIA")) {
            views.qrCard.setVisibility(View.GONE);
        } else {
            if (config.showQRInMenu)
                views.qrCard.setVisibility(View.VISIBLE);
            else
                views.qrCard.setVisibility(View.GONE);
        }
        menuItems.clear();
        String cod;
        switch (activity.role) {
            case "_FAMILIA":
                cod = "FAM000I";
                break;
            case "_PROFESOR":
                cod = "PRO000I";
                break;
            case "_ALUMNO":
                cod = "ALU000I";
                break;
            default:
                cod = "ADM000I";
                break;
        }
        // Follows the same four-condition rule as the error fallback, but the items go into
        // config.menu's own list, so the received menu is changed in place.
        if (!activity.session.isLoggedIn()
                || !activity.session.getRole().equals("_FAMILIA")
                || !(activity.session.preferences != null
                        && activity.session.preferences.getBoolean("res_func_all", false))
                || !(activity.session.preferences != null
                        && activity.session.preferences.getBoolean("show_pop_up_rat", false))) {
            config.menu.getResults().add(
                    new MenuItem2(cod, "Inicio", "Inicio", "", "", -1));
            config.menu.getResults().add(
                    new MenuItem2("S0O1", "Salir", "Salir", "", "", 1000));
        } else {
            config.menu.getResults().clear();
            config.menu.getResults().add(
                    new MenuItem2("S0O1", "Salir", "Salir", "", "", 1000));
        }
        Collections.sort(config.menu.getResults());
        // Caching the sorted menu lets onError rebuild the same rows after a later failure.
        activity.extraRequest = config.menu;
        for (MenuItem2 item : activity.extraRequest.getResults()) {
            // ADM020 and FAM020 items stay in the cached menu but get no row, and each one is only
            // logged.
            if (item.getCodMenMov().equals("ADM020") || item.getCodMenMov().equals("FAM020")) {
                Log.d("menu", "tiene triaje");
                continue;
            }
            MenuOption type = activity.extraRequest.getType(item.getCodMenMov());
            String title = item.getTitMen();
            Resources resources = activity.getResources();
            int drawableId = activity.extraRequest.getDrawable(item.getCodMenMov());
            ThreadLocal tempValue = FontLoader.tempValue;
            Drawable icon = resources.getDrawable(drawableId, null);
            item.getIco();
            item.getTitView();
            menuItems.add(new MenuEntry(type, title, icon));
        }
        // Finishes the same way as onError: notify once, then show the list.
        adapter.notifyDataSetChanged();
        views.loadingLayout.setVisibility(View.GONE);
        views.menuList.setVisibility(View.VISIBLE);
    }
}
