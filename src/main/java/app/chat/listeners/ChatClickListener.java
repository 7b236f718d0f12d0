/*
 * Handles taps for three controls of the ChatDetails screen, chosen by the kind given at
 * construction. Kind 0 opens a system file picker for an attachment, and kind 1 sends the typed
 * text or, when the box is blank, starts speech recognition. Any other kind opens a details screen
 * chosen from the chat user's type string. Each branch works through fields and launchers owned by
 * ChatDetails, so the results come back to the callbacks registered on those launchers, such as
 * ChatResultHandler.
 */
package app.chat.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Date;

import app.dispatch6.TaggedDispatcher;
import pe.telbevio.modules.chat.ChatDetails;
import pe.telbevio.modules.chat.ChatInfo;
import pe.telbevio.modules.chat.ChatInfoFam;
import pe.telbevio.modules.chat.GroupChat;

public final class ChatClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatDetails chatDetails;

    public ChatClickListener(ChatDetails chatDetails, int kind) {
        this.kind = kind;
        this.chatDetails = chatDetails;
    }

    @Override
    public final void onClick(View view) {
        ChatDetails topic = this.chatDetails;
        switch (this.kind) {
            case 0:
                int acceptedResultCode = ChatDetails.REQUEST_NONE;
                // Touches are blocked while the picker is open. The file-result branch of
                // ChatResultHandler clears FLAG_NOT_TOUCHABLE when the result comes back.
                topic.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // EXTRA_LOCAL_ONLY limits the picker to content that is already on the device.
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                try {
                    topic.attachmentLauncher.launch(Intent.createChooser(intent, "Seleccionar un archivo"));
                } catch (Exception e) {
                    Log.e("FILESEACH", e.toString());
                }
                break;
            case 1:
                String text = topic.binding.messageInput.getText().toString();
                // Whitespace-only input counts as empty and goes to voice input. Otherwise the
                // trimmed text is sent, with the current epoch-millisecond time turned into a
                // decimal string as the first argument.
                if (!text.trim().isEmpty()) {
                    topic.sendMessage(new Date().getTime() + "", topic.binding.messageInput.getText().toString().trim(), "", "_MESSAGE");
                    break;
                } else {
                    Intent intent1 = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE");
                    // Up to three recognition results are requested, but ChatResultHandler's kind
                    // 1 appends only the first one to the input.
                    intent1.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
                    intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    try {
                        topic.mediaLauncher.launch(intent1);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(topic, "T\u00fa dispositivo no soporta el reconocimiento por voz", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            default:
                // An empty type leads to GroupChat. A type that contains _PROFESOR in any letter
                // case leads to ChatInfo, and every other type leads to ChatInfoFam. For example,
                // the type "x_profesor" upper-cases to "X_PROFESOR" and matches.
                if (topic.user.getTip().isEmpty()) {
                    // The user is handed to the next screen through TaggedDispatcher under a tag
                    // before that screen is started.
                    TaggedDispatcher.store(topic.user, "_group");
                    Intent intent2 = new Intent(topic, GroupChat.class);
                    // The chat listener is detached before leaving, so message updates stop while
                    // the other screen is shown. The null check covers the case where
                    // chatReference has not been set.
                    if (topic.chatReference != null)
                        topic.chatReference.removeEventListener(topic.chatListener);
                    topic.documentLauncher.launch(intent2);
                    topic.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                } else if (topic.user.getTip().toUpperCase().contains("_PROFESOR")) {
                    TaggedDispatcher.store(topic.user, "_directory_info");
                    Intent intent3 = new Intent(topic, ChatInfo.class);
                    if (topic.chatReference != null)
                        topic.chatReference.removeEventListener(topic.chatListener);
                    topic.documentLauncher.launch(intent3);
                    topic.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                } else {
                    TaggedDispatcher.store(topic.user, "_directory_info");
                    Intent intent4 = new Intent(topic, ChatInfoFam.class);
                    if (topic.chatReference != null)
                        topic.chatReference.removeEventListener(topic.chatListener);
                    topic.documentLauncher.launch(intent4);
                    topic.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                }
                break;
        }
    }
}
