package app.competences;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import z2.h0_2;

public final class CompetenceItemHolder extends h0_2 {
    public ToolbarCardBinding competenceItem;

    public CompetenceItemHolder(View view) {
        super(view);
    }
}
