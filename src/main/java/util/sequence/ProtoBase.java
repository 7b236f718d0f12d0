package util.sequence;

import S5.b_2;

/**
 * Declares no members; all behaviour comes from b_2.
 */
public abstract class ProtoBase extends b_2 {}
