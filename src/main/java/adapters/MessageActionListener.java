/*
 * Acts on a queued message in a ContentAdapter list, taking the Message at the position given at
 * construction. mode 0 passes the message's fields and its send cache to MessageServiceStarter,
 * then sets status 1 on its message_process row; any other mode deletes its message_process row.
 * Both paths then set the send_message preference to true. holder.context must be a Fragment,
 * since the Context for the service, the database and the preferences is taken from it.
 */
package adapters;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import pe.telbevio.tools.constructors.Message;

import app.database.AppDatabaseHelper;
import app.messages.MessageServiceStarter;

public final class MessageActionListener implements View.OnClickListener
{
    public final int mode;
    public final ContentAdapter holder;
    public final int position;

    public MessageActionListener(ContentAdapter holder, int position, int mode)
    {
        this.mode=mode;
        this.holder=holder;
        this.position=position;

    }
    @Override
    public final void onClick(View view) {
        switch (this.mode)
        {
            case 0:
            {
                Log.d("Adpater","send");
                MessageServiceStarter tmm =new MessageServiceStarter(((Fragment) holder.context).getContext());
                // getMessageSendCache is dereferenced twice, so this path needs a message that has
                // a send cache.
                tmm.startMessageService(
                        ((Message) holder.messages.get(this.position)).getIdCor(),
                        ((Message) holder.messages.get(this.position)).getCorDe(),
                        ((Message) holder.messages.get(this.position)).getType(),
                        ((Message) holder.messages.get(this.position)).getFecPro(),
                        ((Message) holder.messages.get(this.position)).getAsu(),
                        ((Message) holder.messages.get(this.position)).getMen(),
                        ((Message) holder.messages.get(this.position)).getAgr(),
                        ((Message) holder.messages.get(this.position)).isRecCop(),
                        ((Message) holder.messages.get(this.position)).getObjListCorArc(),
                        ((Message) holder.messages.get(this.position)).getMessageSendCache().getFilesSend(),
                        ((Message) holder.messages.get(this.position)).getMessageSendCache().getStudents());
                AppDatabaseHelper dbh=new AppDatabaseHelper(((Fragment) holder.context).getContext());
                ContentValues cv=new ContentValues();
                cv.put("status",1);
                // Only the row whose code equals getIdCor is updated, and the helper is closed
                // right after this single write.
                dbh.getWritableDatabase().update("message_process",cv, "code = ?",new String[]{((Message) holder.messages.get(this.position)).getIdCor()});
                dbh.close();
                // apply stores the flag asynchronously; both modes set it once their database
                // change is done.
                SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(((Fragment) holder.context).getContext());
                (preferences.edit()).putBoolean("send_message",true).apply();
                break;
            }
            default:
            {
                AppDatabaseHelper dbh=new AppDatabaseHelper(((Fragment) holder.context).getContext());
                // The message's getIdCor is the value matched against code.
                dbh.getWritableDatabase().delete("message_process",
                        "code LIKE ?",
                        new String[]{
                                ((Message) holder.messages.get(this.position)).getIdCor()
                        });
                dbh.close();
                SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(((Fragment) holder.context).getContext());
                (preferences.edit()).putBoolean("send_message",true).apply();
            }
        }
    }
}
