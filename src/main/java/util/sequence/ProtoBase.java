package util.sequence;


/**
 * Declares no members (its library superclass is not part of the build).
 */
public abstract class ProtoBase {}
