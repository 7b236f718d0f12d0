package app.competences;

import android.content.Context;
import android.view.View;

import app.ui3.TwoLineCardBinding;

import z2.h0_2;

public final class ProjectItemHolder extends h0_2 {
    public Context context;
    public TwoLineCardBinding project;

    public ProjectItemHolder(View view) {
        super(view);
    }
}
