/*
 * Mutable holder for a transaction header: a long ecoreTransactionDate, an int millis and a string
 * ecoreTransactionUUID, each with a plain getter and setter.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

public class Header {

	/**
	 * Kept as a raw long that reads 0 until set; nothing in this class parses it or formats it as
	 * a date.
	 */
	private long ecoreTransactionDate;
	private int millis;
	private String ecoreTransactionUUID;

	public long getEcoreTransactionDate() {
		return ecoreTransactionDate;
	}

	public String getEcoreTransactionUUID() {
		return ecoreTransactionUUID;
	}

	public int getMillis() {
		return millis;
	}

	public void setEcoreTransactionDate(long ecoreTransactionDate) {
		this.ecoreTransactionDate = ecoreTransactionDate;
	}

	public void setEcoreTransactionUUID(String ecoreTransactionUUID) {
		this.ecoreTransactionUUID = ecoreTransactionUUID;
	}

	public void setMillis(int millis) {
		this.millis = millis;
	}

	@Override
	public String toString() {
		return "Header{" +
				"ecoreTransactionDate = '" + ecoreTransactionDate + '\'' +
				",millis = '" + millis + '\'' +
				",ecoreTransactionUUID = '" + ecoreTransactionUUID + '\'' +
				"}";
	}

}
