package app.callbacks;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class MultiCallback implements callbacks.PeriodListView, relatives.NotificationCallback {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /**
     * A list came. kind 18: the students of the year chosen on the psychology records
     * (app.psychology.ui.PeopleListFragment): they become the full list and the shown list.
     */
    @Override
    public void onListLoaded(java.util.ArrayList<?> list) {
        switch (kind) {
            case 18: {
                app.psychology.ui.PeopleListFragment fragment = (app.psychology.ui.PeopleListFragment) target;
                if (fragment.mProgress.isShowing()) {
                    fragment.mProgress.dismiss();
                }
                fragment.setPeople(new java.util.ArrayList<Object>(list));
                fragment.peopleList.clear();
                fragment.peopleList.addAll(list);
                if (fragment.getPeopleAdapter() != null) {
                    fragment.getPeopleAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 27: {
                // The family's children with their courses of the day (CourseChild): the profile's child (by its
                // code) shows its courses in the schedule list; the load counts as done.
                app.calendar3.ChildProfileFragment fragment = (app.calendar3.ChildProfileFragment) target;
                fragment.noticeAdapter.items.clear();
                for (Object row : list) {
                    pe.telbevio.tools.constructors.children.CourseChild child = (pe.telbevio.tools.constructors.children.CourseChild) row;
                    if (child.getCod().equals(fragment.childCode)) fragment.noticeAdapter.items.addAll(child.getObjListCurHorFamCur());
                }
                fragment.noticeAdapter.notifyDataSetChanged();
                fragment.networkHelper.addPending(-1);
                break;
            }
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onListLoaded");
        }
    }

    /** kind 18: the list could not be read; the dialog closes and the message is shown. */
    @Override
    public void onError(String message) {
        switch (kind) {
            case 18: {
                app.psychology.ui.PeopleListFragment fragment = (app.psychology.ui.PeopleListFragment) target;
                if (fragment.mProgress.isShowing()) {
                    fragment.mProgress.dismiss();
                }
                fragment.showWhiteSnackbar(fragment.binding.root, message);
                break;
            }
            case 27: {
                android.util.Log.e("getCoursesChild", String.valueOf(message));
                ((app.calendar3.ChildProfileFragment) target).networkHelper.addPending(-1);
                break;
            }
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onError");
        }
    }

    /** kind 18: an expired session signs out. */
    @Override
    public void onDismiss() {
        switch (kind) {
            case 18: {
                app.psychology.ui.PeopleListFragment fragment = (app.psychology.ui.PeopleListFragment) target;
                if (fragment.mProgress.isShowing()) {
                    fragment.mProgress.dismiss();
                }
                app.network.callbacks.ApiRequests.INSTANCE.logout(fragment.getActivity());
                break;
            }
            case 27: {
                ((app.calendar3.ChildProfileFragment) target).networkHelper.addPending(-1);
                app.network.callbacks.ApiRequests.INSTANCE.logout(((app.calendar3.ChildProfileFragment) target).getActivity());
                break;
            }
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onDismiss");
        }
    }

    /**
     * A row was chosen. kind 9: a visit of the reception list (app.notes.ui.SchoolListFragment) opens its details
     * through the fragment's launcher, whose result reloads the list.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 9: {
                app.notes.ui.SchoolListFragment fragment = (app.notes.ui.SchoolListFragment) target;
                android.content.Intent intent = new android.content.Intent(fragment.requireContext(),
                        pe.telbevio.modules.reception.ReceptionDetailsActivity.class);
                intent.putExtra("id", ((app.visiting.ReceptionItem) result).getId());
                fragment.getLauncher().launch(intent);
                break;
            }
            default:
                throw new IllegalStateException("MultiCallback kind " + kind + " does not handle onSuccess");
        }
    }
}
