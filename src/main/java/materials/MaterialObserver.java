package materials;

import app.dispatch3.MessageHandler;
import app.library.LibraryView;
import observers.BaseObserver;

/**
 * Observer of a library material's file request (/Biblioteca/BibliotecaListado/MultimediaMaterialMobile,
 * MessageHandler.sendHeaderRequest). The handler's primary is the LibraryView. Kind 2: the file's address
 * goes to showInfo with the action, extra, file name and extension the request was made with.
 */
public final class MaterialObserver extends BaseObserver {
    public final MessageHandler owner;
    public final String action;
    public final String extra;
    public final String fileName;
    public final String extension;
    public final int kind;

    public MaterialObserver(MessageHandler owner, String action, String extra, String fileName, String extension, int kind) {
        this.owner = owner;
        this.action = action;
        this.extra = extra;
        this.fileName = fileName;
        this.extension = extension;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        ((LibraryView) owner.getPrimary()).showInfo(String.valueOf(value), action, extra, fileName, extension);
    }

    @Override
    public void onError(Throwable e) {
        ((LibraryView) owner.getPrimary()).showError("_INFO", e);
    }

    @Override
    public void onComplete() {
    }
}
