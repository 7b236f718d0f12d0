/*
 * Click listener that forwards a fixed index to the history fragment's mode switch: indexes 0 and
 * 1 pass through unchanged, and every other index, including negatives, becomes mode 2.
 */
package app.adapter3;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {

    public final HistoryFragment host;

    public final int index;

    public OptionClickListener(HistoryFragment host, int i) {
        this.index = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                host.switchMode(0);
                break;
            case 1:
                host.switchMode(1);
                break;
            default:
                host.switchMode(2);
                break;
        }
    }
}
