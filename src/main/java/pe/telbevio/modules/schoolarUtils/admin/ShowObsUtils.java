package pe.telbevio.modules.schoolarUtils.admin;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

import app.core3.BaseActivity;
import app.supplies.ShowObsClickListener;

/**
 * Observation of one delivered supply (opened by the supplies screen with "_ID", the supply row's
 * id, and "_OBS", its current observation): the text can be typed or dictated and is handed back
 * with the id when saved.
 */
public class ShowObsUtils extends BaseActivity {
    /** Request code of the dictation started by ShowObsClickListener. */
    public static final int REQUEST_SPEECH = 200;

    public ShowObsBinding binding;
    public String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShowObsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        binding.titleText.setText("Observación");
        String value = getIntent().getStringExtra("_ID");
        id = value == null ? "" : value;
        String observation = getIntent().getStringExtra("_OBS");
        binding.observation.setText(observation == null ? "" : observation);
        binding.backCard.setOnClickListener(new ShowObsClickListener(this, 0));
        binding.saveCard.setOnClickListener(new ShowObsClickListener(this, 1));
        binding.dictateCard.setOnClickListener(new ShowObsClickListener(this, 2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SPEECH || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results == null || results.isEmpty()) {
            return;
        }
        CharSequence current = binding.observation.getText();
        String text = current == null ? "" : current.toString();
        binding.observation.setText(text.isEmpty() ? results.get(0) : text + " " + results.get(0));
    }
}
