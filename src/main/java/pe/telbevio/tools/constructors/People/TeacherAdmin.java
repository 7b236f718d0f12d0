/*
 * Immutable holder for an administrator entry: six strings set once by the constructor and exposed
 * only through getters, with no setters and no checks on the values.
 */
package pe.telbevio.tools.constructors.People;

public class TeacherAdmin {

    private final String idAdm; //Identificador encriptado de administra
    private final String cod;  //codigo identificador del administrados
    private final String des;
    private final String tipPer;
    private final String car;
    private final String carInt;

    /**
     * Each argument is stored as passed, nulls included; since every field is final, a changed
     * value needs a new instance.
     */
    public TeacherAdmin(String idAdm, String cod, String des, String tipPer, String car, String carInt) {
        this.idAdm = idAdm;
        this.cod = cod;
        this.des = des;
        this.tipPer = tipPer;
        this.car = car;
        this.carInt = carInt;
    }

    public String getCar() {
        return car;
    }

    public String getCarInt() {
        return carInt;
    }

    public String getCod() {
        return cod;
    }

    public String getDes() {
        return des;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getTipPer() {
        return tipPer;
    }
}
