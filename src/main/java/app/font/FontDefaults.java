/*
 * Shares one DispatchingHandler built with 28; loading the class also constructs a TabHelper.
 */
package app.font;

import app.dispatch3.DispatchingHandler;
import app.tabs.TabHelper;

public abstract class FontDefaults {

    public static final DispatchingHandler defaultConfig = new DispatchingHandler(28);

    static {
        new TabHelper();
    }
}
