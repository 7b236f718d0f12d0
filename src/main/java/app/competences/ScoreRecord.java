/*
 * Immutable pair of a text and a score; NoteSaveCallback sends the text as tipEval.
 */
package app.competences;

public final class ScoreRecord {
    public final double score;
    public final String text;

    public ScoreRecord(String text, double score) {
        this.text = text;
        this.score = score;
    }
}
