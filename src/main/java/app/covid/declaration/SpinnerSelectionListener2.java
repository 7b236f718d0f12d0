/*
 * Reacts to selections in three spinners of the declaration form, and the kind given at
 * construction says which one. Each branch reads the entry at the selected position from that
 * spinner's adapter list and stores it on the fragment: a person record for kind 0, a document
 * type for kind 1 and a string for any other kind. Kind 0 also clears the form and, unless the
 * person's type is "_OUTER", asks the fragment to load that person's data by its id. When nothing
 * is selected, the matching clear method runs, and all three have empty bodies.
 */
package app.covid.declaration;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.modules.http.request.extra.DocumentType;
import pe.telbevio.modules.http.request.extra.PersonRecord;

public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final DeclarationFragment activity;
    public final int kind;

    public SpinnerSelectionListener2(DeclarationFragment declarationFragment, int kind) {
        this.kind = kind;
        this.activity = declarationFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                DeclarationFragment declarationFragment = this.activity;
                // Clearing before the lookup wipes fields left from the previous person even when
                // the lookup below throws.
                DeclarationFragment.clearForm(declarationFragment);
                try {
                    PersonRecord personRecord = (PersonRecord) declarationFragment.generoAdapter.entries.get(position);
                    // The record is kept on the fragment before the type check, so it stays set
                    // even for an "_OUTER" person.
                    declarationFragment.requestExtra = personRecord;
                    // The match ignores case; a null type throws a NullPointerException, which the
                    // catch below swallows.
                    if (personRecord.getTipPer().equalsIgnoreCase("_OUTER")) {
                        DeclarationFragment.clearForm(declarationFragment);
                        return;
                    } else {
                        DeclarationFragment.fetchPersonData(declarationFragment, declarationFragment.requestExtra.getIdPerEnc());
                        return;
                    }
                } catch (NullPointerException ignored) {
                    return;
                }
            case 1:
                try {
                    // The entry must be a DocumentType, or the cast throws a ClassCastException
                    // that this catch does not handle.
                    this.activity.responseExtra = (DocumentType) this.activity.tipoDocAdapter.entries.get(position);
                    return;
                } catch (NullPointerException ignored) {
                    return;
                }
            default:
                try {
                    // Entries of this adapter must be Strings for the cast to succeed.
                    this.activity.searchText = (String) this.activity.responsableAdapter.entries.get(position);
                    return;
                } catch (NullPointerException ignored) {
                    return;
                }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.kind) {
            case 0:
                clearFirst(adapterView);
                return;
            case 1:
                clearSecond(adapterView);
                return;
            default:
                clearThird(adapterView);
                return;
        }
    }

    private final void clearFirst(AdapterView adapterView) {
    }

    private final void clearSecond(AdapterView adapterView) {
    }

    private final void clearThird(AdapterView adapterView) {
    }
}
