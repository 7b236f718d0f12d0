/*
 * Handles clicks on the eye icons of SwapPasswordActivity's three password fields. The type
 * chooses both the field and the activity flag that holds its state. A flag that is true means the
 * field is shown as plain text. Each click on a non-blank field flips the input type, the icon
 * tint and that flag together. The flags are fields of the activity, so any other code that
 * changes them also shifts what the next click does.
 */
package app.settings;

import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import pe.telbevio.settings.SwapPasswordActivity;

// Switches the selected password field between hidden and plain text and tints its icon
public final class PasswordVisibilityToggle implements View.OnClickListener {
    /**
     * 0 selects the old password field, 1 the new password field, and any other value the
     * confirmation field.
     */
    public final int type;
    public final SwapPasswordActivity activity;
    public final ImageView icon;

    public PasswordVisibilityToggle(SwapPasswordActivity activity, ImageView icon, int type) {
        this.type = type;
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // A field that is empty or holds only whitespace is ignored, so its mode, its tint
                // and its flag stay as they are.
                if (!activity.oldPassword.getText().toString().trim().isEmpty()) {
                    // isDirty is true while the old password is visible, so this click masks it
                    // again and clears the flag.
                    if (activity.isDirty) {
                        activity.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), 2131100637), PorterDuff.Mode.MULTIPLY);
                        activity.isDirty = false;
                    } else {
                        // A text class with no password variation shows the characters; the
                        // no-suggestions flag stops the keyboard from offering suggestions for the
                        // typed password.
                        activity.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), 2131099784), PorterDuff.Mode.MULTIPLY);
                        activity.isDirty = true;
                    }
                }
                break;
            case 1:
                if (!activity.newPassword.getText().toString().trim().isEmpty()) {
                    // isValid tracks the new password field in the same way that isDirty tracks
                    // the old one.
                    if (activity.isValid) {
                        activity.newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), 2131100637), PorterDuff.Mode.MULTIPLY);
                        activity.isValid = false;
                    } else {
                        activity.newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), 2131099784), PorterDuff.Mode.MULTIPLY);
                        activity.isValid = true;
                    }
                }
                break;
            default:
                if (!activity.confirmPassword.getText().toString().trim().isEmpty()) {
                    // isSaved tracks the confirmation field, which is used for every type other
                    // than 0 and 1.
                    if (activity.isSaved) {
                        activity.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), 2131100637), PorterDuff.Mode.MULTIPLY);
                        activity.isSaved = false;
                    } else {
                        activity.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), 2131099784), PorterDuff.Mode.MULTIPLY);
                        activity.isSaved = true;
                    }
                }
                break;
        }
    }
}
