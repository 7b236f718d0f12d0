/*
 * Mutable holder for three text fields, choiceText, preDisclaimer and postDisclaimer, each
 * starting null and exposed through a getter and setter without checks.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

public class Terms {

	private String choiceText;
	private String postDisclaimer;
	private String preDisclaimer;

	public String getChoiceText() {
		return choiceText;
	}

	public String getPostDisclaimer() {
		return postDisclaimer;
	}

	public String getPreDisclaimer() {
		return preDisclaimer;
	}

	public void setChoiceText(String choiceText) {
		this.choiceText = choiceText;
	}

	public void setPostDisclaimer(String postDisclaimer) {
		this.postDisclaimer = postDisclaimer;
	}

	public void setPreDisclaimer(String preDisclaimer) {
		this.preDisclaimer = preDisclaimer;
	}

	@Override
	public String toString() {
		// Prints choiceText, then postDisclaimer, then preDisclaimer, so an unset field appears as
		// 'null' inside its quotes.
		return "Terms{" +
				"choiceText = '" + choiceText + '\'' +
				",postDisclaimer = '" + postDisclaimer + '\'' +
				",preDisclaimer = '" + preDisclaimer + '\'' +
				"}";
	}

}
