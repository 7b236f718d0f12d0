package state

/**
 * The state an [app.args.AbstractParameter] is applied to (third argument of
 * AbstractParameter.apply).
 */
interface ParamState
