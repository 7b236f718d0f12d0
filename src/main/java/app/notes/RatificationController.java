package app.notes;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.List;

import app.dispatch3.ConDesPresenter;
import observers.BaseObserver;
import pe.telbevio.modules.http.request.courses.CompetenceTree;
import retrofit2.HttpException;

/**
 * The answer of one of NotesFragment's pickers (kind = the option: 0 grades, 1 periods, 2 courses,
 * 3 evaluation concepts): the list is refilled and its loading placeholder ends. An unauthorized
 * answer (401) restarts the session; any other failure shows its message.
 */
public final class RatificationController extends BaseObserver {
    public final ConDesPresenter presenter;
    public final int kind;

    public RatificationController(ConDesPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onNext(Object result) {
        NotesFragment fragment = (NotesFragment) presenter.view;
        switch (kind) {
            case 0:
                fragment.gradeItems.clear();
                fragment.gradeItems.addAll((List) result);
                fragment.gradeAdapter.notifyDataSetChanged();
                hideShimmer((ShimmerRecyclerView) fragment.gradeList.target);
                break;
            case 1:
                fragment.periodItems.clear();
                fragment.periodItems.addAll((List) result);
                fragment.periodAdapter.notifyDataSetChanged();
                hideShimmer((ShimmerRecyclerView) fragment.periodList.target);
                break;
            case 2:
                fragment.courseItems.clear();
                fragment.courseItems.addAll((List) result);
                fragment.courseAdapter.notifyDataSetChanged();
                hideShimmer((ShimmerRecyclerView) fragment.courseList.target);
                break;
            default:
                // The concepts are the tree's leaves, each with its path as details; the tree is
                // kept to find a chosen concept's ancestors.
                CompetenceTree tree = (CompetenceTree) result;
                fragment.competenceRoot = tree;
                fragment.competenceItems.clear();
                fragment.competenceItems.addAll(tree.getResultBranch());
                fragment.competenceAdapter.notifyDataSetChanged();
                hideShimmer((ShimmerRecyclerView) fragment.competenceList.recyclerView);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        NotesFragment fragment = (NotesFragment) presenter.view;
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            fragment.dismissProgress();
        } else {
            fragment.showError(e.getMessage() != null ? e.getMessage() : "Error al obtener los datos.");
        }
    }

    @Override
    public void onComplete() {
    }

    private static void hideShimmer(ShimmerRecyclerView recyclerView) {
        if (recyclerView.isShimmerShowing()) {
            recyclerView.hideShimmer();
        }
    }
}
