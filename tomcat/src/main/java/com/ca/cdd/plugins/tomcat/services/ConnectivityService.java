/*
 * Contract for testing connectivity from a given input, answering with a success flag and message.
 */
package com.ca.cdd.plugins.tomcat.services;

import com.ca.rp.plugins.dto.model.ConnectivityInput;
import com.ca.rp.plugins.dto.model.ConnectivityResult;

public interface ConnectivityService {

    ConnectivityResult testConnectivity(ConnectivityInput connectivityInput);
}
