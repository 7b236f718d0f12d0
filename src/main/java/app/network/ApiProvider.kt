package app.network

import android.content.Context
import app.core3.ApiClient

/** The Retrofit services of the campus screens, on the school server's client. */
object ApiProvider {
    private fun campus(context: Context): CampusApi =
        ApiClient.getInstance(context).retrofit.create(CampusApi::class.java)

    @JvmStatic
    fun mobilityApi(context: Context): CampusApi = campus(context)

    @JvmStatic
    fun assistanceApi(context: Context): CampusApi = campus(context)

    @JvmStatic
    fun libraryApi(context: Context): CampusApi = campus(context)
}
