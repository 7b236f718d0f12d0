/*
 * Shares three MultiCallback constants, for GET, ChildTeacherFragment's method and no method, all
 * built with 28.
 */
package app.util5;

import app.callbacks.MultiCallback;

public abstract class HttpMethods {
    public static final MultiCallback httpGet = new MultiCallback("GET", 28);
    public static final MultiCallback httpPost = new MultiCallback(ChildTeacherFragment.httpMethod, 28);
    public static final MultiCallback httpNone = new MultiCallback(null, 28);
}
