package app.args

import app.dispatch3.ConDesPresenter
import bindings.CommentBinding
import params.ParamSource
import state.ParamState

/**
 * real and mapped default to 0. toString is final, so every subclass reports its simple class
 * name, and an anonymous subclass, having none, reports an empty string.
 */
abstract class AbstractParameter(
    val real: Int = 0,
    val mapped: Int = 0
) {
    /**
     * Apply parameter
     *
     * @param enabledParam Parameter source
     * @param conDesPresenter Presenter instance
     * @param connectionContainerState Parameter state
     * @param descriptionItem Binding instance
     */
    abstract fun apply(
        enabledParam: ParamSource,
        conDesPresenter: ConDesPresenter,
        connectionContainerState: ParamState,
        descriptionItem: CommentBinding)

    /**
     * Describe integer parameter
     *
     * @param idx Integer index
     * @return Description, example: IntParameter(0)
     */
    open fun describeIntParameter(idx: Int): String {
        // Only the index appears, so idx 2 yields "IntParameter(2)".
        return "IntParameter($idx)"
    }
    /**
     * Describe object parameter
     *
     * @param idx Object index
     * @return Description, example: ObjectParameter(0)
     */
    open fun describeObjectParameter(idx: Int): String {
        return "ObjectParameter($idx)"
    }

    /**
     * String representation of this class
     *
     * @return Class name, or an empty string if it has none
     */
    final override fun toString(): String {
        // Class simple name
        return this::class.simpleName ?: ""
    }
}
