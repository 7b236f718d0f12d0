/*
 * Holds fraud-check data that callers fill through setters; there are no getters, and toString is
 * the only method here that reads the values back.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * CyberSource anti-fraud block of an authorization: the device fingerprint id and the billing
 * address.
 */
public class CyberSource {
    /**
     * Every field starts null and stays null until its setter runs; the setters store whatever
     * they get, null included.
     */
    private String deviceFingerprintId;
    private String billTo_city;
    private String billTo_street1;
    private String billTo_country;
    private String billTo_state;
    private String billTo_postalCode;

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }

    public void setBillTo_city(String billTo_city) {
        this.billTo_city = billTo_city;
    }

    public void setBillTo_street1(String billTo_street1) {
        this.billTo_street1 = billTo_street1;
    }

    public void setBillTo_country(String billTo_country) {
        this.billTo_country = billTo_country;
    }

    public void setBillTo_state(String billTo_state) {
        this.billTo_state = billTo_state;
    }

    public void setBillTo_postalCode(String billTo_postalCode) {
        this.billTo_postalCode = billTo_postalCode;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes, with an unset one shown as 'null'; for example,
        // setting only the city to Lima gives billTo_city='Lima' and 'null' for all the rest.
        return "CyberSource{deviceFingerprintId='" + deviceFingerprintId + "', billTo_city='" + billTo_city
                + "', billTo_street1='" + billTo_street1 + "', billTo_country='" + billTo_country
                + "', billTo_state='" + billTo_state + "', billTo_postalCode='" + billTo_postalCode + "'}";
    }
}
