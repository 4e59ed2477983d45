package com.ca.rp.homefolder;

/**
 * Unchecked, so callers of the path helpers need no throws clause.
 */
public class RpPathsException extends RuntimeException {

	public RpPathsException(String message){
		super(message);
	}

	public RpPathsException(String message, Throwable cause) {
		super(message, cause);
	}
}
