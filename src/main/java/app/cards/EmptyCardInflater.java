package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui3.ToolbarCardBinding;

/** Inflates the one-line card that a list shows when it has no rows (its text is set on bind). */
public final class EmptyCardInflater {

    private EmptyCardInflater() {
    }

    /** The empty-state card for a list inside parent, built with source's inflater. */
    public static ToolbarCardBinding inflate(ViewGroup source, ViewGroup parent) {
        return ToolbarCardBinding.inflate(LayoutInflater.from(source.getContext()));
    }
}
