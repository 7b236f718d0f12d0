/*
 * Turns a list emitted by a reactive stream into the contents of a Directory screen, then redraws
 * its adapter and hides the shimmer placeholder. The mode chosen at construction decides the
 * handling. Mode 0 groups the list with StudentGrouper and splits the members between selectedList
 * and chatList by type. Any other mode copies the list into chatList unchanged. In both modes the
 * search filter's items are replaced with the same data, so filtering and display stay in step.
 */
package app.chat.listeners;

import app.roster.Student2;
import app.roster.StudentGrouper;

import observers.BaseObserver;

import android.util.Log;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pe.telbevio.modules.chat.Directory;

public final class DirectoryObserver extends BaseObserver {
    public final int mode;
    public final Directory directory;

    public DirectoryObserver(Directory directory, int i) {
        this.mode = i;
        this.directory = directory;
    }

    private final void reset() {
    }

    private final void cleanUp() {
    }

    @Override
    public final void onNext(Object obj) {
        // Mode 0 fills two lists. Every other value, including negative ones, takes the
        // single-list path below.
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                Directory directory = this.directory;
                ArrayList arrayList = directory.searchFilter.items;
                // Clearing before addAll keeps the filter from piling up entries when the stream
                // emits more than once.
                if (arrayList != null) {
                    arrayList.clear();
                }
                directory.searchFilter.items.addAll(new StudentGrouper().adFamGroup(list));
                directory.selectedList.clear();
                directory.chatList.clear();
                // A second grouping of the same input is walked here. Each member lands in exactly
                // one list: a case-insensitive match of its type against "_ADMINISTRATIVO" sends
                // it to selectedList, and anything else goes to chatList.
                Iterator it = new StudentGrouper().adFamGroup(list).iterator();
                while (it.hasNext()) {
                    Student2 student = (Student2) it.next();
                    if (student.getTip().equalsIgnoreCase("_ADMINISTRATIVO")) {
                        directory.selectedList.add(student);
                    } else {
                        directory.chatList.add(student);
                    }
                }
                // Collections.sort uses Student2's natural ordering. Both lists are sorted before
                // the adapter is notified, so rows appear already ordered.
                Collections.sort(directory.selectedList);
                Collections.sort(directory.chatList);
                directory.adapter.notifyDataSetChanged();
                directory.binding.recycler.hideShimmer();
                Log.d("TAG", directory.adapter.getItemCount() + " - ");
                return;
            default:
                List list2 = (List) obj;
                Directory directory2 = this.directory;
                ArrayList arrayList2 = directory2.searchFilter.items;
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
                // Here the items are used as emitted, with no grouping, and selectedList is left
                // as it was.
                directory2.searchFilter.items.addAll(list2);
                directory2.chatList.clear();
                directory2.chatList.addAll(list2);
                Collections.sort(directory2.chatList);
                directory2.adapter.notifyDataSetChanged();
                directory2.binding.recycler.hideShimmer();
                Log.d("TAG", directory2.adapter.getItemCount() + " - ");
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Both modes only log the error and stop the shimmer. The lists keep their previous
        // contents, so whatever was shown stays visible.
        switch (this.mode) {
            case 0:
                Log.d("TAG", error.toString());
                this.directory.binding.recycler.hideShimmer();
                return;
            default:
                Log.d("TAG", error.toString());
                this.directory.binding.recycler.hideShimmer();
                return;
        }
    }

    @Override
    public final void onComplete() {
        // Completion needs no work in any mode, because each emission already redraws the screen.
        switch (this.mode) {
        }
    }
}
