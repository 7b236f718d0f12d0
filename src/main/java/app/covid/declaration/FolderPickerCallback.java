/*
 * Drives the file-attachment step of the declaration form: onSuccess stores a chosen index and
 * opens a system file chooser, and onActivityResult reports the outcome of a permission request.
 * On API 33 (TIRAMISU) and above the chooser opens at once. Below that it opens only when write
 * access to external storage is already granted; otherwise a permission request is sent instead
 * and nothing is opened. The chosen file comes back through the fragment's pickDocumentLauncher.
 */
package app.covid.declaration;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import callbacks.ResultCallback;

import java.util.Map;
import java.util.Set;

public final class FolderPickerCallback implements ResultCallback, ActivityResultCallback {
    public final DeclarationFragment activity;

    public FolderPickerCallback(DeclarationFragment declarationFragment) {
        this.activity = declarationFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        DeclarationFragment declarationFragment = this.activity;
        // The result is read as a map from permission name to a Boolean grant flag; an empty map
        // shows nothing.
        Map map = (Map) result;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!(Boolean) entry.getValue()) {
                declarationFragment.showWhiteSnackbar(declarationFragment.binding.contentLayout, "Sin permiso a sus archivos.");
                // Stopping at the first denied permission keeps the snackbar to at most one per
                // result.
                break;
            }
        }
    }

    @Override // callbacks.ResultCallback
    public void onSuccess(Object result) {
        DeclarationFragment declarationFragment = this.activity;
        // Unboxing means a null result throws before any chooser is opened.
        declarationFragment.selectedGeneroIndex = (Integer) result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setAction("android.intent.action.GET_CONTENT");
            // The read grant lets the chosen app read the returned content URI, and LOCAL_ONLY
            // limits the choice to data already on the device.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            Intent createChooser = Intent.createChooser(intent, "Open folder");
            createChooser.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            declarationFragment.pickDocumentLauncher.launch(createChooser);
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(declarationFragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Taking this branch opens no chooser in this call; only the permission request is
            // sent, with request code 121.
            androidx.core.app.ActivityCompat.requestPermissions(declarationFragment.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 121);
        } else {
            // Builds the same chooser as the API 33 branch.
            Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
            intent2.setType("*/*");
            intent2.addCategory("android.intent.category.OPENABLE");
            intent2.setAction("android.intent.action.GET_CONTENT");
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.putExtra("android.intent.extra.LOCAL_ONLY", true);
            Intent createChooser2 = Intent.createChooser(intent2, "Open folder");
            createChooser2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            declarationFragment.pickDocumentLauncher.launch(createChooser2);
        }
    }
}
