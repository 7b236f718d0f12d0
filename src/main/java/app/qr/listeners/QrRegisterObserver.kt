/*
 * Observes one request and routes its outcome by value: modes 0 and 1 drive a CodeQRActivity from
 * a Boolean registration result, and any other mode passes a String of items, or the error, to a
 * LibraryView reached through a MessageHandler owner. Modes 0 and 1 follow the same flow and
 * differ only in the listener and runnable codes they pass on and in how they close the progress
 * dialog.
 */
package app.qr.listeners

import app.core3.showSnackbar
import android.os.Handler
import net.renladex.HttpException
import dispatch.DispatchRunnable
import app.dispatch3.MessageHandler
import app.library.LibraryView
import logging.Logger
import app.network.callbacks.ApiRequests
import observers.BaseObserver
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import java.util.Date

/**
 * The four order strings are stored with each registration in modes 0 and 1 and forwarded to
 * showItems in the other mode.
 */
class QrRegisterObserver(val owner: Any,
                         val nameOrder:String, val typeOrder:String,
                         val originalType:String,
                         val hourOrder:String,
                         val value:Int):BaseObserver() {
    /** The owner under the name the success listeners read. */
    @JvmField val target: Any = owner
    /**
     * Both t and owner are cast according to value, so a mismatched type for either throws
     * ClassCastException.
     */
    override fun onNext(t: Any) {

        when(value){

            0->{

                val registered=t as Boolean
                val mainActivity=owner as CodeQRActivity

                // A false result stores nothing; the scanner restarts so the next code can be
                // read.
                if(registered){

                    val eventDate = Date()
                    // Stores the scan with the activity's register code and the current time in
                    // milliseconds as a string; an index of zero or below is treated as a code
                    // that is already registered.
                    val index = mainActivity.assistanceDb.insertAssistance(nameOrder,typeOrder,originalType,hourOrder,mainActivity.registerCode,eventDate.time.toString())
                    if(index>0){

                         mainActivity.counter.setCount(mainActivity.assistanceDb.countAssistance())
                         mainActivity.refreshList()

                         mainActivity.setLoading(false)
                         // Only in single-scan mode with scan mode _FOOT is a DispatchRunnable
                         // with code 16 posted, 3000 ms later, on a Handler.
                         if(!mainActivity.multipleScan && mainActivity.scanMode.equals("_FOOT", ignoreCase = true)){

                             Handler().postDelayed(DispatchRunnable(this@QrRegisterObserver,16), 3000)
                         }

                    }else{

                        // In single-scan mode a duplicate is reported in a dialog; in multi-scan
                        // mode scanning just resumes.
                        if(!mainActivity.multipleScan){
                            mainActivity.showDialog(QrSuccessListener(this@QrRegisterObserver,1), "Mensaje", "El QR del usuario ya se ha registrado", "Cerrar", "")
                        }else{
                            mainActivity.restartScanner()
                        }

                    }
                }else{

                    mainActivity.restartScanner()
                }
            }

            // Same flow as mode 0, but the delayed runnable uses code 17 and the duplicate dialog
            // uses QrSuccessListenerAlt.
            1->{

                val registered=t as Boolean
                val mainActivity=owner as CodeQRActivity

                if(registered){

                    val eventDate = Date()
                    val index = mainActivity.assistanceDb.insertAssistance(nameOrder,typeOrder,originalType,hourOrder,mainActivity.registerCode,eventDate.time.toString())
                    if(index>0){

                         mainActivity.counter.setCount(mainActivity.assistanceDb.countAssistance())
                         mainActivity.refreshList()

                         mainActivity.setLoading(false)
                         if(!mainActivity.multipleScan && mainActivity.scanMode.equals("_FOOT", ignoreCase = true)){

                             Handler().postDelayed(DispatchRunnable(this@QrRegisterObserver,17), 3000)
                         }

                    }else{

                        if(!mainActivity.multipleScan){
                            mainActivity.showDialog(QrSuccessListenerAlt(this@QrRegisterObserver,0), "Mensaje", "El QR del usuario ya se ha registrado", "Cerrar", "")
                        }else{
                            mainActivity.restartScanner()
                        }

                    }
                }else{

                    mainActivity.restartScanner()
                }
            }

            else->{

                // In this mode the result is a String of items rather than a Boolean.
                val items=t as String
                ((owner as MessageHandler).view as LibraryView).showItems(items, nameOrder, typeOrder, originalType, hourOrder)
            }
        }
    }

    /**
     * Each mode reports the failure to the same owner it serves on success.
     */
    override fun onError(e: Throwable) {

        when(value){

            0->{

                val mainActivity=owner as CodeQRActivity
                // Mode 0 dismisses the progress dialog whether or not it is showing.
                mainActivity.progressDialog.dismiss()

                e.printStackTrace()

                // HTTP failures restart the scanner first; 401 logs the user out, 404 shows a
                // connection message, and any other code shows a generic data error.
                if(e is HttpException) {
                    mainActivity.restartScanner()
                    val code = e.code

                    if(code==401)
                        ApiRequests.logout(mainActivity)
                    else if(code==404)
                        mainActivity.showSnackbar(mainActivity.binding.root, "No se pudo conectar con el servidor")
                    else
                        mainActivity.showSnackbar(mainActivity.binding.root, "Error al obtener los datos.")
                }
                // se produce un error genérico
                else if(e is Exception){
                    (owner as CodeQRActivity).showDialog(QrSuccessListener(this@QrRegisterObserver,0), "NOTIFICACIÓN", e.message, "ACEPTAR", "")
                }
            }

            1->{

                val mainActivity=owner as CodeQRActivity
                // Unlike mode 0, the dialog is dismissed only while it is showing.
                if(mainActivity.progressDialog.isShowing){
                    mainActivity.progressDialog.dismiss()
                }

                e.printStackTrace()

                if(e is HttpException) {
                    mainActivity.restartScanner()
                    val code = e.code

                    if(code==401)
                        ApiRequests.logout(mainActivity)
                    else if(code==404)
                        mainActivity.showSnackbar(mainActivity.binding.root, "No se pudo conectar con el servidor")
                    else
                        mainActivity.showSnackbar(mainActivity.binding.root, "Error al obtener los datos.")
                }
                // se produce un error genérico
                else if(e is Exception){
                    (owner as CodeQRActivity).showDialog(QrSuccessListenerAlt(this@QrRegisterObserver,1), "NOTIFICACIÓN", e.message, "ACEPTAR", "")
                }
            }

            else->{

                // The error is logged first and then handed to the LibraryView.
                Logger.log("e", "TAG", e)
                ((owner as MessageHandler).view as LibraryView).showError("_URL", e)
            }
        }
    }

    /**
     * Modes 0 and 1 close the progress dialog when the stream ends; any other mode does nothing.
     */
    override fun onComplete() {

        when(value){

            0->{
                (owner as CodeQRActivity).progressDialog.dismiss()
            }

            1->{

                val mainActivity=owner as CodeQRActivity
                if(mainActivity.progressDialog.isShowing){
                    mainActivity.progressDialog.dismiss()
                }
            }

            else->{
                return
            }
        }
    }
}
