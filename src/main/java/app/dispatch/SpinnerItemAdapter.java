/*
 * Spinner adapter that wraps one list and uses classId to choose what element type it holds and
 * what text each row shows. Ids 0, 1, 2 and 7 hold ChildFamily shown by name; 3, 8 and any other
 * value hold strings shown as they are; 4 holds DocumentType shown by its description; 5 holds
 * PersonRecord shown by its parent text; 6 holds ChildCitations shown by its child's name. getView
 * and getDropDownView build the same row for each id: a new TextView in the theme's
 * mainTextPrimary color with fixed padding. The three list fields refer to one list, so a change
 * through any of them is seen by getCount and both row builders.
 */
package app.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.util4.AppUtils;
import app.citation.ui.ChildCitations;
import pe.telbevio.modules.http.request.extra.DocumentType;
import pe.telbevio.modules.http.request.extra.PersonRecord;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class SpinnerItemAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Fixed at construction; must match the element type of the list, because getItem and both row
     * builders cast by this value.
     */
    public final int classId;
    /**
     * The constructor stores the caller's list reference without copying it, so later changes made
     * by the caller show up in this adapter.
     */
    public final ArrayList items;
    /** The same list as items (the name the declaration form's listeners read). */
    public final ArrayList entries;
    /** The same list as items (the name the spinner listeners read). */
    public final ArrayList data;

    /**
     * The casts do not convert anything, they only check: a list whose elements do not match
     * classId throws ClassCastException here, and a position outside the list throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.classId) {
            case 0:
                return (ChildFamily) items.get(i);
            case 1:
                return (ChildFamily) items.get(i);
            case 2:
                return (ChildFamily) items.get(i);
            case 3:
                // Ids 3, 8 and the default all treat the elements as strings, so any unlisted
                // classId behaves like a string list.
                return (String) items.get(i);
            case 4:
                return (DocumentType) items.get(i);
            case 5:
                return (PersonRecord) items.get(i);
            case 6:
                return (ChildCitations) items.get(i);
            case 7:
                return (ChildFamily) items.get(i);
            case 8:
                return (String) items.get(i);
            default:
                return (String) items.get(i);
        }
    }

    /**
     * Parameter i becomes classId, and the same list is stored in items, entries and data.
     */
    public SpinnerItemAdapter(int i, ArrayList items) {
        super();
        this.classId = i;
        this.items = items;
        this.entries = items;
        this.data = items;
    }

    /**
     * Every branch returns items.size(), so the row count does not depend on classId; an empty
     * list gives zero rows.
     */
    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.classId) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            case 5:
                return items.size();
            case 6:
                return items.size();
            case 7:
                return items.size();
            case 8:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Each branch returns the position itself, so an id follows the row rather than the element:
     * after removing element 0, the element that was at position 1 reports id 0.
     */
    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.classId) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            case 4:
                return i;
            case 5:
                return i;
            case 6:
                return i;
            case 7:
                return i;
            case 8:
                return i;
            default:
                return i;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.classId) {
            case 0:
                // The color is looked up from the parent view's theme on each call, so rows follow
                // that theme.
                int itemColor = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView = new TextView(viewGroup.getContext());
                textView.setTextColor(itemColor);
                textView.setText(((ChildFamily) items.get(i)).getName());
                // setPadding takes pixel values, here 4 on the left and right and 8 on the top and
                // bottom, applied the same way in every branch.
                textView.setPadding(4, 8, 4, 8);
                return textView;
            case 1:
                int itemColor2 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView2 = new TextView(viewGroup.getContext());
                textView2.setTextColor(itemColor2);
                textView2.setText(((ChildFamily) items.get(i)).getName());
                textView2.setPadding(4, 8, 4, 8);
                return textView2;
            case 2:
                int itemColor3 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView3 = new TextView(viewGroup.getContext());
                textView3.setTextColor(itemColor3);
                textView3.setText(((ChildFamily) items.get(i)).getName());
                textView3.setPadding(4, 8, 4, 8);
                return textView3;
            case 3:
                int itemColor4 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView4 = new TextView(viewGroup.getContext());
                textView4.setTextColor(itemColor4);
                // The element is cast to CharSequence, which a String satisfies; a list of other
                // objects throws ClassCastException here.
                textView4.setText((CharSequence) items.get(i));
                textView4.setPadding(4, 8, 4, 8);
                return textView4;
            case 4:
                int itemColor5 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView5 = new TextView(viewGroup.getContext());
                textView5.setTextColor(itemColor5);
                // The shown text comes from getDes on the DocumentType element.
                textView5.setText(((DocumentType) items.get(i)).getDes());
                textView5.setPadding(4, 8, 4, 8);
                return textView5;
            case 5:
                int itemColor6 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView6 = new TextView(viewGroup.getContext());
                textView6.setTextColor(itemColor6);
                // Underscores become spaces and then outer whitespace is trimmed, so a parent
                // value of "A_B_" displays as "A B".
                textView6.setText(((PersonRecord) items.get(i)).getParent().replaceAll("_", " ").trim());
                textView6.setPadding(4, 8, 4, 8);
                return textView6;
            case 6:
                int itemColor7 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView7 = new TextView(viewGroup.getContext());
                textView7.setTextColor(itemColor7);
                // The text comes from the element's public child field, so that field must be set
                // or this row throws a NullPointerException.
                textView7.setText(((ChildCitations) items.get(i)).child.getName());
                textView7.setPadding(4, 8, 4, 8);
                return textView7;
            case 7:
                int itemColor8 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView8 = new TextView(viewGroup.getContext());
                textView8.setTextColor(itemColor8);
                textView8.setText(((ChildFamily) items.get(i)).getName());
                textView8.setPadding(4, 8, 4, 8);
                return textView8;
            case 8:
                int itemColor9 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView9 = new TextView(viewGroup.getContext());
                textView9.setTextColor(itemColor9);
                textView9.setText((CharSequence) items.get(i));
                textView9.setPadding(4, 8, 4, 8);
                return textView9;
            default:
                int itemColor10 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView10 = new TextView(viewGroup.getContext());
                textView10.setTextColor(itemColor10);
                textView10.setText((CharSequence) items.get(i));
                textView10.setPadding(4, 8, 4, 8);
                return textView10;
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View codPer, ViewGroup viewGroup) {
        switch (this.classId) {
            case 0:
                int itemColor = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView = new TextView(viewGroup.getContext());
                textView.setTextColor(itemColor);
                textView.setText(((ChildFamily) items.get(i)).getName());
                textView.setPadding(4, 8, 4, 8);
                return textView;
            case 1:
                int itemColor2 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView2 = new TextView(viewGroup.getContext());
                textView2.setTextColor(itemColor2);
                textView2.setText(((ChildFamily) items.get(i)).getName());
                textView2.setPadding(4, 8, 4, 8);
                return textView2;
            case 2:
                int itemColor3 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView3 = new TextView(viewGroup.getContext());
                textView3.setTextColor(itemColor3);
                textView3.setText(((ChildFamily) items.get(i)).getName());
                textView3.setPadding(4, 8, 4, 8);
                return textView3;
            case 3:
                int itemColor4 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView4 = new TextView(viewGroup.getContext());
                textView4.setTextColor(itemColor4);
                textView4.setText((CharSequence) items.get(i));
                textView4.setPadding(4, 8, 4, 8);
                return textView4;
            case 4:
                int itemColor5 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView5 = new TextView(viewGroup.getContext());
                textView5.setTextColor(itemColor5);
                textView5.setText(((DocumentType) items.get(i)).getDes());
                textView5.setPadding(4, 8, 4, 8);
                return textView5;
            case 5:
                int itemColor6 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView6 = new TextView(viewGroup.getContext());
                textView6.setTextColor(itemColor6);
                // The same underscore replacement and trim as in getView, so "A_B_" also shows as
                // "A B" in the open list.
                textView6.setText(((PersonRecord) items.get(i)).getParent().replaceAll("_", " ").trim());
                textView6.setPadding(4, 8, 4, 8);
                return textView6;
            case 6:
                int itemColor7 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView7 = new TextView(viewGroup.getContext());
                textView7.setTextColor(itemColor7);
                // Reads the same public child field as getView, so the same non-null requirement
                // applies.
                textView7.setText(((ChildCitations) items.get(i)).child.getName());
                textView7.setPadding(4, 8, 4, 8);
                return textView7;
            case 7:
                int itemColor8 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView8 = new TextView(viewGroup.getContext());
                textView8.setTextColor(itemColor8);
                textView8.setText(((ChildFamily) items.get(i)).getName());
                textView8.setPadding(4, 8, 4, 8);
                return textView8;
            case 8:
                int itemColor9 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView9 = new TextView(viewGroup.getContext());
                textView9.setTextColor(itemColor9);
                textView9.setText((CharSequence) items.get(i));
                textView9.setPadding(4, 8, 4, 8);
                return textView9;
            default:
                int itemColor10 = AppUtils.resolveViewColor(viewGroup, pe.telbevio.R.attr.mainTextPrimary);
                TextView textView10 = new TextView(viewGroup.getContext());
                textView10.setTextColor(itemColor10);
                textView10.setText((CharSequence) items.get(i));
                textView10.setPadding(4, 8, 4, 8);
                return textView10;
        }
    }
}
