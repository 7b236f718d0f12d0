package app.task;

import app.ui.click.BannerDialogFragment;

/**
 * Slides a banner pager to its next page on a timer. kind 1: the banner dialog; after the last
 * banner it goes back to the first, and the task posts itself again 8000 ms later.
 */
public final class AutoSlideTask implements Runnable {
    public final BannerDialogFragment dialog;
    public final int kind;

    public AutoSlideTask(BannerDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        int count = dialog.banners.size();
        if (count > 0 && dialog.pager != null) {
            int next = dialog.currentPage + 1 >= count ? 0 : dialog.currentPage + 1;
            dialog.pager.setCurrentItem(next, true);
        }
        if (dialog.handler != null) {
            dialog.handler.postDelayed(this, 8000);
        }
    }
}
