package core

import android.content.Context
import app.api.AuthApi2
import app.core3.ApiClient

/**
 * The school services ShowHandler's requests go to, by what they serve: the health declarations,
 * the front desk's records, the visitors' counter and the psychology records.
 */
object ApiProvider {
    @JvmStatic
    fun covidApi(context: Context) = ApiClient.create(context)

    @JvmStatic
    fun documentsApi(context: Context) = ApiClient.getNotificationService(context)

    @JvmStatic
    fun counterApi(context: Context) = ApiClient.getProfileService(context)

    @JvmStatic
    fun psychologyApi(context: Context): AuthApi2 =
        ApiClient.getInstance(context).retrofit.create(AuthApi2::class.java)
}
