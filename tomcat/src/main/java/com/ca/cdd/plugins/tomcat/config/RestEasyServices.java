package com.ca.cdd.plugins.tomcat.config;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 *  The class to implement and configure the Resteasy application
 */
@ApplicationPath("/api")
public class RestEasyServices extends Application {
}
