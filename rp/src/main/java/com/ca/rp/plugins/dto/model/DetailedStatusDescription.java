package com.ca.rp.plugins.dto.model;

/**
 * Allows implementation classes to define, in a type safe manner, detailed status descriptions.
 */
public interface DetailedStatusDescription {

	/**
	 * Retrieves the name of the concrete implementation class.
	 *
	 * @return the class name of the implementation class
	 */
	String getClassName();
}
