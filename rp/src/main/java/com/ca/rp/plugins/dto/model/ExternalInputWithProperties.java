/*
 * Lets any input that exposes a map of service properties read one property as a list of values,
 * split at commas that are not escaped.
 */
package com.ca.rp.plugins.dto.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public interface ExternalInputWithProperties {

  Map<String, String> getInputServiceProperties();

  /**
   * Returns list of trimmed decoded values contained between commas.
   * Supported escaping of commas via \, (backslash + comma).
   */
  default List<String> getListOfPropertyValues(String propertyName) {
    // Placeholder that hides escaped commas from the split and is turned back into a plain comma
    // afterwards.
    String COMMA_REPLACEMENT = "##______##";

    Map<String, String> serviceProperties = getInputServiceProperties();

    if (serviceProperties == null) {
      // A missing map or property yields null, while an empty value yields an empty list, so
      // callers can tell the two cases apart.
      return null;
    }

    String value = serviceProperties.get(propertyName);

    if (value == null) {
      return null;
    }
    else if (value.isEmpty()) {
      return Collections.emptyList();
    }
    else {
      // The regex matches a backslash followed by a comma. For example, "a , b\, c" becomes "a ,
      // b##______## c" here, then splits into "a" and "b, c".
      value = value.replaceAll("\\\\,", COMMA_REPLACEMENT);
      // Trailing empty items are dropped, as String.split does by default, so "a,," gives only
      // "a".
      return Arrays.stream(value.trim()
          .split("\\s*,\\s*"))
          .map(item -> item.replaceAll(COMMA_REPLACEMENT, ","))
          .collect(Collectors.toList());
    }
  }

}
