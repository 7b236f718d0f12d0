/*
 * Abstract AppUtil subtype that gives each item a name, fixed once in its constructor.
 */
package app.request;

import app.util.AppUtil;

public abstract class NamedItem extends AppUtil {

     public final String name;

     public NamedItem(String name) {
         super();
         this.name = name;
     }
}
