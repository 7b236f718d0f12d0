/*
 * Handles results for ScannerFragment. With d of 0, an activity result rebinds the camera; with
 * any other d, a permission map starts the scanner when nothing was denied. onSuccess rebinds the
 * camera for every d.
 */
package app.library.forms

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultCallback
import results.IntentResult

class ScannerResultCallback(val e: ScannerFragment, val d: Int = 0) :
    ActivityResultCallback<Any?>,
    ResultCallback {
    override fun onActivityResult(result: Any?) {

        when(d){
            0->{
                // The cast throws if result is not an IntentResult; the camera is rebound whatever
                // the result code.
                result as IntentResult
                e.bindCamera()
            }
            else->{
                // Non-Map results throw ClassCastException here; a denied permission only logs.
                result as Map<*, *>

                if (result.containsValue(false)) {
                    Log.d("permissions", "Te falta permisos")
                }
                else {
                    e.startScanner()
                }
            }
        }


    }

    override fun onSuccess(result: Any?) {
        // All three branches do the same thing.
        when(d){
            2 ->{
                e.bindCamera()
            }
            3 ->{
                e.bindCamera()
            }
            else ->{
                e.bindCamera()
            }
        }

    }
}
