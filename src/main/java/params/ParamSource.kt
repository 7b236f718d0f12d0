package params

/**
 * Where an [app.args.AbstractParameter] reads the value it applies (first argument of
 * AbstractParameter.apply).
 */
interface ParamSource
