package cn.quaviro.dfchatlib.model.crm.customer;

/**
 * A step of a contract's course and whether it is done.
 */
public class CrmContractCourse {
    private String stepName;
    private boolean doneStep;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public boolean getDoneStep() {
        return doneStep;
    }

    public void setDoneStep(boolean doneStep) {
        this.doneStep = doneStep;
    }
}
