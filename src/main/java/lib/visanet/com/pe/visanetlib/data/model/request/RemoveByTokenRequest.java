/*
 * Three String values, vault, block and attribute, with plain accessors. Nothing links or
 * validates them, and toString lists them in that order.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class RemoveByTokenRequest {

    private String vault;
    private String block;
    private String attribute;


    public String getAttribute() {
        return attribute;
    }


    public String getBlock() {
        return block;
    }


    public String getVault() {
        return vault;
    }


    public void setAttribute(
            final String attribute) {
        this.attribute = attribute;
    }


    public void setBlock(
            final String block) {
        this.block = block;
    }


    public void setVault(
            final String vault) {
        this.vault = vault;
    }


    /**
     * Unset values print as 'null', for example RemoveByTokenRequest{vault='v', block='null',
     * attribute='null'}.
     */
    @Override
    public String toString() {
        return "RemoveByTokenRequest{" +
                ("vault='" + vault + '\'') +
                (", block='" + block + '\'') +
                (", attribute='" + attribute + '\'') +
                "}";
    }
}
