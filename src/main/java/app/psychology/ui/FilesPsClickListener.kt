/*
 * Handles clicks on the folder-list screen, picking one of several behaviours by the action code
 * fixed at construction. One code reloads page 1. Another collects every checked sub-folder name
 * from the activity's category data, then either shows a snackbar and stops or shows the progress
 * dialog and sends the names in an ExpedientesHeader to the zip download endpoint. Any unlisted
 * code defers a FilesPsRunnable with action 0, which applies the select-all checkbox state to the
 * data.
 */
package app.psychology.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.attendance.SwitchObserver
import app.calendar2.EmojiCallbackHolder
import app.core3.ApiClient
import app.core3.UserPreferences
import urls.UrlBuilder
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.header.ExpedientesHeader

class FilesPsClickListener(private val activity: FilesPsListCategoryActivity, private val action: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                activity.loadPage(1)
            }

            1 -> {
                // Collects the names of the checked sub-folders to download
                var auxList: ArrayList<String> = arrayListOf()
                for (i in 0 until activity.dataCategoryFiles.size) {
                    for (j in 0 until activity.dataCategoryFiles[i].dirs.size) {
                        if (activity.dataCategoryFiles[i].dirs[j].checked) {
                            auxList.add(activity.dataCategoryFiles[i].dirs[j].name)
                        }
                    }
                }

                for (i in auxList) {
                    Log.i("id", i)
                }

                // Only sub-folder names are collected, so a checked top-level folder whose dirs
                // are all unchecked still leaves the list empty and stops here.
                if (auxList.isEmpty()) {
                    activity.showSnackbar(activity.binding.contentView as RelativeLayout, "Solo se puede descargar si por lo menos está seleccionada una carpeta, el cual no esta vacía.")
                    return
                }

                if (!activity.mProgress.isShowing) activity.mProgress.show()

                val controller = activity.controller
                val idCicLec = activity.idCicLec
                val responseListener = EmojiCallbackHolder(activity, 16)
                val preferences = controller.preferences as UserPreferences
                val url = UrlBuilder.build(preferences.getApiUrl(), "/Alumnos/ExpedientePsicologico/DescargarZipMobile")
                val idPerEnc = preferences.getIdPerEnc()
                val token = preferences.getToken()
                val header = ExpedientesHeader(auxList, idCicLec, idPerEnc, token)
                Log.d("header", header.toString())
                // The response is mapped by DownloadResponseMapper on an IO thread and delivered
                // on the main thread, so the observer may touch the UI.
                ApiClient.getSchoolService(controller.context as Context).downloadFiles(url, header)
                    .flatMap(DownloadResponseMapper.INSTANCE)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SwitchObserver(responseListener, 25))
            }
            2 -> {
                val tag = activity.binding.retryButton.tag
                if (tag is String) {
                }
            }
            else -> {
                val looper = Looper.myLooper()
                // myLooper() is null on a thread without a looper, and the !! would then throw;
                // click callbacks run on the UI thread, which has one.
                val handler = Handler(looper!!)
                // The runnable runs at least 100 ms later, after this handler has returned, and
                // reads the select-all checkbox state at that time.
                handler.postDelayed(FilesPsRunnable(activity, 0), 100)
            }
        }
    }
}
