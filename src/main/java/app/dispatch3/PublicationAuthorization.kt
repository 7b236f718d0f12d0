package app.dispatch3

import android.widget.RelativeLayout
import android.widget.TextView
import app.adapters2.ContentAdapter
import detail.DetailWebChromeClient
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.tools.constructors.publications.PublicationsDetails
import viewbinding.AuthorizationBinding

/**
 * The authorization answer section of a publication's detail screen, which
 * MultiTypeDispatcher.bindPublicationDetails lays out from the school's authorization settings:
 * the screen, the authorization files adapter (its mode says whether the answer may be edited),
 * the section's views in the content and in the header, and the publication shown.
 */
class PublicationAuthorization(
    @JvmField val screen: PublicationDetails,
    @JvmField val optionsAdapter: OptionsAdapter,
    @JvmField val authView: AuthView,
    @JvmField val headerView: HeaderView,
    @JvmField val publication: PublicationsDetails,
) {

    /** The state of the web view the screen shows the publication in. */
    val detailsState: DetailWebChromeClient
        get() = screen.layoutHolder

    /** Shows the publication again once the section is laid out. */
    fun showDetails(state: DetailWebChromeClient, root: RelativeLayout, shown: PublicationsDetails?) {
        screen.showPublication(state, root, shown ?: publication)
    }

    /** The authorization files list: mode "_DEFAULT" shows the files, "_DEFAULT_EDIT" lets them be replaced. */
    class OptionsAdapter(@JvmField val adapter: ContentAdapter) {
        var mode: String?
            get() = adapter.extra as String?
            set(value) {
                adapter.extra = value
            }

        fun refresh() {
            adapter.notifyDataSetChanged()
        }
    }

    /** The section inside the publication's content, with the signed-document notice. */
    class AuthView(@JvmField val content: AuthorizationBinding, @JvmField val docAdjText: TextView)

    /** The part of the section kept in the screen's header. */
    class Header(@JvmField val content: AuthorizationBinding)

    /** The screen's header and the root layout the publication is shown in. */
    class HeaderView(@JvmField val header: Header, @JvmField val rootLayout: RelativeLayout)
}
