/*
 * Unchecked exception whose four constructors pass their arguments straight to RuntimeException,
 * so it can be thrown without a throws clause.
 */
package com.weldero.app.util;

public class SrAndroidRuntimeException extends RuntimeException {

	public SrAndroidRuntimeException() {
		super();
	}

	public SrAndroidRuntimeException(String detailMessage) {
		super(detailMessage);
	}

	public SrAndroidRuntimeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public SrAndroidRuntimeException(Throwable throwable) {
		super(throwable);
	}

}
