/*
 * Adds a content type to the inherited id and name; any field left null, type included, is omitted
 * when written to JSON.
 */
package com.ca.rp.plugins.dto.model;

import com.ca.rp.plugins.dto.metadata.NamedIdentifiableObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalContent extends NamedIdentifiableObject {

    private ContentType type;

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }
}
