/*
 * Keeps a library info screen in step with its pager. Each page selection records the page index
 * and then refreshes the navigation buttons from the material's image list, while the scroll
 * callbacks do nothing.
 */
package app.library;

import java.util.ArrayList;

import app.dto.LibraryMaterial;

import app.pager.PageChangeListener;

import pe.telbevio.modules.library.student.LibraryInfo;

public final class LibraryPageListener implements PageChangeListener {
    public final LibraryInfo libraryInfo;
    public final LibraryMaterial listState;

    public LibraryPageListener(LibraryInfo libraryInfo, LibraryMaterial libraryMaterial) {
        this.libraryInfo = libraryInfo;
        this.listState = libraryMaterial;
    }

    @Override
    public final void onScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        LibraryInfo libraryInfo = this.libraryInfo;
        libraryInfo.pageIndex = i;
        ArrayList<String> objListIma = this.listState.getObjListIma();
        // A null image list is swapped for an empty one, so updateNavButtons always receives a
        // list.
        if (objListIma == null) {
            objListIma = new ArrayList<>();
        }
        libraryInfo.updateNavButtons(objListIma);
    }

    @Override
    public final void onPageScrolled(int i, float f) {
    }
}
