/*
 * Display contract: implementers toggle loading and refresh indicators, and render messages, item,
 * list and note collections, course data and a summary.
 */
package app.notes.ui;

import java.util.ArrayList;

import app.visiting.CounterPersonBase;
import app.visiting.CounterVisitingBase;

public interface NotesView {
    void setLoading(boolean isLoading);

    void setRefreshing2(boolean isRefreshing);

    void showCourse(CounterVisitingBase list);

    void showItems(ArrayList items);

    void showList(ArrayList items);

    void showMessage(String message);

    void showNotes(ArrayList response);

    void showSummary(CounterPersonBase summary);
}
