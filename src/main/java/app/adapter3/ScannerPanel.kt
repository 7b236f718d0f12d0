package app.adapter3

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import app.ui3.LoginCoordinator

/*
 * The nursing screen's QR panel (HistoryFragment) is held in a LoginCoordinator of kind 0, built
 * as (panel, torch check box, info card, camera preview). The scanner reads its views so:
 */

/** The panel itself. */
val LoginCoordinator.store: RelativeLayout get() = first as RelativeLayout

/** The torch check box. */
val LoginCoordinator.source: AppCompatCheckBox get() = second as AppCompatCheckBox

/** The card that opens the attention form without a scan. */
val LoginCoordinator.dispatcher: CardView get() = third as CardView

/** The camera preview. */
val LoginCoordinator.queue: PreviewView get() = fourth as PreviewView
