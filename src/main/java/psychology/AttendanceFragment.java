package psychology;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import java.util.Map;

import callbacks.ResultCallback;
import pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity;
import pe.telbevio.tools.constructors.File;

/**
 * A merged callback (the name is the original's) of the family's psychology-expedient detail: a tapped attachment is
 * downloaded (asking for storage permission first below API 33), and the permission answer downloads it when granted.
 */
public final class AttendanceFragment implements ResultCallback, ActivityResultCallback<Map<String, Boolean>> {

    public final PsDetailsActivity activity;

    public AttendanceFragment(PsDetailsActivity activity) {
        this.activity = activity;
    }

    /** An attachment of the expedient was tapped. */
    @Override
    public void onSuccess(Object result) {
        File file = (File) result;
        activity.fileUrl = file.getPath();
        activity.fileName = file.getName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.downloadFile();
        } else {
            activity.resultLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /** The storage permission answer: the pending attachment is downloaded once every permission is granted. */
    @Override
    public void onActivityResult(Map<String, Boolean> granted) {
        if (!granted.containsValue(Boolean.FALSE)) activity.downloadFile();
    }
}
