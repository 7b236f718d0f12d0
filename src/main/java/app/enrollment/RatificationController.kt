/*
 * Builds each ratification request through ApiClient's message service, taking the school URL,
 * school year, person id and token from a fresh UserPreferences on every call. Every stream does
 * its network work on the io scheduler and delivers on the main thread to a ResultSubscriber
 * numbered by request. All subscriptions are added to disposables, so they can be disposed
 * together when the screen goes away. start joins two requests into one result, while the other
 * methods send a single request each.
 */
package app.enrollment

import android.content.Context
import app.core3.ApiClient
import app.core3.UserPreferences
import app.response2.StudentRecord
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.telbevio.modules.http.header.ConfigHeader
import pe.telbevio.modules.http.header.PersonHeader
import pe.telbevio.modules.http.header.RatingHeader
import urls.UrlBuilder

/**
 * Requests of the enrollment ratification screen. Each result goes to a ResultSubscriber whose kind
 * names the request (2 settings and children, 3 children, 4 save, 5 photo, 6 validation), and from
 * there to [fragment]. The settings come from the general configuration (group "_RATIFICACION");
 * the children, the save and the validation are RatificacionMatricula's.
 */
class RatificationController(val fragment: RatificationFragment) {

    /**
     * Holds every running subscription of this controller; a result that is still in flight when
     * this is disposed never reaches the subscriber.
     */
    val disposables = CompositeDisposable()

    /**
     * Joins the path to prefs.schoolUrl through UrlBuilder.buildUrl, so every endpoint hangs off
     * the school's own server.
     */
    private fun url(prefs: UserPreferences, path: String): String = UrlBuilder.buildUrl(prefs.schoolUrl, path)

    /**
     * Shared by start and loadChildren; RequestMapper.childrenResult turns the raw reply into the
     * value the subscriber expects, typed Any so it can be zipped.
     */
    private fun childrenRequest(context: Context): Observable<Any> {
        val prefs = UserPreferences(context)
        return ApiClient.getMessageService(context)
            .listRatificationChildren(url(prefs, CHILDREN_PATH), PersonHeader(prefs.schoolYear, prefs.idPerEnc, prefs.idPerEnc, prefs.token))
            .flatMap(RequestMapper.childrenResult)
    }

    /** The settings and the children together (kind 2). */
    fun start(context: Context) {
        val prefs = UserPreferences(context)
        // The map to Any gives this stream the same element type as childrenRequest, which
        // Observable.zip with RequestMapper.configResult needs.
        val config = ApiClient.getMessageService(context)
            .getRatificationConfig(url(prefs, CONFIG_PATH), ConfigHeader(prefs.idPerEnc, prefs.token, prefs.schoolYear, "_RATIFICACION", ""))
            .map { it as Any }
        // zip emits only after both the settings and the children have answered; if either request
        // fails, the combined stream fails and kind 2 gets that error.
        disposables.add(
            Observable.zip(config, childrenRequest(context), RequestMapper.configResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultSubscriber(this, 2))
        )
    }

    /** The children alone (kind 3). */
    fun loadChildren(context: Context) {
        disposables.add(
            childrenRequest(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultSubscriber(this, 3))
        )
    }

    /**
     * Saves the child's answer (kind 4): [ratified] yes or no, the grade chosen for next year and
     * the class type; [machine] names the device.
     */
    fun save(context: Context, child: StudentRecord, ratified: Boolean, gradeCode: String, classType: String, machine: String) {
        val prefs = UserPreferences(context)
        // A null idRat or idAluCicLec is sent as an empty string, and ratified becomes "1" for
        // true or "0" for false.
        val header = RatingHeader(
            prefs.schoolYear, prefs.idPerEnc, child.idRat ?: "", child.idAluCicLec ?: "", gradeCode,
            if (ratified) "1" else "0", classType, prefs.userCode, machine, prefs.idPerEnc, prefs.token
        )
        disposables.add(
            ApiClient.getMessageService(context).saveRatification(url(prefs, SAVE_PATH), header)
                .flatMap(RequestMapper.saveResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultSubscriber(this, 4))
        )
    }

    /** Whether the family still has children to ratify (kind 6). */
    fun validate(context: Context) {
        val prefs = UserPreferences(context)
        // The reply passes through RequestMapper.negatedApprove before kind 6 receives it.
        disposables.add(
            ApiClient.getMessageService(context)
                .validateRatification(url(prefs, VALIDATE_PATH), PersonHeader(prefs.schoolYear, prefs.idPerEnc, prefs.idPerEnc, prefs.token))
                .flatMap(RequestMapper.negatedApprove)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultSubscriber(this, 6))
        )
    }

    /** Replaces the child's photo with [image] (kind 5); the file keeps [fileName]'s extension. */
    fun uploadPhoto(context: Context, child: StudentRecord, fileName: String, image: ByteArray) {
        val prefs = UserPreferences(context)
        // Takes the text after the last dot, for example "img.png" gives "png" and "a.tar.gz"
        // gives "gz"; a name with no dot falls back to "jpg".
        val extension = fileName.substringAfterLast('.', "jpg")
        val text = "text/plain".toMediaTypeOrNull()
        // The multipart field is named "File", and the uploaded file is named after child.cod, for
        // example cod "A12" with extension "png" gives "A12.png"; a null cod gives ".png".
        val part = MultipartBody.Part.createFormData(
            "File", (child.cod ?: "") + "." + extension, image.toRequestBody("image/*".toMediaTypeOrNull())
        )
        // The school year, student code, person id and token go as separate text/plain parts next
        // to the image.
        disposables.add(
            ApiClient.getMessageService(context).saveStudentImage(
                url(prefs, PHOTO_PATH), part, prefs.schoolYear.toRequestBody(text), (child.cod ?: "").toRequestBody(text),
                prefs.idPerEnc.toRequestBody(text), prefs.token.toRequestBody(text)
            )
                .flatMap(RequestMapper.deletePhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultSubscriber(this, 5))
        )
    }

    /**
     * Each path is appended to the school URL by url().
     */
    companion object {
        const val CONFIG_PATH = "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"
        const val CHILDREN_PATH = "/RatificacionMatricula/RatificacionMatricula/Listar_Hijos"
        const val SAVE_PATH = "/RatificacionMatricula/RatificacionMatricula/Guardar"
        const val VALIDATE_PATH = "/RatificacionMatricula/RatificacionMatricula/Validar"
        const val PHOTO_PATH = "/RatificacionMatricula/RatificacionMatricula/Guardar_Imagen"
    }
}
