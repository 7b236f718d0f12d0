package app.resources;

/** Theme attribute ids that are resolved together. */
public abstract class ThemeAttrs {

  /**
   * Four theme attribute ids kept as one group, in this order.
   */
  public static final int[] attrs = new int[] {
    2130968841,
    2130968842,
    2130968843,
    2130968844,
  };
}
