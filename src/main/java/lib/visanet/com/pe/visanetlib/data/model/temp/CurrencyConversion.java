/*
 * Mutable holder for a currency conversion result made of one boolean, four doubles, one int and
 * nine strings, each with a getter and a setter that store the value without checks. Nothing here
 * is derived or converted: every getter returns whatever was last set, primitives start at false
 * or zero, and strings start null.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

public class CurrencyConversion {

	/**
	 * Defaults to false, so an object that was never filled in reads as not accepted.
	 */
	private boolean accepted;
	/**
	 * Held as a double, so amounts carry binary floating-point rounding; this class does no
	 * arithmetic with it or with the rates.
	 */
	private double amount;
	private double exchangeRate;
	private double markup;
	private double wholeSaleRate;
	/**
	 * A plain int with no range check; this class never applies it to amount.
	 */
	private int exponent;
	private String rateDate;
	private String currencyCode;
	private String currencyCodeAlpha;
	private String eligibilityCode;
	private String signature;
	private String rateSource;
	private String rateTime;
	private String status;

	public double getAmount() {
		return amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrencyCodeAlpha() {
		return currencyCodeAlpha;
	}

	public String getEligibilityCode() {
		return eligibilityCode;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public int getExponent() {
		return exponent;
	}

	public double getMarkup() {
		return markup;
	}

	public String getRateDate() {
		return rateDate;
	}

	public String getRateSource() {
		return rateSource;
	}

	public String getRateTime() {
		return rateTime;
	}

	public String getSignature() {
		return signature;
	}

	public String getStatus() {
		return status;
	}

	public double getWholeSaleRate() {
		return wholeSaleRate;
	}

	public boolean isAccepted() {
		return accepted;
	}

	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCurrencyCodeAlpha(String currencyCodeAlpha) {
		this.currencyCodeAlpha = currencyCodeAlpha;
	}

	public void setEligibilityCode(String eligibilityCode) {
		this.eligibilityCode = eligibilityCode;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setExponent(int exponent) {
		this.exponent = exponent;
	}

	public void setMarkup(double markup) {
		this.markup = markup;
	}

	public void setRateDate(String rateDate) {
		this.rateDate = rateDate;
	}

	public void setRateSource(String rateSource) {
		this.rateSource = rateSource;
	}

	public void setRateTime(String rateTime) {
		this.rateTime = rateTime;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWholeSaleRate(double wholeSaleRate) {
		this.wholeSaleRate = wholeSaleRate;
	}

	@Override
	public String toString() {
		// Fields are printed in a different order than they are declared, and each value is
		// wrapped in single quotes, numbers and the boolean included, so an amount of 12.5 prints
		// as amount = '12.5'.
		return "CurrencyConversion{" +
				"amount = '" + amount + '\'' +
				",markup = '" + markup + '\'' +
				",signature = '" + signature + '\'' +
				",rateTime = '" + rateTime + '\'' +
				",eligibilityCode = '" + eligibilityCode + '\'' +
				",accepted = '" + accepted + '\'' +
				",wholeSaleRate = '" + wholeSaleRate + '\'' +
				",rateDate = '" + rateDate + '\'' +
				",rateSource = '" + rateSource + '\'' +
				",exchangeRate = '" + exchangeRate + '\'' +
				",currencyCode = '" + currencyCode + '\'' +
				",currencyCodeAlpha = '" + currencyCodeAlpha + '\'' +
				",exponent = '" + exponent + '\'' +
				",status = '" + status + '\'' +
				"}";
	}
}
