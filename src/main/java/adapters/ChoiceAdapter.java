/*
 * Feeds a list or grid of choices, each row a single text item that reports taps through
 * ItemClickListener. mode decides the item type: 0 means items holds Strings shown as they are,
 * any other value means it holds Student objects labelled with getAlu and getCodAlu. items and
 * context get no value from the constructor, so both must be assigned before the adapter is
 * attached.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.teacher.Student;

import app.ui.click.ItemClickListener;

public final class ChoiceAdapter extends BaseAdapter
{
    /**
     * Raw list whose element type must match mode, since getItem and getView cast without
     * checking.
     */
    public ArrayList items;
    public Activity context;
    public Object extraData;
    public Object extraState;
    public final int mode;

    public ChoiceAdapter(int mode)
    {
        super();
        this.mode=mode;
    }
    @Override
    public final int getCount()
    {
        switch (this.mode)
        {
            case 0:
            {
                return this.items.size();
            }
            default:
            {
                return this.items.size();
            }
        }
    }

    @Override
    public final Object getItem(int position)
    {
        switch (this.mode)
        {
            case 0:
            {
                return (String)this.items.get(position);
            }
            default:
            {
                return (Student)this.items.get(position);
            }
        }
    }

    @Override
    public final long getItemId(int position)
    {
        // Only mode 0 gives distinct ids; Student rows all report 0.
        switch (this.mode)
        {
            case 0:
            {
                return position;
            }
            default:
            {
                return 0;
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View gridView=null;
        switch (this.mode)
        {
            case 0:
            {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    gridView = inflater.inflate(R.layout.choice_item, null);
                }
                TextView textView = (TextView) gridView.findViewById(R.id.item_text);
                textView.setText((String) this.items.get(position));
                // String rows pass code 5 to ItemClickListener and Student rows pass 11, together
                // with the adapter and position.
                textView.setOnClickListener(new ItemClickListener(this, position, 5));
                break;
            }
            default:
            {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = inflater.inflate(R.layout.choice_item, null);
                TextView textView = (TextView) gridView.findViewById(R.id.item_text);
                // A Student whose getAlu returns "A" and getCodAlu returns "7" is shown as "A
                // (7)".
                textView.setText(((Student) this.items.get(position)).getAlu()+" ("+((Student) this.items.get(position)).getCodAlu()+")");
                textView.setOnClickListener(new ItemClickListener(this, position, 11));
            }
        }
        return gridView;
    }
}
