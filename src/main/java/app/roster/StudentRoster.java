/*
 * Gson response model that extends ApiResponse and holds the Student2 list found under the JSON
 * key Resultado. getResultsAdm returns fresh copies of those students.
 */
package app.roster;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StudentRoster extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private List<Student2> results = null;

    public List<Student2> getResults() {
        return this.results;
    }

    /**
     * Each student is rebuilt with the seven-argument constructor, so the copies keep tip, rol,
     * cod, nom, sex, gra and codAlu but have cur and alu reset to "". The loop throws if Resultado
     * was missing, because results is then null.
     */
    public List<Student2> getResultsAdm() {
        ArrayList<Student2> arrayList = new ArrayList<>();
        for (Student2 student2 : getResults()) {
            arrayList.add(new Student2(student2.getTip(), student2.getRol(), student2.getCod(), student2.getNom(), student2.getSex(), student2.getGra(), student2.getCodAlu()));
        }
        return arrayList;
    }
}
