package app.exception;

public class CodedException extends RuntimeException {

	public final int code;

	public CodedException(int code) {
		// Code 12 asks Throwable not to capture a trace at all; the field is set after super().
		super(null, null, true, code != 12);
		this.code = code;
	}

	public CodedException(int code, Throwable cause) {
		super(cause == null ? null : cause.toString(), cause, true, code != 12);
		this.code = code;
	}

	public CodedException(String message, int code) {
		super(message, null, true, code != 12);
		this.code = code;
	}

	public CodedException(String message, int code, Throwable cause) {
		super(message, cause, true, code != 12);
		this.code = code;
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
