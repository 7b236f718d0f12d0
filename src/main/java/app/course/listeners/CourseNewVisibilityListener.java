/*
 * RxJava Consumer that shows or hides one list on the new-publication screen from the Integer it
 * receives: 0 sets GONE and any other value sets VISIBLE. Action 0 drives the binding's
 * recyclerView, 1 the attachmentList, and any other value the recipientList. The value is cast to
 * Integer, so a different type throws ClassCastException and null throws on intValue.
 */
package app.course.listeners;

import android.view.View;

import pe.telbevio.profile.teacher.course.CourseNewActivity;

public final class CourseNewVisibilityListener implements io.reactivex.rxjava3.functions.Consumer {
    public final CourseNewActivity activity;
    public final int action;

    public CourseNewVisibilityListener(CourseNewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {

        CourseNewActivity activity = this.activity;
        int action = this.action;
        Integer notification = (Integer) object;
        switch (action) {
            default:
                if (notification.intValue() == 0) {
                    activity.recipientList.setVisibility(View.GONE);
                } else {
                    activity.recipientList.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (notification.intValue() == 0) {
                    activity.attachmentList.setVisibility(View.GONE);
                } else {
                    activity.attachmentList.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                if (notification.intValue() == 0) {
                    activity.binding.recyclerView.setVisibility(View.GONE);
                } else {
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                }
                break;

        }
    }
}
