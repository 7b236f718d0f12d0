/*
 * Groups two lists, TypeQualify and CompetenceCourse, with two strings, notMaxText and notMaxVal,
 * in an object set once through the constructor. The fields are final, but both lists are kept as
 * the caller's references. Adding to or removing from them later, through a getter or through the
 * original list, changes what this object holds.
 */
package pe.telbevio.tools.constructors.publications.newData;

import java.util.ArrayList;

public class Competence {
    private final ArrayList<TypeQualify> typeQualifies;
    private final ArrayList<CompetenceCourse> compCurs;
    private final String notMaxText;
    private final String notMaxVal;

    public Competence(ArrayList<TypeQualify> typeQualifies,
                      ArrayList<CompetenceCourse> compCurs,
                      String notMaxText,
                      String notMaxVal) {
        this.typeQualifies = typeQualifies;
        this.compCurs = compCurs;
        this.notMaxText = notMaxText;
        this.notMaxVal = notMaxVal;
    }

    public ArrayList<CompetenceCourse> getCompCurs() {
        return compCurs;
    }

    public String getNotMaxText() {
        return notMaxText;
    }

    public String getNotMaxVal() {
        return notMaxVal;
    }

    public ArrayList<TypeQualify> getTypeQualifies() {
        return typeQualifies;
    }
}
