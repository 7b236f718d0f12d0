/*
 * Treats the node list as a tree by matching each node's idComCurPad to another node's idComCur,
 * scanning the list at each step. getResultBranch and getResultLevel write details into the listed
 * nodes themselves, while getGrandpa works on copies. result must be set, by Gson or setResult,
 * before any call, and every node needs a non-null idComCur and idComCurPad because equals is
 * called on them.
 */
package pe.telbevio.modules.http.request.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.base.ApiResponse;
import app.helper.AppHelper;

public class CompetenceTree
        extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    private List<CompetenceNode> result = null;

    /**
     * Builds the label path from the top ancestor down to child, joined by " > ". The child gives
     * its trimmed, capitalized com when isBranch is set and its abr otherwise, and each ancestor
     * gives its abr. For example, with parent abr "P" and grandparent abr "G" at the top, the
     * result is "G > P > " plus the child's label.
     */
    public String getCompetenceDetails(
            CompetenceNode child,
            boolean isBranch) {

        String details;

        if (isBranch) {

            details = AppHelper.capitalizeFirst(child.getCom().trim());

        } else {

            details = child.getAbr();
        }

        for (CompetenceNode parent : this.getResult()) {

            if (CompetenceNode.getIdComCurOf(parent)
                    .equals(CompetenceNode.getIdComCurPadOf(child))) {

                details = getCompetenceDetails(parent, false) + " > " + details;

                break;
            }
        }

        return details;
    }

    /**
     * Returns a copy of the top ancestor, or of child itself if it has no parent in the list, with
     * details set to that node's raw com.
     */
    public CompetenceNode getGrandpa(CompetenceNode child) {

        CompetenceNode grandpa = child.instance();

        grandpa.setDetails(CompetenceNode.getComOf(child));

        for (CompetenceNode parent : this.getResult()) {

            if (CompetenceNode.getIdComCurOf(parent)
                    .equals(CompetenceNode.getIdComCurPadOf(child))) {

                grandpa = getGrandpa(parent);

                break;
            }
        }

        return grandpa;
    }

    public List<CompetenceNode> getResult() {

        return result;
    }

    /**
     * Keeps the nodes whose idComCur no node names as its parent.
     */
    public List<CompetenceNode> getResultBranch() {

        List<CompetenceNode> branch = new ArrayList<>();

        for (CompetenceNode child : this.getResult()) {

            if (!this.hasChild(CompetenceNode.getIdComCurOf(child))) {

                child.setDetails(getCompetenceDetails(child, true));

                branch.add(child);
            }
        }

        return branch;
    }

    public List<CompetenceNode> getResultLevel(int level) {

        List<CompetenceNode> branch = new ArrayList<>();

        for (CompetenceNode child : this.getResult()) {

            if (CompetenceNode.getNivOf(child) == level) {

                child.setDetails(CompetenceNode.getComOf(child));

                branch.add(child);
            }
        }

        return branch;
    }

    public boolean hasChild(String parentKey) {

        for (CompetenceNode child : this.getResult()) {

            if (CompetenceNode.getIdComCurPadOf(child).equals(parentKey)) {

                return true;
            }
        }

        return false;
    }

    public void setResult(List<CompetenceNode> result) {

        this.result = result;
    }
}
