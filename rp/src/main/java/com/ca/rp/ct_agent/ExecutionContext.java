/*
 * Identifies the run a message belongs to: tenant, task, task execution, test-suites execution,
 * test type, and the application versions under test. One static factory fills the
 * business-application ids for integration tests, and the other fills the application ids for
 * component tests; each leaves the other pair null. Jackson uses the public no-argument
 * constructor and the setters instead. The object is mutable, so a context shared by several
 * messages changes for all of them when a setter is called.
 */
package com.ca.rp.ct_agent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExecutionContext {

    /**
     * Set by whichever factory is used, and it decides which pair of ids is filled.
     */
    public enum TestType {
        COMPONENT_TEST, INTEGRATION_TEST
    }

    private String tenantId;
    private Long taskId;
    private String taskExecutionId;
    private Long applicationId;
    private Long applicationVersionId;
    private Long businessApplicationId;
    private Long businessApplicationVersionId;
    private String testSuitesExecutionId;
    /**
     * For component tests this set holds only the application version id. For integration tests it
     * is whatever set the caller passes.
     */
    private Set<Long> testedApplicationVersionIds;
    private TestType testType;

    public ExecutionContext() {
        super();
        //empty
    }

    /**
     * Private so that code must go through a factory, which keeps testType consistent with the ids
     * it fills. The parameter order differs from the field order, so check positions when editing
     * a call.
     */
    private ExecutionContext(final TestType testType, final String tenantId, final Long taskId, final String taskExecutionId,
            final String testSuitesExecutionId, final Long businessApplicationId, final Long businessApplicationVersionId,
            final Long applicationId, final Long applicationVersionId, final Set<Long> testedApplicationVersionIds) {

        this.tenantId = tenantId;
        this.taskId = taskId;
        this.taskExecutionId = taskExecutionId;
        this.testSuitesExecutionId = testSuitesExecutionId;
        this.applicationVersionId = applicationVersionId;
        this.businessApplicationVersionId = businessApplicationVersionId;
        this.testType = testType;
        this.applicationId = applicationId;
        this.businessApplicationId = businessApplicationId;
        this.testedApplicationVersionIds = testedApplicationVersionIds;
    }


    /**
     * applicationId and applicationVersionId are set to null. The caller's set is stored without a
     * copy, so later changes to it show up in this context.
     */
    public static ExecutionContext createForIntegrationTest(final String tenantId, final Long taskId, final String taskExecutionId,
            final String testSuitesExecutionId, final Long businessApplicationId, final Long businessApplicationVersionId,
            final Set<Long> testedApplicationVersionIds) {

        return new ExecutionContext(TestType.INTEGRATION_TEST, tenantId, taskId, taskExecutionId,
                testSuitesExecutionId, businessApplicationId, businessApplicationVersionId, null, null,
                testedApplicationVersionIds);
    }

    public static ExecutionContext createForComponentTest(final String tenantId, final Long taskId, final String taskExecutionId,
            final String testSuitesExecutionId, final Long applicationId, final Long applicationVersionId) {

        // Collections.singleton gives an immutable one-element set, so adding to the set returned
        // by getTestedApplicationVersionIds throws UnsupportedOperationException. For example,
        // applicationVersionId 42 gives {42}, and a null id gives a set that holds null.
        return new ExecutionContext(TestType.COMPONENT_TEST, tenantId, taskId, taskExecutionId,
                testSuitesExecutionId, null, null, applicationId, applicationVersionId,
                Collections.singleton(applicationVersionId));
    }

    public String getTenantId() {
        return tenantId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public String getTaskExecutionId() {
        return taskExecutionId;
    }

    public Long getApplicationVersionId() {
        return applicationVersionId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskExecutionId(String taskExecutionId) {
        this.taskExecutionId = taskExecutionId;
    }

    /**
     * This does not update testedApplicationVersionIds, which the component factory derived from
     * this id; set both if they must agree.
     */
    public void setApplicationVersionId(Long applicationVersionId) {
        this.applicationVersionId = applicationVersionId;
    }

    public String getTestSuitesExecutionId() {
        return testSuitesExecutionId;
    }

    public void setTestSuitesExecutionId(String testSuitesExecutionId) {
        this.testSuitesExecutionId = testSuitesExecutionId;
    }

    public Long getBusinessApplicationVersionId() {
        return businessApplicationVersionId;
    }

    public void setBusinessApplicationVersionId(Long businessApplicationVersionId) {
        this.businessApplicationVersionId = businessApplicationVersionId;
    }

    public TestType getTestType() {
        return testType;
    }

    /**
     * Changing the type neither clears nor fills the id pairs that the factories chose for the old
     * type.
     */
    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    public Long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public Long getBusinessApplicationId() {
        return businessApplicationId;
    }

    public void setBusinessApplicationId(Long businessApplicationId) {
        this.businessApplicationId = businessApplicationId;
    }

    public Set<Long> getTestedApplicationVersionIds() {
        return testedApplicationVersionIds;
    }

    public void setTestedApplicationVersionIds(Set<Long> testedApplicationVersionIds) {
        this.testedApplicationVersionIds = testedApplicationVersionIds;
    }

    @Override
    public String toString() {
        // applicationId and businessApplicationId are left out. A component context therefore
        // prints appVersion but shows businessVersion=null.
        return "ExecutionContext{"
                + "type=" + testType
                + ", task=" + taskId
                + ", taskExec='" + taskExecutionId + '\''
                + ", appVersion=" + applicationVersionId
                + ", businessVersion=" +businessApplicationVersionId
                + ", testedApplicationVersionIds=" + testedApplicationVersionIds
                + ", testSuitesExec='" + testSuitesExecutionId + '\''
                + ", tenant='" + tenantId + '\'' + '}';
    }
}
