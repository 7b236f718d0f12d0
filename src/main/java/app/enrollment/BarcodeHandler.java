package app.enrollment;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class BarcodeHandler implements listeners.FileChangeListener, androidx.camera.core.ImageAnalysis.Analyzer,
        listeners.CourseCallback, callbacks.PeriodListView, io.reactivex.rxjava3.functions.Consumer<Object>,
        listeners.DebitListener {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;
    /** kind 8: the publication services the staff home's requests use (the same object as target). */
    public final Object services;

    public BarcodeHandler(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.services = target;
        this.kind = kind;
    }

    // ---- Results of list requests (kinds of the records and payment screens).

    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 12: {
                // One page of a student's academic expedients (FilesPaMain.loadPage).
                pe.telbevio.modules.expedients.academic.admin.FilesPaMain screen =
                        (pe.telbevio.modules.expedients.academic.admin.FilesPaMain) target;
                academic.AcademicExpedientBase page = (academic.AcademicExpedientBase) result;
                screen.pageResponse = page;
                screen.getDataAcademicExpedient().addAll(page.getExpedientes());
                if (screen.adapter != null) {
                    screen.adapter.notifyDataSetChanged();
                }
                if (screen.getMProgress().isShowing()) {
                    screen.getMProgress().dismiss();
                }
                return;
            }
            case 17: {
                // The categories a psychology expedient can be filed under (FilesPsEditActivity).
                pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity screen =
                        (pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity) target;
                academic.TypeCategory types = (academic.TypeCategory) result;
                screen.itemList.clear();
                screen.itemList.addAll(types.getTipoCategoria());
                screen.spinnerAdapter.notifyDataSetChanged();
                if (screen.progressDialog.isShowing()) {
                    screen.progressDialog.dismiss();
                }
                return;
            }
            case 18: {
                // The ways of listing a student's psychology expedients; the one in use is
                // selected, which loads its first page (FilesPsListCategoryActivity).
                pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity screen =
                        (pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity) target;
                academic.ItemSet set = (academic.ItemSet) result;
                screen.setVisInfo(set);
                screen.getDataTypeVisInfo().clear();
                screen.getDataTypeVisInfo().addAll(set.getTipoVisualizacion());
                screen.getAdapterTypeVis().notifyDataSetChanged();
                int selected = 0;
                for (int i = 0; i < set.getTipoVisualizacion().size(); i++) {
                    if (String.valueOf(set.getTipVis()).equals(set.getTipoVisualizacion().get(i).getIdTipVis())) {
                        selected = i;
                    }
                }
                if (screen.getProgressDialog().isShowing()) {
                    screen.getProgressDialog().dismiss();
                }
                if (!set.getTipoVisualizacion().isEmpty()) {
                    screen.getBinding().footerText.setSelection(selected);
                }
                return;
            }
            case 21: {
                // The online-payment page of a debt (DebitDetailsActivity.submitPayment).
                pe.telbevio.profile.family.debit.DebitDetailsActivity screen =
                        (pe.telbevio.profile.family.debit.DebitDetailsActivity) target;
                if (screen.progressDialog.isShowing()) {
                    screen.progressDialog.dismiss();
                }
                android.content.Intent intent = new android.content.Intent(screen,
                        pe.telbevio.profile.family.debit.UrlCashPayment.class);
                intent.putExtra("url", (String) result);
                screen.startActivity(intent);
                screen.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                return;
            }
            case 11: {
                // A QR pass read by the attendance scanner (CodeQRActivity, target): a student or
                // staff pass {"code","name","grade","id"} is registered; reads of the same frame
                // burst (within 2 s) are skipped and an unreadable pass is reported.
                pe.telbevio.modules.registerAssistance.qr.CodeQRActivity activity =
                        (pe.telbevio.modules.registerAssistance.qr.CodeQRActivity) target;
                long now = System.currentTimeMillis();
                if (now - activity.lastScanTime < 2000L) {
                    return;
                }
                activity.lastScanTime = now;
                try {
                    org.json.JSONObject pass = new org.json.JSONObject((String) result);
                    activity.registerQr(pass.getString("code"), pass.getString("name"),
                            pass.getString("grade"), pass.getString("id"));
                } catch (org.json.JSONException e) {
                    android.widget.Toast.makeText(activity, "El código QR tiene un formato incorrecto.",
                            android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 20: {
                // A psychology file of the child tapped in the family's list (PsychologyListFragment,
                // through its rows' handler): its detail opens.
                psychology.PsychologyListFragment fragment = (psychology.PsychologyListFragment) target;
                app.network.callbacks.PsychFile file = (app.network.callbacks.PsychFile) result;
                android.content.Intent intent = new android.content.Intent(fragment.requireContext(),
                        pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity.class);
                intent.putExtra("idExPs", file.getId());
                intent.putExtra("name", fragment.getChildName());
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        String message = error.getMessage() == null || error.getMessage().trim().isEmpty()
                ? "No se puede conectar con el servidor." : error.getMessage();
        switch (kind) {
            case 12: {
                pe.telbevio.modules.expedients.academic.admin.FilesPaMain screen =
                        (pe.telbevio.modules.expedients.academic.admin.FilesPaMain) target;
                if (screen.getMProgress().isShowing()) {
                    screen.getMProgress().dismiss();
                }
                app.core3.BaseActivity.showSnackbar(screen.getBinding().root, message);
                return;
            }
            case 17: {
                pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity screen =
                        (pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity) target;
                if (screen.progressDialog.isShowing()) {
                    screen.progressDialog.dismiss();
                }
                app.core3.BaseActivity.showSnackbar(screen.binding.formRoot, message);
                return;
            }
            case 18: {
                pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity screen =
                        (pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity) target;
                if (screen.getProgressDialog().isShowing()) {
                    screen.getProgressDialog().dismiss();
                }
                app.core3.BaseActivity.showSnackbar(screen.getBinding().contentView, message);
                return;
            }
            case 21: {
                pe.telbevio.profile.family.debit.DebitDetailsActivity screen =
                        (pe.telbevio.profile.family.debit.DebitDetailsActivity) target;
                if (screen.progressDialog.isShowing()) {
                    screen.progressDialog.dismiss();
                }
                app.core3.BaseActivity.showSnackbar(screen.binding.rootLayout, message);
                return;
            }
            default:
                return;
        }
    }

    // ---- Lists from the school server (CourseCallback, PeriodListView).

    /**
     * Kind 2: the teacher's courses (AppUtils.buildTeacherCoursesRequest) for the tutor comments'
     * grade-section (CommentCourses, target); the list shows the courses of the section picked.
     */
    @Override
    public void onList(java.util.ArrayList<Object> list) {
        if (kind != 2) {
            throw new IllegalStateException("BarcodeHandler kind " + kind + " does not handle onList");
        }
        pe.telbevio.modules.comment.tutProf.CommentCourses screen =
                (pe.telbevio.modules.comment.tutProf.CommentCourses) target;
        screen.courseList.clear();
        for (Object item : list) {
            pe.telbevio.tools.constructors.teacher.CourseList course = (pe.telbevio.tools.constructors.teacher.CourseList) item;
            if (screen.getGradeId().equals(course.getIdGra()) && screen.getSectionId().equals(course.getIdSec())) {
                screen.courseList.add(course);
            }
        }
        screen.courseAdapter.notifyDataSetChanged();
        screen.binding.recycler.hideShimmer();
    }

    /**
     * Kind 23: the children of the family in the report card's school year (ReportCardFragment,
     * target): the child shown (a student: the student itself) takes its record of that year,
     * and the period's downloads and arrows are shown for it.
     */
    @Override
    public void onListLoaded(java.util.ArrayList<?> list) {
        if (kind != 23) {
            throw new IllegalStateException("BarcodeHandler kind " + kind + " does not handle onListLoaded");
        }
        app.calendar3.ReportCardFragment fragment = (app.calendar3.ReportCardFragment) target;
        boolean student = "_ALUMNO".equalsIgnoreCase(fragment.role);
        for (Object item : list) {
            pe.telbevio.tools.constructors.children.ChildFamily child = (pe.telbevio.tools.constructors.children.ChildFamily) item;
            if (student || (child.getIdAlu() != null && child.getIdAlu().equals(fragment.child.getIdAlu()))) {
                fragment.child = child;
                fragment.cycleStudentId = child.getIdAluCicLec() != null ? child.getIdAluCicLec() : "-1";
                fragment.gradeCode = child.getCodGra() != null ? child.getCodGra() : "";
                break;
            }
        }
        fragment.buildDownloadList();
        fragment.updateArrowVisibility(fragment.selectedPeriodIndex);
        // The child's grades of the year follow (the wait ends when they are shown).
        app.calendar3.ReportCardLoader.load(fragment);
    }

    /** Kinds 2 and 23: the list could not be loaded. */
    @Override
    public void onError(String message) {
        switch (kind) {
            case 2: {
                pe.telbevio.modules.comment.tutProf.CommentCourses screen =
                        (pe.telbevio.modules.comment.tutProf.CommentCourses) target;
                screen.binding.recycler.hideShimmer();
                android.util.Log.e("getCoursesTeacher", String.valueOf(message));
                app.core3.BaseActivity.showSnackbar(screen.binding.root, "No se pudo conectar con el servidor");
                return;
            }
            case 23: {
                app.calendar3.ReportCardFragment fragment = (app.calendar3.ReportCardFragment) target;
                fragment.loadingDialog.dismiss();
                fragment.showWhiteSnackbar(fragment.binding.rootView, String.valueOf(message));
                return;
            }
            case 22: {
                debit.ui.DebitListFragment fragment = (debit.ui.DebitListFragment) target;
                hideProgress();
                fragment.showWhiteSnackbar(fragment.binding.dashboardRoot, String.valueOf(message));
                return;
            }
            default:
                throw new IllegalStateException("BarcodeHandler kind " + kind + " does not handle onError(String)");
        }
    }

    /**
     * Kind 22: the debts of the family (DebitListFragment.loadDebits). The list keeps them all; it shows those of the
     * chosen child (studentId) in the chosen year whose state passes the active filters ("debt" pending, "pay" paid,
     * "debtExpired" overdue), as the filter screen's result does.
     */
    @Override
    public void onLoaded(java.util.ArrayList<?> loaded) {
        debit.ui.DebitListFragment fragment = (debit.ui.DebitListFragment) target;
        fragment.debits.clear();
        fragment.debits.addAll(loaded);
        fragment.allDebits.clear();
        fragment.allDebits.addAll(loaded);
        java.util.ArrayList<pe.telbevio.tools.constructors.debit.Debit> shown = new java.util.ArrayList<>();
        for (Object o : loaded) {
            pe.telbevio.tools.constructors.debit.Debit row = (pe.telbevio.tools.constructors.debit.Debit) o;
            if (!row.getIdAlu().equals(debit.ui.DebitListFragment.studentId)
                    || !String.valueOf(row.getAnio()).trim().equals(fragment.year)) continue;
            String status = row.getEst().toLowerCase();
            for (Object filter : fragment.filters) {
                if (("debt".equals(filter) && status.equalsIgnoreCase("pendiente"))
                        || ("pay".equals(filter) && status.equalsIgnoreCase("cancelado"))
                        || ("debtExpired".equals(filter) && status.equalsIgnoreCase("vencido"))) {
                    shown.add(row);
                    break;
                }
            }
        }
        java.util.Collections.sort(shown);
        fragment.adapter.filter = fragment.filterLabel;
        fragment.adapter.debits.clear();
        fragment.adapter.debits.addAll(shown);
        fragment.adapter.notifyDataSetChanged();
        hideProgress();
    }

    /** Kind 22: the list's loading placeholder and refresh end, and the screen takes touches again. */
    @Override
    public void hideProgress() {
        debit.ui.DebitListFragment fragment = (debit.ui.DebitListFragment) target;
        ((com.todkars.shimmer.ShimmerRecyclerView) fragment.binding.tileCardSix).hideShimmer();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) fragment.binding.tileCardSeven).setRefreshing(false);
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** Kind 2: the server refused the session. */
    @Override
    public void onUnauthorized() {
        pe.telbevio.modules.comment.tutProf.CommentCourses screen =
                (pe.telbevio.modules.comment.tutProf.CommentCourses) target;
        app.session.SessionUtils.closeSession(screen);
    }

    /** Kind 23: the server refused the session. */
    @Override
    public void onDismiss() {
        app.calendar3.ReportCardFragment fragment = (app.calendar3.ReportCardFragment) target;
        fragment.loadingDialog.dismiss();
        app.network.callbacks.ApiRequests.logout(fragment.requireActivity());
    }

    /**
     * Kind 16: a failed request of the family's school supplies (UtilsChildActivity's download):
     * the failure goes to the download's handler (target).
     */
    @Override
    public void accept(Object value) {
        if (kind == 14) {
            // Kind 14: the supplies delivery was saved (SubmitClickListener); the answer goes to the
            // supplies screen's handler (target, a DelegateHolder) as onResult(value, null).
            ((listeners.FileChangeListener) target).onResult(value, null);
            return;
        }
        if (kind != 16) {
            throw new IllegalStateException("BarcodeHandler kind " + kind + " does not handle accept");
        }
        ((listeners.FileChangeListener) target).onError((Throwable) value);
    }

    private app.scanner.AnalyzerSink scanner;

    /**
     * Kind 9: reads the QR codes in a camera frame of the events scanner (EventsAdmLoadQR); each
     * text code goes to the scanner's callback (target) as onResult(code, null).
     */
    @Override
    public void analyze(@androidx.annotation.NonNull androidx.camera.core.ImageProxy image) {
        if (kind != 9) {
            image.close();
            throw new IllegalStateException("BarcodeHandler kind " + kind + " does not handle analyze");
        }
        if (scanner == null) {
            scanner = new app.scanner.AnalyzerSink(value -> {
                if (!value.trim().isEmpty()) {
                    ((listeners.FileChangeListener) target).onResult(value, null);
                }
                return kotlin.Unit.INSTANCE;
            });
        }
        scanner.analyze(image);
    }
}
