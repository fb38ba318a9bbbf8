package cn.quaviro.netlibrary.http.bean.contact;

import java.util.List;

/** A branch a colleague belongs to, with the labels held there. */
public class ColleagueBran {
    private String name;
    private List<String> labels;

    public String getName() {
        return name;
    }

    public List<String> getLabels() {
        return labels;
    }
}
