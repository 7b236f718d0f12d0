package app.controller;

import android.content.Context;

import app.library.LibraryView;

/** What a library reservation request reports to: the screen (view) and its context. */
public final class LibraryReserveController {
    public LibraryView view;
    public Context context;
}
