/*
 * Pairs a ChildFamily with one COVIDTest record in a single mutable holder. The constructor and
 * setters store both references without checks, so either one may be null.
 */
package pe.telbevio.tools.constructors.medicine;

import pe.telbevio.tools.constructors.children.ChildFamily;

public class ChildFamilyVaccine {

   private ChildFamily childFamily;
   private   COVIDTest testVac;


    public ChildFamilyVaccine(ChildFamily childFamily, COVIDTest testVac) {
        this.childFamily = childFamily;
        this.testVac = testVac;
    }

    public ChildFamily getChildFamily() {
        return childFamily;
    }

    public COVIDTest getTestVac() {
        return testVac;
    }

    public void setChildFamily(ChildFamily childFamily) {
        this.childFamily = childFamily;
    }

    public void setTestVac(COVIDTest testVac) {
        this.testVac = testVac;
    }
}
