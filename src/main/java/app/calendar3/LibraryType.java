/*
 * Eight library kinds, declared in a fixed order that their ordinal values follow.
 */
package app.calendar3;

public enum LibraryType {
    lib_con_des,
    lib_com,
    lib_IB,
    lib_gen,
    lib_ren_aca,
    lib_traffic,
    lib_advance,
    lib_form_hum
}
