package app.supplies

/**
 * One row of the supplies list (SuppliesFragment): a supply of the student's list (the server's
 * UtilsAdmItem rows are supplies) or one of the list's trailing rows. [uriImage] is the photo of
 * the delivery, [isSelected] marks it for sending, [status] the state the list is filtered by.
 */
open class Supply {
    var uriImage: Any? = null
    var isSelected: Boolean = false
    var status: SupplyStatus = SupplyStatus.ALL
}

/** The list's "delivery photo taken" row. */
class DeliveryPosted : Supply()

/** The list's "delivery answered" row. */
class DeliveryResponse : Supply()

/** The list's closing button row (its id tells the adapter which button). */
class Button(val id: Long) : Supply()

/** Which supplies the list shows. */
enum class SupplyStatus {
    ALL,
    PENDING,
    DELIVERED
}
