/*
 * Receives the results of the fragment's Rx chains and applies them to the fragment, with kind
 * choosing the handling. Kinds 0 and 1 collect ChildFamilyRecords into the fragment's items and
 * refresh the adapter on completion. Kinds 2 and 3 take the Boolean result of a registration and
 * reload the family or child forms when it is true. Any other kind reads the general config list
 * and sets the two edit flags. onError turns failures into a snackbar, a logout or just a printed
 * stack trace, depending on kind, error type and whether binding is still set.
 */
package app.assistance;

import app.network.callbacks.ApiRequests;

import androidx.core.widget.NestedScrollView;


import java.io.IOException;
import java.util.List;

import pe.telbevio.tools.constructors.note0620.Config;

import app.ui4.CommonUtils;

// observador de las cargas del fragmento; `kind` elige el caso
public final class LoadObserver extends observers.BaseObserver {
    /**
     * Chooses the branch in every override: 0 and 1 for form lists, 2 and 3 for registration
     * results, anything else for the config list.
     */
    public final int kind;
    public final DeclarationFragment fragment;

    public LoadObserver(DeclarationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private final void cancelPending() {
    }

    private final void cancelTimers() {
    }

    private final void cancelSubscriptions() {
    }

    @Override
    public final void onNext(Object obj) {
        // Rows are only appended here. The adapter is notified once, in onComplete, after the
        // whole stream has been collected.
        switch (this.kind) {
            case 0:
                ChildFamilyRecords records = (ChildFamilyRecords) obj;
                this.fragment.items.add(records);
                return;
            case 1:
                ChildFamilyRecords records2 = (ChildFamilyRecords) obj;
                this.fragment.items.add(records2);
                return;
            case 2:
                // A true result restarts the family load, which shows the shimmer and clears items
                // itself. False only hides the shimmer that the caller showed.
                boolean result = ((Boolean) obj).booleanValue();
                if (result) {
                    this.fragment.loadFamilyForms();
                    return;
                } else {
                    this.fragment.binding.recyclerContent.hideShimmer();
                    return;
                }
            // Kind 3 is the observer DeclarationDispatcher uses for the assignment registration. A
            // true result reloads the current user's forms.
            case 3:
                boolean result2 = ((Boolean) obj).booleanValue();
                if (result2) {
                    this.fragment.loadChildForms();
                    return;
                } else {
                    this.fragment.binding.recyclerContent.hideShimmer();
                    return;
                }
            default:
                // Entries are matched on getMot ignoring case and other keys are skipped. An empty
                // list leaves both flags as they were. If a key appears twice, the later entry
                // sets the flag.
                List<Config> configListCa = (List) obj;
                for (Config config : configListCa) {
                    if (config.getMot().equalsIgnoreCase("_COVID19_ACTIVAR_BOTON_EDICION")) {
                        this.fragment.editEnabled = CommonUtils.configValueEquals(config, "true");
                    } else if (config.getMot().equalsIgnoreCase("_COVID19_ACTIVAR_BOTON_EDICION_DECLARACION_JURADA")) {
                        this.fragment.declarationEditEnabled = CommonUtils.configValueEquals(config, "true");
                    }
                }
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            // The shimmer is hidden only while the view exists. notifyDataSetChanged then shows
            // the rows appended in onNext.
            case 0:
                if (this.fragment.binding != null) {
                    this.fragment.binding.recyclerContent.hideShimmer();
                }
                this.fragment.adapter.notifyDataSetChanged();
                return;
            case 1:
                if (this.fragment.binding != null) {
                    this.fragment.binding.recyclerContent.hideShimmer();
                }
                this.fragment.adapter.notifyDataSetChanged();
                return;
            // Kinds 2 and 3 finish their work in onNext, and the config kind has already set its
            // flags, so completion needs nothing more.
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Kinds 0 and 1 share these rules. An IOException or a 404 shows the connection message. A
        // 401 logs the user out. Any other code in retrofit2.HttpException shows the generic error, and any other
        // Exception shows its own message. When binding is null, the error is only printed.
        switch (this.kind) {
            // Every branch prints the stack trace first, whatever the view state.
            case 0:
                th.printStackTrace();
                if (this.fragment.binding != null) {
                    this.fragment.binding.recyclerContent.hideShimmer();
                    if (th instanceof IOException) {
                        DeclarationFragment fichas = this.fragment;
                        fichas.showWhiteSnackbar((NestedScrollView) fichas.binding.root, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof retrofit2.HttpException) {
                        int code = ((retrofit2.HttpException) th).code();
                        if (code == 401) {
                            // A 401 hands over to ApiRequests.logout and shows no snackbar. The
                            // shimmer has already been hidden just above.
                            ApiRequests.logout(this.fragment.activity);
                            return;
                        } else if (code == 404) {
                            DeclarationFragment fichas2 = this.fragment;
                            fichas2.showWhiteSnackbar((NestedScrollView) fichas2.binding.root, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            DeclarationFragment fichas3 = this.fragment;
                            fichas3.showWhiteSnackbar((NestedScrollView) fichas3.binding.root, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        this.fragment.showWhiteSnackbar((NestedScrollView) this.fragment.binding.root, th.getMessage());
                        return;
                    } else {
                        // A Throwable that is not an Exception, such as an Error, gets no message,
                        // though the shimmer has already been hidden.
                        return;
                    }
                }
                return;
            // Kind 1 handles errors exactly as kind 0 does.
            case 1:
                th.printStackTrace();
                if (this.fragment.binding != null) {
                    this.fragment.binding.recyclerContent.hideShimmer();
                    if (th instanceof IOException) {
                        DeclarationFragment fichas4 = this.fragment;
                        fichas4.showWhiteSnackbar((NestedScrollView) fichas4.binding.root, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof retrofit2.HttpException) {
                        int code2 = ((retrofit2.HttpException) th).code();
                        if (code2 == 401) {
                            ApiRequests.logout(this.fragment.activity);
                            return;
                        } else if (code2 == 404) {
                            DeclarationFragment fichas5 = this.fragment;
                            fichas5.showWhiteSnackbar((NestedScrollView) fichas5.binding.root, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            DeclarationFragment fichas6 = this.fragment;
                            fichas6.showWhiteSnackbar((NestedScrollView) fichas6.binding.root, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        this.fragment.showWhiteSnackbar((NestedScrollView) this.fragment.binding.root, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Kinds 2 and 3 have no IOException branch. A connection failure falls through to the
            // Exception branch and shows the exception's own message instead of the connection
            // text. HttpException codes follow the same rules as kinds 0 and 1.
            case 2:
                th.printStackTrace();
                if (this.fragment.binding != null) {
                    this.fragment.binding.recyclerContent.hideShimmer();
                    if (th instanceof retrofit2.HttpException) {
                        int code3 = ((retrofit2.HttpException) th).code();
                        if (code3 == 401) {
                            ApiRequests.logout(this.fragment.activity);
                            return;
                        } else if (code3 == 404) {
                            DeclarationFragment fichas7 = this.fragment;
                            fichas7.showWhiteSnackbar((NestedScrollView) fichas7.binding.root, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            DeclarationFragment fichas8 = this.fragment;
                            fichas8.showWhiteSnackbar((NestedScrollView) fichas8.binding.root, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        this.fragment.showWhiteSnackbar((NestedScrollView) this.fragment.binding.root, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 3:
                th.printStackTrace();
                if (this.fragment.binding != null) {
                    this.fragment.binding.recyclerContent.hideShimmer();
                    if (th instanceof retrofit2.HttpException) {
                        int code4 = ((retrofit2.HttpException) th).code();
                        if (code4 == 401) {
                            ApiRequests.logout(this.fragment.activity);
                            return;
                        } else if (code4 == 404) {
                            DeclarationFragment fichas9 = this.fragment;
                            fichas9.showWhiteSnackbar((NestedScrollView) fichas9.binding.root, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            DeclarationFragment fichas10 = this.fragment;
                            fichas10.showWhiteSnackbar((NestedScrollView) fichas10.binding.root, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        this.fragment.showWhiteSnackbar((NestedScrollView) this.fragment.binding.root, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                th.printStackTrace();
                // For the config load, only retrofit2.HttpException errors reach the user. Every other error is
                // printed and otherwise ignored, and the edit flags stay false.
                if (this.fragment.binding != null && (th instanceof retrofit2.HttpException)) {
                    int code5 = ((retrofit2.HttpException) th).code();
                    if (code5 == 401) {
                        ApiRequests.logout(this.fragment.activity);
                        return;
                    } else if (code5 == 404) {
                        DeclarationFragment fichas11 = this.fragment;
                        fichas11.showWhiteSnackbar((NestedScrollView) fichas11.binding.root, "No se pudo conectar con el servidor");
                        return;
                    } else {
                        DeclarationFragment fichas12 = this.fragment;
                        fichas12.showWhiteSnackbar((NestedScrollView) fichas12.binding.root, "Error al obtener los datos.");
                        return;
                    }
                }
                return;
        }
    }
}
