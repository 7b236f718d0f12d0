package relatives;

import pe.telbevio.tools.constructors.children.ChildFamily;

/** A relative shown in the family list, with whether the user marked it favourite. */
public class FamilyMember extends ChildFamily {
    public boolean favorite;

    public FamilyMember() {
        super();
    }

    public FamilyMember(String idAlu, String name, boolean favorite) {
        super(idAlu, name);
        this.favorite = favorite;
    }
}
