/*
 * Stream observer that feeds results into the student CAS activity reached through its binding
 * owner, with a kind fixed at construction picking the behaviour. Kind 0 receives student entries
 * one at a time and keeps them sorted; any other kind receives a boolean response that shows or
 * hides the status card. Both kinds hide the loading shimmer when the stream completes or fails,
 * and on failure they log the error, show a message and react to HTTP status codes. Every path
 * checks that the activity is still present before touching it.
 */
package app.cas.students;

import urls.UrlBuilder;

import observers.BaseObserver;

import app.grades.StudentEntry;
import app.menu2.BooleanResponse;
import app.network.callbacks.ApiRequests;

import android.util.Log;
import android.view.View;

import java.util.Collections;

import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity;

public final class StudentCasObserver extends BaseObserver {

    public final int kind;

    public final AttachmentItemBinding owner;

    public StudentCasObserver(AttachmentItemBinding binding, int value) {
        super();
        this.kind = value;
        this.owner = binding;
    }

    @Override
    public final void onNext(Object result) {
        switch (this.kind) {
            case 0:
                this.handleStudentResponse((StudentEntry) result);
                break;

            default:
                BooleanResponse menuState = (BooleanResponse) result;
                StudentCasActivity activity = (StudentCasActivity) this.owner.activity;
                if (activity != null) {
                   // Stores the visible flag on the activity as loaded and branches on that same
                   // value, so loaded and the card's visibility always agree.
                   if (activity.loaded = menuState.visible) {
                       activity.binding.statusCard.setVisibility(View.VISIBLE);
                   } else {
                       activity.binding.statusCard.setVisibility(View.GONE);
                   }
                   activity.adapter.refresh();
                }
                break;
        }
    }

    @Override
    public final void onComplete() {
        // Both kinds end the same way, hiding the shimmer once the stream finishes.
        switch (this.kind) {
            case 0:
                StudentCasActivity activity = (StudentCasActivity) this.owner.activity;
                if (activity != null) {
                    activity.hideShimmer();
                }
                break;

            default:
                StudentCasActivity activity2 = (StudentCasActivity) this.owner.activity;
                if (activity2 != null) {
                    activity2.hideShimmer();
                }
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (this.kind) {
            case 0:
                // The owner's tag is cast to String for logging, so a tag of any other type fails
                // here.
                String TAG = (String) this.owner.tag;

                UrlBuilder.logError(e, new StringBuilder(), "", TAG);

                StudentCasActivity activity = (StudentCasActivity) this.owner.activity;
                if (activity != null) {
                    activity.hideShimmer();
                    ((StudentCasActivity) this.owner.activity).showMessage("Error en cargar los datos.");

                    // Only HTTP failures are inspected further: 401 logs out through ApiRequests,
                    // while 400, 403, 404, 500 and 502 are only logged. Other codes and non-HTTP
                    // errors stop after the message.
                    if (e instanceof net.renladex.HttpException) {
                        int code = ((net.renladex.HttpException) e).code;
                        if (code == 400) {
                            Log.d(TAG, "onError: BAD REQUEST");
                        } else if (code == 401) {
                            Log.d(TAG, "onError: NOT AUTHORIZED");
                            activity.getClass();
                            ApiRequests.logout(activity);
                        } else if (code == 403) {
                            Log.d(TAG, "onError: FORBIDDEN");
                        } else if (code == 404) {
                            Log.d(TAG, "onError: NOT FOUND");
                        } else if (code == 500) {
                            Log.d(TAG, "onError: INTERNAL SERVER ERROR");
                        } else if (code == 502) {
                            Log.d(TAG, "onError: BAD GATEWAY");
                        }
                    }
                }
                break;

            // Same handling as kind 0, so a change to one branch should be mirrored in the other.
            default:
                String TAG2 = (String) this.owner.tag;

                UrlBuilder.logError(e, new StringBuilder(), "", TAG2);

                StudentCasActivity activity2 = (StudentCasActivity) this.owner.activity;
                if (activity2 != null) {
                    activity2.hideShimmer();
                    ((StudentCasActivity) this.owner.activity).showMessage("Error en cargar los datos.");

                    if (e instanceof net.renladex.HttpException) {
                        int code = ((net.renladex.HttpException) e).code;
                        if (code == 400) {
                            Log.d(TAG2, "onError: BAD REQUEST");
                        } else if (code == 401) {
                            Log.d(TAG2, "onError: NOT AUTHORIZED");
                            activity2.getClass();
                            ApiRequests.logout(activity2);
                        } else if (code == 403) {
                            Log.d(TAG2, "onError: FORBIDDEN");
                        } else if (code == 404) {
                            Log.d(TAG2, "onError: NOT FOUND");
                        } else if (code == 500) {
                            Log.d(TAG2, "onError: INTERNAL SERVER ERROR");
                        } else if (code == 502) {
                            Log.d(TAG2, "onError: BAD GATEWAY");
                        }
                    }
                }
                break;
        }
    }

    private void handleStudentResponse(StudentEntry studentEntry) {
        StudentCasActivity activity = (StudentCasActivity) this.owner.activity;
        if (activity != null) {
            // Each entry is added and then the whole list is re-sorted by StudentEntry's natural
            // order, so the list stays sorted after every arrival and n arrivals cost n sorts.
            activity.items.add(studentEntry);
            Collections.sort(activity.items);
            // The refresh is needed because the adapter shares this list and gets no other signal
            // of the insertion.
            activity.adapter.refresh();
        }
    }
}
