package app.calendar3;

import java.util.ArrayList;

import app.calendar2.EmojiCallbackHolder;
import app.core3.CallbackHandler;
import app.dispatch3.ListDataSource;
import app.network.callbacks.ApiRequests;
import pe.telbevio.tools.constructors.note0620.ConfigMake;

/**
 * The report card's grades once the child of the year is known (ReportCardFragment): the school's report card
 * settings (ConfigMake, with the year's periods), then the child's averages per course (NoteListHandler, to
 * EmojiCallbackHolder kind 31), which show the selected period.
 */
public final class ReportCardLoader {

    private ReportCardLoader() {
    }

    /** Requests the settings, then the grades, of the child shown (a student: itself), while the screen is shown. */
    public static void load(ReportCardFragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        boolean student = "_ALUMNO".equalsIgnoreCase(fragment.role);
        String childId = student || fragment.child.getIdAlu() == null ? fragment.studentId : fragment.child.getIdAlu();
        CallbackHandler.getInstance(fragment.requireActivity()).addRequest(ApiRequests.requestGeneralConfigurations(
                new callbacks.ResultCallback() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object result) {
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.config = new ConfigMake((ArrayList) result, fragment.periods);
                        fragment.courseAdapter.config = fragment.config;
                        CallbackHandler.getInstance(fragment.requireActivity()).addRequest(ListDataSource.requestGrades(
                                new EmojiCallbackHolder(fragment, 31), childId, fragment.child.getIdSecEnc(),
                                fragment.schoolUrl, fragment.child.getIdGradEnc()));
                    }

                    @Override
                    public void onError(String message) {
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.loadingDialog.dismiss();
                        fragment.showWhiteSnackbar(fragment.binding.rootView, String.valueOf(message));
                    }
                },
                "", fragment.gradeCode, childId, fragment.schoolUrl, "", "", fragment.cycleCode, fragment.studentId,
                fragment.token));
    }
}
