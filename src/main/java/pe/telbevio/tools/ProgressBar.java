package pe.telbevio.tools;

import android.graphics.PorterDuff;
import android.os.Bundle;

import app.dispatch4.TaskRunnable;

import app.ui.compat.HostActivity;

import pe.telbevio.R;

/**
 * Shows a spinner tinted with colorAccent. The work is started on a new background thread once the
 * layout is set.
 */
public class ProgressBar extends HostActivity {
	
	/*--------------------------------------------------*/
	/*-				Activity methods				-*/
	/*------------------------------------------------*/
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.progressbar);
		
		final android.widget.ProgressBar progressBar =
			findViewById(R.id.progress_bar);

		// SRC_IN replaces the drawable's colours with the accent and keeps its shape and
		// transparency.
		progressBar.getIndeterminateDrawable().setColorFilter(
			getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);

		/* -------------------------------------------------------------- */

		new Thread(new TaskRunnable(this, 21)).start();
	}

	public static final int DEFAULT_PROGRESS = 0;

	/** Set while the work that this screen waits for runs; its runnable finishes the screen once it clears. */
	public static volatile boolean waiting;
}
