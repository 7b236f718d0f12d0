package pe.telbevio.modules.medicine.triaje.adm

import android.os.Bundle
import android.widget.RelativeLayout
import app.adapter3.SelectInfoClickListener
import app.core3.BaseActivity
import pe.telbevio.R

/**
 * Asks whether the chosen person gets a triage or an attention; the choice goes back to the
 * caller in the TYPE extra ("_TRIAGE" or "_ATTENTION") of the launching intent.
 */
class SelectInfoActivity : BaseActivity() {

    lateinit var binding: SelectInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_select_info, null, false) as RelativeLayout
        binding = SelectInfoBinding(root)
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.personText.text = intent.getStringExtra("name") ?: ""
        binding.triageCard.setOnClickListener(SelectInfoClickListener(this, 0))
        binding.attentionCard.setOnClickListener(SelectInfoClickListener(this, 1))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        /** Option 0 is the triage. */
        const val DEFAULT_OPTION: Int = 0
    }
}
