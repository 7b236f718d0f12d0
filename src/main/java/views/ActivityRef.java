package views;

import android.view.View;

/** Views of a list screen: root, its first (action card), second (list) and third (search) view. */
public class ActivityRef {
    public View root;
    public View first;
    public View second;
    public View third;

    public ActivityRef(View root, View first, View second, View third, int kind0) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
