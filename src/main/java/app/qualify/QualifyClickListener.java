package app.qualify;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list's adapter for changes (a RecyclerView adapter data observer). The base does
 * nothing on a change; the child profile registers one on its grades list.
 */
public abstract class QualifyClickListener extends RecyclerView.AdapterDataObserver {
}
