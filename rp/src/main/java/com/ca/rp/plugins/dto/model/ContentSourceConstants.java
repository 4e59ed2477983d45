/*
 * Pairs the embed query parameter name with its parent-content-items value.
 */
package com.ca.rp.plugins.dto.model;

public class ContentSourceConstants {

  public static final String EMBED_QUERY_PARAM = "embed";
  public static final String EMBED_PARENTS_VALUE = "parent-content-items";

}
