/*
 * Routes the three outcomes of an ActionListener (completion, error and result) to one of several
 * screens, and the kind number given at construction picks both the screen and the reaction. The
 * target is cast to a different type for each kind. Kinds 0, 3 and 4 expect the screen itself,
 * kind 1 a MessageHandler and kind 2 a MultiCallback whose fields lead to the screen. Any other
 * kind expects a SiaNetActivity. A target that does not match its kind fails with a
 * ClassCastException only when a callback fires, not when the instance is built.
 */
package app.covid.declaration;

import callbacks.ActionListener;

import app.network.callbacks.ApiRequests;

import adapters2.ContentAdapter;
import android.app.Activity;

import app.dispatch3.MessageHandler;

import app.auth.MultiCallback;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.profile.teacher.course.CourseNewActivity;
import pe.telbevio.tools.constructors.managementAcademic.Link;

public final class DialogCallbacks implements ActionListener {
    /**
     * Selects the branch in all three callbacks; values 0 to 4 have their own handling and every
     * other value falls to the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so its runtime type must match what the branch
     * for kind expects.
     */
    public final Object target;

    public DialogCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // callbacks.ActionListener
    public final void onDone() {
        switch (this.kind) {
            case 0:
                DeclarationFragment declarationFragment = (DeclarationFragment) this.target;
                declarationFragment.progressDialog.dismiss();
                ApiRequests.logout(declarationFragment.activity);
                return;
            case 1:
                // Kind 1 reaches the screen through the handler's secondary field instead of
                // holding the screen directly.
                MessageDetailActivity messageDetailActivity = (MessageDetailActivity) ((MessageHandler) this.target).secondary;
                ApiRequests.logout(messageDetailActivity);
                return;
            case 2:
                ((NewMessageActivity) ((MultiCallback) this.target).target).loadingProgress.dismiss();
                return;
            case 3:
                ((FilesPsEditActivity) this.target).progressDialog.dismiss();
                return;
            case 4:
                ApiRequests.logout((CourseNewActivity) this.target);
                return;
            default:
                // Any kind outside 0 to 4 lands here, so such a callback must be built with a
                // SiaNetActivity as target.
                ApiRequests.logout((SiaNetActivity) this.target);
                return;
        }
    }

    @Override // callbacks.ActionListener
    public final void onError(String message) {
        switch (this.kind) {
            case 0:
                DeclarationFragment declarationFragment = (DeclarationFragment) this.target;
                declarationFragment.progressDialog.dismiss();
                declarationFragment.showWhiteSnackbar(declarationFragment.binding.contentLayout, message);
                return;
            case 1:
                // For kinds 1, 2, 4 and the default, errors are only logged under a fixed tag and
                // the screen is left unchanged.
                Log.e("MessageDetailActivity", message);
                return;
            case 2:
                Log.e("DialogUsers", message);
                return;
            case 3:
                FilesPsEditActivity filesPsEditActivity = (FilesPsEditActivity) this.target;
                filesPsEditActivity.progressDialog.dismiss();
                filesPsEditActivity.showSnackbar(filesPsEditActivity.binding.formRoot, message);
                return;
            case 4:
                Log.e("Dialog", message);
                return;
            default:
                Log.e("MessagePush", message);
                return;
        }
    }

    @Override // callbacks.ActionListener
    public final void onResult(String result, String detail) {
        switch (this.kind) {
            case 0:
                DeclarationFragment declarationFragment = (DeclarationFragment) this.target;
                declarationFragment.progressDialog.dismiss();
                // The screen's own launching intent is handed back with RESULT_OK. setResult must
                // run before finish for the caller to receive it, and the transition call after
                // finish sets the exit animation.
                Intent intent = declarationFragment.activity.getIntent();
                declarationFragment.activity.setResult(Activity.RESULT_OK, intent);
                declarationFragment.activity.finish();
                declarationFragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
                return;
            case 1:
                Log.i("MessageSEEN", result);
                return;
            case 2:
                MultiCallback multiCallback = (MultiCallback) this.target;
                try {
                    // The result has the form "Name (code)"
                    ((NewMessageActivity) multiCallback.target).recipientCode = result.substring(result.indexOf("("), result.indexOf(")")).substring(1);
                    // Everything before the first "(", trimmed, becomes the description, e.g. "Ana
                    // Perez" in the example above.
                    String description = result.substring(0, result.indexOf("(")).trim();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("code", ((NewMessageActivity) multiCallback.target).recipientCode);
                    contentValues.put("desc", description);
                    contentValues.put("idPerRef", "");
                    ((NewMessageActivity) multiCallback.target).teacherAdapter.addItem(contentValues);
                    return;
                } catch (Exception e) {
                    Log.e("DialogUsers", e.toString());
                    return;
                }
            case 3:
                Log.d("save", "complete");
                FilesPsEditActivity filesPsEditActivity = (FilesPsEditActivity) this.target;
                filesPsEditActivity.progressDialog.dismiss();
                filesPsEditActivity.setResult(Activity.RESULT_OK, filesPsEditActivity.getIntent());
                filesPsEditActivity.finish();
                filesPsEditActivity.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
                return;
            case 4:
                CourseNewActivity courseNewActivity = (CourseNewActivity) this.target;
                ContentAdapter adapter = courseNewActivity.recipientAdapter;
                Link link = new Link("0", result, "");
                ArrayList items = adapter.items;
                // Appending before notifying makes items.size() - 1 the index of the new row; the
                // store is given the count after the append.
                items.add(link);
                CourseNewActivity.draftStore.update(items.size());
                adapter.notifyItemInserted(items.size() - 1);
                // Clear FLAG_NOT_TOUCHABLE so the window accepts touches again
                courseNewActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            default:
                Log.i("MessagePush", result);
                return;
        }
    }
}
