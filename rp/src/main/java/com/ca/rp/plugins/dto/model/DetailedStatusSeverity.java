package com.ca.rp.plugins.dto.model;

/**
 * Denotes to plugin adapters the severity of a specific detailed status message.
 */
public enum DetailedStatusSeverity {

	/**
	 * Maps the message to an &#171;INFO&#187; message in the message log
	 */
	INFORMATION,

	/**
	 * Maps the message to an &#171;WARN&#187; message in the message log
	 */
	WARNING,

	/**
	 * Maps the message to an &#171;ERROR&#187; message in the message log
	 */
	ERROR
}
