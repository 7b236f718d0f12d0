package forms;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The answer form of a publication that asks for an answer (an authorization): the options to choose
 * (radioGroupOptions), the relative who answers (responsibleSpinner), the files attached to the answer
 * (filesList) with the cards that attach a file, download the constancy and send the answer, and their texts.
 */
public final class AnswerFormBinding {
    public final LinearLayout root;
    /** Attaches a file to the answer. */
    public final CardView attachCard;
    /** Downloads the authorization's constancy. */
    public final CardView constancyCard;
    /** Sends the answer. */
    public final CardView sendCard;
    public final TextView optionsText;
    public final TextView responsibleText;
    public final TextView attachText;
    public final TextView constancyText;
    public final RecyclerView filesList;
    public final TextView answerText;
    public final AppCompatSpinner responsibleSpinner;
    public final RadioGroup radioGroupOptions;

    public AnswerFormBinding(LinearLayout root, CardView attachCard, CardView constancyCard, CardView sendCard,
                             TextView optionsText, TextView responsibleText, TextView attachText, TextView constancyText,
                             RecyclerView filesList, TextView answerText, AppCompatSpinner responsibleSpinner,
                             RadioGroup radioGroupOptions) {
        this.root = root;
        this.attachCard = attachCard;
        this.constancyCard = constancyCard;
        this.sendCard = sendCard;
        this.optionsText = optionsText;
        this.responsibleText = responsibleText;
        this.attachText = attachText;
        this.constancyText = constancyText;
        this.filesList = filesList;
        this.answerText = answerText;
        this.responsibleSpinner = responsibleSpinner;
        this.radioGroupOptions = radioGroupOptions;
    }
}
