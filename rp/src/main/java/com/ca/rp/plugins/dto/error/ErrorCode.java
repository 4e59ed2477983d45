/*
 * Enumerates error codes, of which UNEXPECTED is the only one.
 */
package com.ca.rp.plugins.dto.error;

public enum ErrorCode {
    UNEXPECTED;
}
