/*
 * Shows File attachments in a RecyclerView, with one placeholder row while the list is empty.
 * onBindViewHolder fills each row according to viewMode and wires AttachmentClickListener objects
 * that either pass a file to listener or remove it from files. addFile, setFiles and clearFiles
 * change the list, push its size to NewMessageActivity.recipientStore, then refresh every row.
 * AttachmentClickListener reads and removes entries in files by the position captured at bind
 * time.
 */
package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.publications.tasks.FileRespond;

import callbacks.ResultCallback;
import app.forms.DeletedFileCallback;
import app.forms.FileListCallback;
import app.task.OpenCallback;
import app.ui4.CommonUtils;

import recycler.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class AttachmentAdapter extends RecyclerView.Adapter<BaseViewHolder>
{
    public final Activity activity;
    /**
     * Each entry is cast to File on read; the list object is never replaced, only changed in place
     * here and by AttachmentClickListener.
     */
    public final ArrayList files;
    public boolean showFileNames;
    /**
     * When clickable, 0, 2 and 3 let the card open the file with click modes 0, 1 and 2; 1 shows
     * the icon and makes the card unclickable; other values style neither.
     */
    public final int viewMode;
    public final boolean clickable;
    public final ResultCallback listener;
    /**
     * Null in the first two constructors, which AttachmentClickListener checks before reporting a
     * removal.
     */
    public final FileListCallback selectionListener;

    public AttachmentAdapter(Activity activity,int mode, boolean clickable,ResultCallback listener)
    {
        this.showFileNames=true;
        this.activity=activity;
        this.files=new ArrayList();
        this.viewMode=mode;
        this.clickable=clickable;
        this.listener=listener;
        this.selectionListener=null;
    }
    public AttachmentAdapter(Activity activity, OpenCallback listener)
    {
        this.showFileNames=true;
        this.activity=activity;
        this.files=new ArrayList();
        this.viewMode=0;
        this.clickable=true;
        this.listener = listener;
        this.showFileNames=true;
        this.selectionListener=null;
    }
    /**
     * clickable is false here, so cards never get a click listener and removal through the icon is
     * the only action.
     */
    public AttachmentAdapter(Activity activity,int mode, @NonNull DeletedFileCallback listener, FileListCallback selectionListener)
    {
        this.showFileNames=true;
        this.activity=activity;
        this.files=new ArrayList();
        this.viewMode=mode;
        this.clickable=false;
        this.listener=listener;
        this.selectionListener=selectionListener;
    }
    @Override
    public final int getItemCount()
    {
        ArrayList arrayList=this.files;
        // An empty list reports one item so the placeholder row of view type 0 appears: 0 files
        // give 1 row, 3 files give 3.
        return arrayList.isEmpty() ? 1 : arrayList.size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        // The type depends only on whether the list is empty, so all rows share one type at a
        // time.
        return this.files.size()>0?1:0;
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position)
    {
        if(holder instanceof EmptyHolder)
        {
            TextView textView =((EmptyHolder)holder).textView;
            textView.setText("Sin adjuntos");
            textView.setTextColor(Color.GRAY);
        }else
            if(holder instanceof AttachmentHolder)
            {
                AttachmentHolder vh=(AttachmentHolder)holder;
            DecimalFormat df = new DecimalFormat("####.##");
            String description="";
            // A negative getTamArc shows the name alone; below 1048576 bytes the size is shown in
            // Kb, otherwise in Mb, with up to two decimals: 1536 bytes gives 1.5 before Kb and
            // 3145728 gives 3 before Mb, the separator following the default locale.
            description=(((File)files.get(position)).getTamArc()<0?((File)files.get(position)).getName():(((File)files.get(position)).getTamArc()<1048576?((File)files.get(position)).getName()+" ("+df.format(((File)files.get(position)).getTamArc()/1024d)+"Kb)":((File)files.get(position)).getName()+" ("+df.format(((File)files.get(position)).getTamArc()/(1024d*1024d))+"Mb)"));
            if(this.files.get(position) instanceof FileRespond)
            {
                description=((File)files.get(position)).getName()+" ("+((FileRespond)files.get(position)).getPes()+")";
            }
                // Label precedence: a nonzero drive code from getObs, then type _INFO with getObs
                // in brackets, then FileRespond's getPes, then the size.
                int driveCode=CommonUtils.driveCodeFromName(((File)files.get(position)).getObs());
                if(driveCode!=0)
                {
                    description=((File)files.get(position)).getName()+" ("+ CommonUtils.driveName(driveCode).toUpperCase()+")";
                }else
        if(((File)files.get(position)).getTypeFile().equalsIgnoreCase("_INFO")) description=((File)files.get(position)).getName()+" ("+((File)files.get(position)).getObs()+")";
                if(this.showFileNames)
                {
                    vh.nameView.setText(description);
                }else
                {
                   vh.nameView.setText(((File)files.get(position)).getName());
                }
            // Takes the text after the last dot, so "a.b.pdf" gives "pdf"; a name with no dot, or
            // ending in one since split drops trailing empty pieces, gives "?".
            String[] path=((File)files.get(position)).getName().split("\\.");
            if(path.length>1)
                vh.extensionView.setText(path[path.length-1]);
            else vh
                    .extensionView.setText("?");
                switch (viewMode) {
                    case 0:
                        vh.cardView.setClickable(true);
                        vh.cardView.setFocusable(true);
                        vh.iconView.setVisibility(View.GONE);
                        vh.nameView.setPadding(0, 0, 0, 0);
                        if(this.clickable)vh.cardView.setOnClickListener(new AttachmentClickListener(this,position,0));
                        break;
                    case 1:
                        vh.cardView.setClickable(false);
                        vh.cardView.setFocusable(false);
                        ImageView ov=vh.iconView;
                        ov.setVisibility(View.VISIBLE);
                        // Pads the name on the right by the icon's width plus 8 so the text stops
                        // short of the visible icon.
                        vh.nameView.setPadding(0, 0, ov.getWidth()+8, 0);
                        break;
                    case 2:
                        vh.cardView.setClickable(true);
                        vh.cardView.setFocusable(true);
                        vh.iconView.setVisibility(View.GONE);
                        TextView tv=vh.nameView;
                        tv.setPadding(0, 0, 0, 0);
                        if(this.clickable)vh.cardView.setOnClickListener(new AttachmentClickListener(this,position,1));
                        // Modes 2 and 3 overwrite the label with name and getObs, ignoring
                        // showFileNames, the size and the drive name.
                        tv.setText(((File)files.get(position)).getName()+" ("+((File)files.get(position)).getObs()+")");
                        String[] path2=((File)files.get(position)).getName().split("\\.");
                        if(path2.length>1)
                            vh.extensionView.setText(path2[path2.length-1]);
                        else vh.extensionView.setText("?");
                        break;
                    case 3:
                        vh.cardView.setClickable(true);
                        vh.cardView.setFocusable(true);
                        TextView tvCit=vh.nameView;
                        tvCit.setPadding(0, 0, 0, 0);
                        // Unlike mode 2, mode 3 leaves the icon's visibility as it already was.
                        if(this.clickable)vh.cardView.setOnClickListener(new AttachmentClickListener(this,position,2));
                        tvCit.setText(((File)files.get(position)).getName()+" ("+((File)files.get(position)).getObs()+")");
                        String[] pathCit=((File)files.get(position)).getName().split("\\.");
                        if(pathCit.length>1)
                            vh.extensionView.setText(pathCit[pathCit.length-1]);
                        else vh.extensionView.setText("?");
                        break;
                }
            // Set in every mode, even where the icon is hidden; click mode 3 removes this row's
            // file.
            vh.iconView.setOnClickListener(new AttachmentClickListener(this,position,3));
        }
    }
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        BaseViewHolder vh=null;
        // View type 0 inflates the no-files card, any other value a single-file row.
        if(viewType==0)
        {
            View v=LayoutInflater.from(activity).inflate(R.layout.message_card_no_files,parent,false);
            vh=new EmptyHolder(v);
        }else
        {
            View v=LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_file, parent, false);
            vh=new AttachmentHolder(v);
        }

        return vh;
    }

    /**
     * Refuses, with a toast, a file whose name matches one already listed; with informSize it also
     * refuses one that would push the summed sizes past maxSize, e.g. 6291456 bytes listed plus a
     * 5242880-byte file gives 11534336, over a limit of 10485760.
     */
    public final void addFile(@NonNull File file, int maxSize, boolean informSize)
    {
        boolean exists=false;
        for(int j=0;j<this.files.size();j++)
        {
            if(((File)files.get(j)).getName().equals(file.getName()))
            {
                exists=true;
                Toast.makeText(activity, "No puede seleccionar el archivo \""+file.getName()+"\". Ya ha sido añadido a la lista.", Toast.LENGTH_LONG).show();
                break;
            }
        }
        if(informSize)
        {
            if(!exists)
            {
                long size=file.getTamArc();
                for(File f:(ArrayList<File>)files)
                {
                    size+=f.getTamArc();
                }
                if(size>maxSize)
                {
                    Toast.makeText(activity,"No se puede agregar el archivo porque sobrepasaría el peso de "+ app.helper.AppHelper.formatFileSize(maxSize), Toast.LENGTH_LONG).show();
                }else
                {
                    // notifyDataSetChanged rather than an insert notice, since the first file
                    // keeps the count at 1 but turns the placeholder row into a file row.
                    this.files.add(file);
                    NewMessageActivity.recipientStore.updateFileCount(this.files.size());
                    notifyDataSetChanged();
                }
            }
        }else
        {
        if(!exists)
        {
            this.files.add(file);
            NewMessageActivity.recipientStore.updateFileCount(this.files.size());
            notifyDataSetChanged();
        }
        }
    }
    /**
     * The given list's elements are copied into the owned list, with no duplicate or size check.
     */
    public final void setFiles(ArrayList files)
    {
        this.files.clear();
        this.files.addAll(files);
        NewMessageActivity.recipientStore.updateFileCount(this.files.size());
        this.notifyDataSetChanged();
    }
    /**
     * The count sent to recipientStore becomes 0 and the placeholder row returns.
     */
    public final void clearFiles()
    {
        this.files.clear();
        NewMessageActivity.recipientStore.updateFileCount(this.files.size());
        this.notifyDataSetChanged();
    }
}
