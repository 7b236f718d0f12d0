/*
 * Keeps a CVTestRegister's choices in step with its spinners by copying the chosen string as each
 * item is selected.
 */
package app.cleaning;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;

/**
 * Copies the chosen option into one field of register. Type 0 (the vaccine) sets imageUri, type 1
 * (the test's kind) sets notes, and any other type (the test's result) sets observations.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

  public final int type;
  public final CVTestRegister register;
  /**
   * Indexed by spinner position, so its order and length must match the spinner's adapter.
   */
  public final String[] options;

  public SpinnerSelectListener(CVTestRegister register, String[] options, int type) {
    this.type = type;
    this.register = register;
    this.options = options;
  }

  private final void handleNoopA(AdapterView<?> adapterView) {
  }

  private final void handleNoopB(AdapterView<?> adapterView) {
  }

  private final void handleNoopC(AdapterView<?> adapterView) {
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    switch (this.type) {
      case 0: {
        try {
          // A null options array or register is caught and ignored, leaving the field as it was.
          this.register.imageUri = this.options[position];
        }
        catch (NullPointerException nullPointerException) {
        }
        return;
      }
      case 1: {
        try {
          this.register.notes = this.options[position];
        }
        catch (NullPointerException nullPointerException) {
        }
        return;
      }
      default: {
        try {
          this.register.observations = this.options[position];
        }
        catch (NullPointerException nullPointerException) {
        }
        return;
      }
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {
    // Nothing is cleared when the selection becomes empty, so the field keeps the last chosen
    // option.
    int type = this.type;
  }
}
