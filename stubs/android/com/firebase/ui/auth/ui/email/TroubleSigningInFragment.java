// Stand-in for com.firebase.ui.auth.ui.email.TroubleSigningInFragment (FirebaseUI Auth, which the
// project's build does not include): the "trouble signing in?" step for the e-mail in extra_email.
package com.firebase.ui.auth.ui.email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TroubleSigningInFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        String email = getArguments() == null ? "" : getArguments().getString("extra_email", "");
        text.setText("¿Problemas para iniciar sesión? " + email);
        return text;
    }
}
