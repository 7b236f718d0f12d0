package app.library.forms

import android.content.Context
import app.core3.UserPreferences
import app.dto.LoanItem
import app.network.ApiProvider
import callbacks.ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.modules.http.header.LoanDeleteHeader
import pe.telbevio.modules.library.librarian.LibrarianDetails

/**
 * The answer to "¿Está Seguro de eliminar el préstamo?" on the loan screen ([target], a LibrarianDetails):
 * the loan ([first], a LoanItem) is deleted (/PrestamosReservas/Prestamo_Eliminar) from device [second]; the
 * person's loans are loaded again once the server approved it. The kind tells the callers apart (21).
 */
class LoanDeleteCallback(val target: Any?, val first: Any?, val second: Any?, val kind: Int) : ResultCallback {
    override fun onSuccess(result: Any?) {
        val details = target as LibrarianDetails
        if (!details.loading.isShowing) {
            details.loading.show()
        }
        val controller = details.controller
        val loan = first as LoanItem
        val context = controller.context as Context
        val prefs = UserPreferences(context)
        val header = LoanDeleteHeader(
            loan.stIdPrestamo ?: "", loan.stIdPrestamoDetalle ?: "", prefs.getUserCode(), second as String,
            prefs.getIdPerEnc(), prefs.getToken()
        )
        ApiProvider.libraryApi(context).deleteLoan(prefs.getBaseUrl() + "/PrestamosReservas/Prestamo_Eliminar", header)
            .concatMap(ApproveResultMapper.ROW_MAPPER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultObserver<Any>(controller, 4))
    }
}
