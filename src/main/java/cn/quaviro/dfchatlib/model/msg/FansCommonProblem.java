package cn.quaviro.dfchatlib.model.msg;

/**
 * A common question offered to a fan.
 */
public class FansCommonProblem {
    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
