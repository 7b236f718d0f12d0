package requests

import app.dispatch3.ListDataSource
import callbacks.Dismissable
import com.android.volley.toolbox.JsonObjectRequest

/**
 * Builds the request that the debts screen queues once its configuration is in: the family's
 * children, one card each (the screen then loads the chosen child's debts).
 */
object ConfigRequests {

    /**
     * The children of the signed-in family for the school year, delivered to callback as a list.
     * userId is both the family and the logged-in person.
     */
    @JvmStatic
    fun buildConfigRequest(callback: Dismissable, url: String, token: String?, userId: String?, yearId: String?): JsonObjectRequest =
        ListDataSource.createRequest(callback, url, yearId, userId, token)
}
