/*
 * Entry for one file in a files message: two int values and an optional Long date. Jackson fills
 * it through the default constructor and setters; other code uses the full constructor.
 */
package com.ca.rp.ct_agent;

public class CTTestSuiteResultFileDto {

    /**
     * An int cannot be null. A -1 therefore remains when the JSON leaves the field out or the
     * default constructor is used, so readers see -1 when no value was given.
     */
    private int filename = -1;
    private int path = -1;
    private Long testSuiteResultFileDate;

    public CTTestSuiteResultFileDto() {
        //default constructor
    }

    public CTTestSuiteResultFileDto(int filename, int path, Long testSuiteResultFileDate) {
        this.filename = filename;
        this.path = path;
        this.testSuiteResultFileDate = testSuiteResultFileDate;
    }

    public int getFilename() {
        return filename;
    }

    public void setFilename(int filename) {
        this.filename = filename;
    }

    public int getPath() {
        return path;
    }

    public void setPath(int path) {
        this.path = path;
    }

    public Long getTestSuiteResultFileDate() {
        return testSuiteResultFileDate;
    }

    public void setTestSuiteResultFileDate(Long testSuiteResultFileDate) {
        this.testSuiteResultFileDate = testSuiteResultFileDate;
    }
}
