/*
 * Message of type TEST_SUITES_FILES. It carries lists of paths and file names, a list of
 * CTTestSuiteResultFileDto entries, an overall status, and start and end timestamps. Jackson
 * builds it through the no-argument constructor and the setters. Other code uses one of the two
 * context constructors and can set the status and dates afterwards. Fields left null are not
 * written to JSON, because of the base class's include rule.
 */
package com.ca.rp.ct_agent;

import java.util.List;

public class CTFilesMessage extends CTAgentMessage {

    private CTExecutionStatus executionStatus;
    private List<String> paths;
    private List<String> files;
    /**
     * The name is singular but the field is a list. The getter and setter use the same name, so
     * the JSON property is testSuiteResultFile.
     */
    private List<CTTestSuiteResultFileDto> testSuiteResultFile;
    /**
     * Boxed Long, so null means not set, and the value is then left out of the JSON; neither date
     * is set by any constructor.
     */
    private Long testSuitesExecutionStartDate;
    private Long testSuitesExecutionEndDate;

    public CTFilesMessage() {
        super();
        //empty
    }

    /**
     * The three lists are stored as given, not copied, so later changes by the caller show up
     * here. executionStatus and both dates stay null.
     */
    public CTFilesMessage(ExecutionContext executionContext, List<String> paths, List<String> files, List<CTTestSuiteResultFileDto> testSuiteResultFiles) {
        super(executionContext);
        this.paths = paths;
        this.files = files;
        this.testSuiteResultFile = testSuiteResultFiles;
    }

    /**
     * Sets only the context; every payload field stays null until its setter is called.
     */
    public CTFilesMessage(ExecutionContext executionContext) {
        super(executionContext);
    }

    @Override
    public CTAgentMessageType getMessageType() {
        return CTAgentMessageType.TEST_SUITES_FILES;
    }

    public CTExecutionStatus getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(CTExecutionStatus executionStatus) {
        this.executionStatus = executionStatus;
    }

    public List<CTTestSuiteResultFileDto> getTestSuiteResultFile() {
        return testSuiteResultFile;
    }

    public void setTestSuiteResultFile(List<CTTestSuiteResultFileDto> testSuiteResultFile) {
        this.testSuiteResultFile = testSuiteResultFile;
    }

    public Long getTestSuitesExecutionStartDate() {
        return testSuitesExecutionStartDate;
    }

    public void setTestSuitesExecutionStartDate(Long testSuitesExecutionStartDate) {
        this.testSuitesExecutionStartDate = testSuitesExecutionStartDate;
    }

    public Long getTestSuitesExecutionEndDate() {
        return testSuitesExecutionEndDate;
    }

    public void setTestSuitesExecutionEndDate(Long testSuitesExecutionEndDate) {
        this.testSuitesExecutionEndDate = testSuitesExecutionEndDate;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
