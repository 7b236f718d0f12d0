package app.exception;

public class CodedException extends RuntimeException {

	public final int code;

	public CodedException(int code) {
		// Assigned before super() because the Throwable constructor calls fillInStackTrace, which
		// reads code; set later it would still be 0.
		this.code = code;
		super();
	}

	public CodedException(int code, Throwable cause) {
		this.code = code;
		super(cause);
	}

	public CodedException(String message, int code) {
		this.code = code;
		super(message);
	}

	public CodedException(String message, int code, Throwable cause) {
		this.code = code;
		super(message, cause);
	}

	/**
	 * Code 12 returns without capturing a trace, so such exceptions carry none.
	 */
	@Override
	public Throwable fillInStackTrace() {
		switch(code) {
			case 12: {
				// code 12 skips capturing the stack trace
				synchronized (this) {
				}
				return this;
			}
			default:
				return super.fillInStackTrace();
		}
	}

}
