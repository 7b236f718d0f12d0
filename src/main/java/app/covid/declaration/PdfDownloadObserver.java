/*
 * Finishes a PDF request for DeclarationFragment. The emitted value is taken as the file address,
 * the progress dialog is closed, and DeclarationFragment.downloadPdf receives that address and
 * fileName with ".pdf" appended. Both branches of onNext and onError run the same code, and
 * onComplete does no work, so everything happens on the single emitted value or on the error.
 */
package app.covid.declaration;

import app.network.callbacks.ApiRequests;
import observers.BaseObserver;
import app.ui3.ScreenBinding;

import retrofit2.HttpException;

import java.io.IOException;

/** Receives the address of a generated PDF and hands it to {@link DeclarationFragment} for download. */
public final class PdfDownloadObserver extends BaseObserver {
    /**
     * Selects the switch branch, but the branches run identical code, so every value behaves the
     * same.
     */
    public final int mode;
    public final DeclarationFragment owner;
    /**
     * Base name for the download; onNext appends ".pdf", so ficha is passed on as ficha.pdf.
     */
    public final String fileName;

    /**
     * Only stores the values; the caller subscribes the observer to the request that yields the
     * PDF address.
     */
    public PdfDownloadObserver(DeclarationFragment owner, String fileName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fileName = fileName;
    }

    /**
     * onNext already closed the dialog and started the download, so completion needs no work.
     */
    @Override
    public final void onComplete() {
        int i = this.mode;
    }

    @Override
    public final void onError(Throwable th) {
        // In both branches the progress dialog is dismissed first, so it closes even when the
        // binding is gone.
        switch (this.mode) {
            case 0:
                DeclarationFragment declarationFragment = this.owner;
                declarationFragment.progressDialog.dismiss();
                th.printStackTrace();
                ScreenBinding screenBinding = declarationFragment.binding;
                if (screenBinding != null) {
                    // IOException is tested first and gets the connection message. An ActivityResultLauncher then
                    // follows the usual rule: 401 logs out, 404 shows the connection message, any
                    // other value the generic one. Other exceptions show their own message.
                    if (th instanceof IOException) {
                        declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof HttpException) {
                        int statusCode = ((HttpException) th).code();
                        if (statusCode == 401) {
                            ApiRequests.logout(declarationFragment.activity);
                            return;
                        } else if (statusCode == 404) {
                            declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        declarationFragment.showWhiteSnackbar(screenBinding.loadingLayout, th.getMessage());
                        return;
                    } else {
                        // A Throwable that is not an Exception is only logged.
                        return;
                    }
                } else {
                    return;
                }
            // Every mode other than 0 gets the same handling as mode 0.
            default:
                DeclarationFragment declarationFragment2 = this.owner;
                declarationFragment2.progressDialog.dismiss();
                th.printStackTrace();
                ScreenBinding screenBinding2 = declarationFragment2.binding;
                if (screenBinding2 != null) {
                    if (th instanceof IOException) {
                        declarationFragment2.showWhiteSnackbar(screenBinding2.loadingLayout, "No se pudo conectar con el servidor");
                        return;
                    } else if (th instanceof HttpException) {
                        int statusCode = ((HttpException) th).code();
                        if (statusCode == 401) {
                            ApiRequests.logout(declarationFragment2.activity);
                            return;
                        } else if (statusCode == 404) {
                            declarationFragment2.showWhiteSnackbar(screenBinding2.loadingLayout, "No se pudo conectar con el servidor");
                            return;
                        } else {
                            declarationFragment2.showWhiteSnackbar(screenBinding2.loadingLayout, "Error al obtener los datos.");
                            return;
                        }
                    } else if (th instanceof Exception) {
                        declarationFragment2.showWhiteSnackbar(screenBinding2.loadingLayout, th.getMessage());
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            case 0:
                // The emitted value must be a String holding the PDF address.
                String url = (String) obj;
                DeclarationFragment declarationFragment = this.owner;
                declarationFragment.progressDialog.dismiss();
                // The dialog is closed before downloadPdf receives the address and the file name
                // with ".pdf" appended.
                DeclarationFragment.downloadPdf(declarationFragment, url, this.fileName + ".pdf");
                return;
            // Same as mode 0 for every other mode value.
            default:
                String url2 = (String) obj;
                DeclarationFragment declarationFragment2 = this.owner;
                declarationFragment2.progressDialog.dismiss();
                DeclarationFragment.downloadPdf(declarationFragment2, url2, this.fileName + ".pdf");
                return;
        }
    }
}
