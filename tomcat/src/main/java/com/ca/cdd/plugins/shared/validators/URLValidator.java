package com.ca.cdd.plugins.shared.validators;

import com.ca.cdd.plugins.shared.exceptions.PluginInvalidInputException;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class URLValidator {

    /**
     * Throws PluginInvalidInputException, with the parse error as cause, when url is not a
     * well-formed absolute URL.
     */
    public static void validateURL(String name, String url) {
        try {
            new URL(url).toURI();
        } catch (MalformedURLException | URISyntaxException e) {
            throw new PluginInvalidInputException(String.format("Invalid %s: [%s]", name, url), e);
        }
    }
}
