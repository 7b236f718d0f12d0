/*
 * Opens the publications screen for a chosen class and records the return. onSuccess packs the
 * class fields and the fragment's course data into an intent and launches it through the
 * fragment's launcher. onActivityResult then marks the fragment so its next resume skips the
 * reload.
 */
package app.courses.notebook;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import callbacks.ResultCallback;

import pe.telbevio.modules.courses.student.details.myClass.publicationsMyClass.PublicationsMyClassActivity;
import pe.telbevio.tools.constructors.courses.MyClass;
import pe.telbevio.R;

public final class CourseOpenCallback implements ResultCallback, ActivityResultCallback {
    public final NotebookFragment fragment;

    public CourseOpenCallback(NotebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        MyClass myClass = (MyClass) data;
        // Acts only as a null check on the fragment.
        this.fragment.getClass();
        Intent intent = new Intent(this.fragment.activity, PublicationsMyClassActivity.class);
        intent.putExtra("id", myClass.getIdEtaUniDid());
        intent.putExtra("description", myClass.getDescription());
        intent.putExtra("parents", myClass.getParents());
        intent.putExtra("class", myClass.getTitle());
        intent.putExtra("course", this.fragment.courseJson);
        intent.putExtra("alu", this.fragment.course.getAlu());
        intent.putExtra("idAlu", this.fragment.course.getIdAlu());
        // Using the fragment's registered launcher routes the result back to onActivityResult
        // here.
        this.fragment.detailLauncher.launch(intent);
        this.fragment.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(Object result) {
        results.IntentResult activityResult = (results.IntentResult) result;
        // The result itself is unused; only the flag matters.
        this.fragment.returnedFromDetails = true;
    }
}
