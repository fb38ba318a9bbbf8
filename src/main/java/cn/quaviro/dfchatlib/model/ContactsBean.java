package cn.quaviro.dfchatlib.model;

/**
 * Entry of the contacts menu: its title, the relation it lists and its icon.
 */
public class ContactsBean {
    private final String name;
    private final int relation;
    private final int resId;

    public ContactsBean(String name, int relation, int resId) {
       this.name = name;
       this.relation = relation;
       this.resId = resId;
    }

    public String getName() {
       return name;
    }

    public int getRelation() {
       return relation;
    }

    public int getResId() {
       return resId;
    }
}
