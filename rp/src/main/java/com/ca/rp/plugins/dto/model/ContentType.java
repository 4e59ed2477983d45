/*
 * Enumerates five content item kinds; the declaration order fixes their ordinals.
 */
package com.ca.rp.plugins.dto.model;

public enum ContentType {

	EPIC,STORY,TASK,DEFECT,FEATURE;
}
