/*
 * Handles the result of a document picker for a declaration question; only kind 16 is accepted,
 * and any other kind throws. It reads the fragment's selectedGeneroIndex, which must already point
 * at the question the picker was opened for. It then looks up the file's display name and size
 * through the content resolver, appends the file to that question's list, clears the question's
 * error and redraws that single row.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import app.covid.declaration.DeclarationFragment;
import app.school.forms.Prerequisite;
import pe.telbevio.tools.constructors.File;
import results.IntentResult;

/**
 * Activity-result callbacks of the health screens, one per kind. Kind 16: the document picked for
 * a declaration question (DeclarationFragment.pickDocumentLauncher); the file is attached to the
 * question at selectedGeneroIndex (the index FolderPickerCallback stored) and the list redraws.
 */
public final class LauncherCallback implements ActivityResultCallback<IntentResult> {
    public final Object target;
    public final int kind;

    public LauncherCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(IntentResult result) {
        if (kind != 16) {
            throw new IllegalStateException("LauncherCallback kind " + kind + " does not handle a result");
        }
        DeclarationFragment fragment = (DeclarationFragment) target;
        // A cancelled pick, a missing URI or a view that is already destroyed (binding null) ends
        // here without any change.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null || fragment.binding == null) {
            return;
        }
        int index = fragment.selectedGeneroIndex;
        // An index out of range is ignored rather than throwing; for example, index 3 with three
        // questions does nothing.
        if (fragment.questions == null || index < 0 || index >= fragment.questions.size()) return;
        Uri uri = result.getData().getData();
        Context context = fragment.requireContext();
        // The last path segment is the fallback name, and size stays 0 when the provider reports
        // none.
        String name = uri.getLastPathSegment();
        long size = 0L;
        // try-with-resources closes the cursor, and only the first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameColumn >= 0 && cursor.getString(nameColumn) != null) name = cursor.getString(nameColumn);
                if (sizeColumn >= 0 && !cursor.isNull(sizeColumn)) size = cursor.getLong(sizeColumn);
            }
        } catch (RuntimeException ignored) {
            // A provider that cannot be queried keeps the name from the URI.
        }
        Prerequisite question = fragment.questions.get(index);
        ArrayList<File> files = question.getFiles();
        // A question without a list gets a new one stored on it, so later picks append to that
        // same list.
        if (files == null) {
            files = new ArrayList<>();
            question.setFiles(files);
        }
        files.add(new File(uri, name, size));
        question.setError(null);
        fragment.questionAdapter.notifyItemChanged(index);
    }
}
