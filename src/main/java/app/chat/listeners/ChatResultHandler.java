/*
 * Receives results that come back to ChatDetails, with resultCode choosing how the untyped result
 * is read. Code 0 is the return from a group or info screen and reloads the chat, 1 carries speech
 * recognition text, 3 is a permission request map, and any other value is a picked file. The file
 * path checks size and readability before asking the user to confirm the upload. It also clears
 * the touch block that ChatClickListener set when the picker opened. onSuccess downloads the given
 * Chat's file.
 */
package app.chat.listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;
import java.util.Map;

import app.async.dispatch.DispatchingCallback;
import callbacks.ResultCallback;
import app.citation.ResponseHandler;
import app.dispatch6.TaggedDispatcher;
import androidx.activity.result.ActivityResult;
import pe.telbevio.modules.chat.ChatDetails;
import pe.telbevio.tools.constructors.chat.Chat;
import pe.telbevio.tools.files.FilePathResolver;

public final class ChatResultHandler<O> implements ActivityResultCallback<O>, ResultCallback {
    public final int resultCode;
    public final ChatDetails chatDetails;

    public ChatResultHandler(ChatDetails chatDetails, int resultCode) {
        this.resultCode = resultCode;
        this.chatDetails = chatDetails;
    }



    @Override
    public void onActivityResult(Object result) {
        ChatDetails topic = this.chatDetails;
        switch (this.resultCode) {
            case 0:
                ActivityResult activityResult1 = (ActivityResult) result;
                int acceptedResultCode1 = ChatDetails.REQUEST_NONE;
                // The group name is looked up under a key built from the user's code, such as
                // "_group_name_" followed by "A12". The title is replaced only for a group chat
                // (empty type) and only when a name was found.
                String groupName = (String) TaggedDispatcher.take("_group_name_" + topic.user.getCod());
                if (topic.user.getTip().isEmpty() && groupName != null)
                    topic.binding.titleText.setText(groupName);
                // The chat is reloaded for the pair made of the other user's code and the session
                // user.
                topic.loadChat(topic.user.getCod(), topic.session.getUser());
                break;
            case 1:
                ActivityResult activityResult2 = (ActivityResult) result;
                int acceptedResultCode2 = ChatDetails.REQUEST_NONE;
                topic.getClass();
                Intent data = activityResult2.getData();
                if (data != null) {
                    // The recognizer returns its candidates under android.speech.extra.RESULTS,
                    // which is RecognizerIntent.EXTRA_RESULTS, and only the top candidate is used.
                    List<String> matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    String originalText = topic.binding.messageInput.getText().toString();
                    String text = matches.get(0);
                    // The spoken text is added after a space, so "hola" plus "mundo" gives "hola
                    // mundo". An empty box ends up with a leading space.
                    String newText = originalText + " " + text;
                    topic.binding.messageInput.setText(newText, TextView.BufferType.EDITABLE);
                }
                break;
            case 3:
                Map<String, Boolean> permissionStates = (Map<String, Boolean>) result;
                int acceptedResultCode3 = ChatDetails.REQUEST_NONE;
                topic.getClass();
                // Every requested permission must be granted, and the first denial stops the
                // download and shows a snackbar.
                for (Boolean isGranted : permissionStates.values()) {
                    if (!isGranted) {
                        topic.showSnackbar(topic.binding.rootLayout, "No tiene los permisos necesarios para guardar archivos en su dispositivo.");
                        return;
                    }
                }

                // The Chat whose file is downloaded is handed over through TaggedDispatcher under
                // "_chat_info".
                Chat chatSession = (Chat) TaggedDispatcher.take("_chat_info");
                topic.downloadChatFile(chatSession);
                break;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                int acceptedResultCode = ChatDetails.REQUEST_NONE;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data3 = activityResult.getData();
                    if (data3 != null) {
                        Uri uri = data3.getData();
                        if (uri != null) {
                            Cursor cursor = topic.getContentResolver().query(uri, null, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                // The display name and size come from the provider's
                                // OpenableColumns metadata in the first row.
                                String str = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                                // When the provider reports no size, the file is skipped with no
                                // dialog and no snackbar.
                                if (!cursor.isNull(sizeIndex)) {
                                    long bytes = Long.parseLong(cursor.getString(sizeIndex));
                                    // 2097152 bytes is 2 × 1024 × 1024, so a file of exactly that
                                    // size is already refused.
                                    if (bytes >= 2097152) {
                                        topic.showConfirmationDialog(new ResponseHandler(11), "Mensaje", "El archivo tiene un peso superior a 2Mb. Adjuntar un archivo menor.", "Aceptar", "");
                                    } else {
                                        String errorMessage = "";
                                        String authority = uri.getAuthority();
                                        Log.d("authority", "" + authority);

                                        // The content URI is turned into a file path using
                                        // tempFileName. A null path means the file cannot be read,
                                        // and the error snackbar is shown instead of the
                                        // confirmation.
                                        String path = FilePathResolver.getPath(topic, uri, topic.tempFileName);
                                        String confirmationText;
                                        if (path != null) {
                                            confirmationText = "\u00bfDesea enviar el archivo " + str + "?";
                                            // The DispatchingCallback with code 4 carries the path
                                            // and display name to the action that runs once the
                                            // user confirms.
                                            topic.showConfirmation(new DispatchingCallback(topic, path, str, 4), "CARGAR ARCHIVO", confirmationText);
                                        } else {
                                            errorMessage = "Archivo sin acceso de lectura.";
                                        }
                                        if (!errorMessage.isEmpty())
                                            topic.showSnackbar(topic.binding.rootLayout, errorMessage);
                                    }
                                }
                            }
                            // The cursor is closed even when it had no rows.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                // Runs for every file result, cancellations included, so the screen becomes
                // touchable again.
                topic.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        Chat item = (Chat) result;
        int acceptedResultCode = ChatDetails.REQUEST_NONE;
        this.chatDetails.downloadChatFile(item);
    }
}
