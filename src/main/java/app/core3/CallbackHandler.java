package app.core3;

import android.content.Context;
import android.util.Size;

import android.widget.TextView;

import androidx.camera.core.ImageAnalysis;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;
import vellanor.helpers.ContactsLoadCallback;

/**
 * Two things under one name. The static side is the app's one Volley request queue
 * (getInstance(context).addRequest(request)). An instance made with a target and a kind is a
 * callback: each kind is one call site's handler and acts on that site's target (see the
 * switch in each callback method). Kind 7 is the camera's image-analysis set-up.
 */
public class CallbackHandler implements FileChangeListener, Consumer<Object>, Observer<Object>, app.inbox.MessageDetailListener,
        com.google.firebase.database.ValueEventListener, app.listeners.ResultCallback2, app.inbox.MessageListListener,
        callbacks.Dismissable {

    private static volatile CallbackHandler instance;

    /** The shared queue (singleton only). */
    public RequestQueue requestQueue;

    /** What this handler acts on (the screen, presenter or dependencies of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    // kind 7: the image analysis being set up
    private Size targetSize;
    private Integer aspectRatio;

    public CallbackHandler(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /** A handler whose kind needs no target (kind 7: image-analysis set-up). */
    public CallbackHandler(byte unused, int kind) {
        this(null, kind);
    }

    private CallbackHandler(Context context) {
        this(null, -1);
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    // ---- the shared request queue -------------------------------------------------------------

    /** The app's one request queue, made on first use. */
    public static CallbackHandler getInstance(Context context) {
        CallbackHandler result = instance;
        if (result == null) {
            synchronized (CallbackHandler.class) {
                result = instance;
                if (result == null) {
                    result = new CallbackHandler(context);
                    instance = result;
                }
            }
        }
        return result;
    }

    public static RequestQueue getRequestQueue(Context context) {
        return getInstance(context).requestQueue;
    }

    /** Queues request; Volley runs it and delivers its answer on the main thread. */
    public <T> void addRequest(Request<T> request) {
        requestQueue.add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        addRequest(request);
    }

    public <T> void addToQueue(Request<T> request) {
        addRequest(request);
    }

    public <T> void add(Request<T> request) {
        addRequest(request);
    }

    // ---- kind 7: image analysis ------------------------------------------------------------------

    /** The frame size the analysis asks the camera for. */
    public void setPreviewSize(Size size) {
        targetSize = size;
    }

    /** Drops any aspect-ratio choice, so the frame size alone decides the resolution. */
    public void resetSelection() {
        aspectRatio = null;
    }

    /** The image-analysis use case: latest frame only, at the requested size. */
    @SuppressWarnings("deprecation")
    public ImageAnalysis createConfig() {
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        if (aspectRatio != null) {
            builder.setTargetAspectRatio(aspectRatio);
        } else if (targetSize != null) {
            builder.setTargetResolution(targetSize);
        }
        return builder.build();
    }

    // ---- callbacks ----------------------------------------------------------------------------------

    private IllegalStateException unhandled(String what) {
        return new IllegalStateException("CallbackHandler kind " + kind + " does not handle " + what);
    }

    /** A picked row with its tag ("_TYPE", "_MOTIVE"): the same as {@link #onResult(Object, Object)}. */
    public void dispatchClick(Object item, String tag) {
        onResult(item, tag);
    }

    /** Kind 2: the library screen's title (toolbar title of its activity). */
    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 2: {
                TextView title = ((Fragment) target).requireActivity().findViewById(2131364113);
                if (title != null) {
                    title.setText(((SchoolHeader) result).getTit());
                }
                break;
            }
            case 5: {
                // Kind 5: a manual attendance row's type card (extra 0) or motive card (1) was tapped: the picker
                // (TypeActivity) opens for that student, its pick comes back to the screen's result launcher.
                pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual screen =
                        (pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual) target;
                app.assistance2.AssistanceRecord row = (app.assistance2.AssistanceRecord) result;
                boolean motive = Integer.valueOf(1).equals(extra);
                app.dispatch6.TaggedDispatcher.put(new app.base.TypeMotive(row.getCod(), row.getDes(),
                        motive ? row.getIdAsiMot() : row.getIdAsiTip()), "_type_motive");
                android.content.Intent pick = new android.content.Intent(screen,
                        pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity.class);
                pick.putExtra("type", motive ? "_MOTIVE" : "_TYPE");
                screen.getResultLauncher().launch(pick);
                break;
            }
            default:
                throw unhandled("onResult");
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 2:
                // A title that can not be found leaves the toolbar as it is.
                break;
            case 13: {
                // Kind 13: the CAS students admin could not add or remove a student.
                app.dispatch3.CalendarBinding presenter = (app.dispatch3.CalendarBinding) target;
                pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity activity =
                        (pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity) presenter.activity;
                if (activity != null) {
                    activity.hideLoading();
                    com.google.android.material.snackbar.Snackbar.make(activity.binding.root,
                            "Error en cargar los datos.", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
                    if (error instanceof retrofit2.HttpException && ((retrofit2.HttpException) error).code() == 401) {
                        app.network.callbacks.ApiRequests.logout(activity);
                    }
                }
                break;
            }
            default:
                throw unhandled("onError");
        }
    }

    /** Kind 25: a failed contacts load goes to the contacts callback (target). */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 25:
                ((ContactsLoadCallback) target).onError((Throwable) value);
                break;
            default:
                throw unhandled("accept");
        }
    }

    // Observer: kinds that subscribe to a request

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Kind 13: the CAS students admin (target: its presenter) added or removed a student of the
     * project; the students of the grade-section picked are loaded again to show the change.
     */
    @Override
    public void onNext(Object value) {
        if (kind != 13) {
            throw unhandled("onNext");
        }
        app.dispatch3.CalendarBinding presenter = (app.dispatch3.CalendarBinding) target;
        pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity activity =
                (pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity) presenter.activity;
        if (activity == null) {
            return;
        }
        if (activity.grade2 != null && activity.project != null) {
            presenter.getStudents(activity.grade2.getIdGrade(), activity.grade2.getIdSec(), activity.project.getIdProject());
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onComplete() {
    }

    // ValueEventListener: kind 21, the chat list's watch on the groups (GroupListFragment): a change
    // reloads the list.

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        switch (kind) {
            case 21:
                ((app.chat.listeners.GroupListFragment) target).loadGroups();
                break;
            default:
                throw unhandled("onDataChange");
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        android.util.Log.e("CallbackHandler", "kind " + kind + ": " + error.getMessage());
    }

    // MessageDetailListener: kind 26, the original mail of an advanced reply or forward
    // (VellaNorEditActivity): it is quoted under the new text, and a forward carries its files.

    @Override
    public void onResult(pe.telbevio.tools.constructors.Message message) {
        switch (kind) {
            case 26: {
                pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity activity =
                        (pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity) target;
                activity.mProgressDialog.dismiss();
                String quoted = app.messages.QuotedMessage.quote(message, activity.dateReceived);
                activity.setPendingText(quoted);
                app.messages.QuotedMessage.show(activity.webView, activity.containerLayout, quoted);
                if ("reenviar".equals(activity.messageType) && message.getObjListCorArc() != null) {
                    activity.filesSend.addAll(message.getObjListCorArc());
                    activity.adapterFile.setFiles(activity.filesSend);
                }
                break;
            }
            default:
                throw unhandled("onResult");
        }
    }

    /**
     * The attendance types came (ApiRequests.requestAttendanceTypes). kind 6: the manual register's type picker
     * (TypeActivity) lists them.
     */
    @Override
    public void onSuccess(java.util.ArrayList<?> types) {
        switch (kind) {
            case 6: {
                pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity activity =
                        (pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity) target;
                activity.types.clear();
                activity.types.addAll(types);
                activity.adapter.notifyDataSetChanged();
                break;
            }
            default:
                throw unhandled("onSuccess");
        }
    }

    @Override
    public void onError(String message) {
        switch (kind) {
            case 22:
                adapters.MessagePageLoader.failed((adapters.MessagesFragment) target, message);
                break;
            case 15:
                app.assistance.AssistanceTemperatures.failed((app.assistance.AssistanceFragment) target, message);
                break;
            case 6: {
                pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity activity =
                        (pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity) target;
                android.widget.Toast.makeText(activity.getApplicationContext(), message, android.widget.Toast.LENGTH_LONG).show();
                break;
            }
            case 26: {
                pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity activity =
                        (pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity) target;
                activity.mProgressDialog.dismiss();
                android.widget.Toast.makeText(activity.getApplicationContext(), message, android.widget.Toast.LENGTH_LONG).show();
                break;
            }
            default:
                throw unhandled("onError");
        }
    }

    @Override
    public void onUnauthorized() {
        switch (kind) {
            case 22:
                adapters.MessagePageLoader.refused((adapters.MessagesFragment) target);
                break;
            case 15:
                app.network.callbacks.ApiRequests.logout(((app.assistance.AssistanceFragment) target).activity);
                break;
            case 6:
                app.network.callbacks.ApiRequests.logout((android.app.Activity) target);
                break;
            case 26: {
                pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity activity =
                        (pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity) target;
                activity.mProgressDialog.dismiss();
                app.network.callbacks.ApiRequests.logout(activity);
                break;
            }
            default:
                throw unhandled("onUnauthorized");
        }
    }

    /** Kind 22: a page of the mailbox's sent list (MessagesFragment) arrived; kind 15: the family's children (temperatures). */
    @Override
    public void onListLoaded(java.util.ArrayList<?> messages) {
        if (kind == 15) {
            app.assistance.AssistanceTemperatures.childrenLoaded((app.assistance.AssistanceFragment) target, messages);
            return;
        }
        if (kind != 22) throw unhandled("onListLoaded");
        adapters.MessagesFragment fragment = (adapters.MessagesFragment) target;
        adapters.MessagePageLoader.loaded(fragment, fragment.sentAdapter, messages);
    }
}
