package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of the cleaning-register screen (area QR scanner, observation, register button). Publication details keep their options group in radioGroupOptions. */
public final class ActivityCommentBinding {

    public final RelativeLayout root;
    public final TextView labelText;
    public final AppCompatCheckBox checkBox;
    public final TextView areaText;
    public final EditText observationText;
    public final TextView timeText;
    public final FloatingActionButton voiceButton;
    public final RelativeLayout scannerLayout;
    public final PreviewView previewView;
    public final CardView placeholderCard;
    public final CardView registerCard;
    public final TextView footerText;
    /** Options group of the publication details layout; set by the screen that shows it. */
    public View radioGroupOptions;
    /** The torch switch under the name the scan handler uses (same view as checkBox). */
    public AppCompatCheckBox mainView;
    /** Names the register callback uses: the torch switch, the card shown instead of the scanner
     *  (placeholderCard) and the register button card (registerCard). */
    public AppCompatCheckBox confirmCheck;
    public CardView successLayout;
    public CardView formCard;

    public ActivityCommentBinding(RelativeLayout root, TextView labelText, AppCompatCheckBox checkBox, TextView areaText, EditText observationText, TextView timeText, FloatingActionButton voiceButton, RelativeLayout scannerLayout, PreviewView previewView, CardView placeholderCard, CardView registerCard, TextView footerText) {
        this.root = root;
        this.labelText = labelText;
        this.checkBox = checkBox;
        this.areaText = areaText;
        this.observationText = observationText;
        this.timeText = timeText;
        this.voiceButton = voiceButton;
        this.scannerLayout = scannerLayout;
        this.previewView = previewView;
        this.placeholderCard = placeholderCard;
        this.registerCard = registerCard;
        this.footerText = footerText;
        this.mainView = checkBox;
        this.confirmCheck = checkBox;
        this.successLayout = placeholderCard;
        this.formCard = registerCard;
    }
}
