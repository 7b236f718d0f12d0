/*
 * Handles taps on attachment rows built by AttachmentAdapter, using the position fixed when the
 * row was bound. Modes 0, 1 and 2 pass the File at that position to the adapter's listener; any
 * other mode removes it from the adapter's list and reports the change to the listener,
 * recipientStore and selection listener.
 */
package adapters;

import android.view.View;

import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.File;

public final class AttachmentClickListener implements View.OnClickListener
{
    public final int mode;
    public final AttachmentAdapter adapter;
    public final int position;

    public AttachmentClickListener(AttachmentAdapter adapter, int position, int mode)
    {
        this.mode = mode;
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            // The three open modes act the same; they differ only in which viewMode of the adapter
            // creates them.
            case 0:
            {
                File file =(File)this.adapter.files.get(this.position);
                this.adapter.listener.onSuccess(file);
                break;
            }
            case 1:
            {
                File file =(File)this.adapter.files.get(this.position);
                this.adapter.listener.onSuccess(file);
                break;
            }
            case 2:
            {
                File file =(File)this.adapter.files.get(this.position);
                this.adapter.listener.onSuccess(file);
                break;
            }
            default:
            {
                // removes the attachment from the list
                File file=(File)this.adapter.files.remove(this.position);
                // Only files typed _INFO trigger onInfoFileRemoved; other removals just update the
                // count and selection listener.
                if(file.getTypeFile().equalsIgnoreCase("_INFO"))
                {
                    this.adapter.listener.onInfoFileRemoved(file);
                }
                NewMessageActivity.recipientStore.updateFileCount(this.adapter.files.size());
                if(this.adapter.selectionListener !=null)
                {
                    this.adapter.selectionListener.onSuccess(this.adapter.files);
                }
                // Removal shifts later rows while their listeners still hold old positions, so
                // every row is rebound to capture the new ones.
                this.adapter.notifyItemRangeRemoved(this.position,1);
                this.adapter.notifyItemRangeChanged(0,this.adapter.getItemCount());
            }
        }
    }
}
