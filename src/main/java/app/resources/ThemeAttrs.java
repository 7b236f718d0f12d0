package app.resources;

import de.hdodenhof.circleimageview.R;

/** Theme attribute ids that are resolved together. */
public abstract class ThemeAttrs {

  /**
   * Four theme attribute ids kept as one group, in this order.
   */
  public static final int[] attrs = new int[] {
    R.attr.civ_border_color,
    R.attr.civ_border_overlay,
    R.attr.civ_border_width,
    R.attr.civ_circle_background_color,
  };
}
