// Stand-in for Fragmentation (me.yokeyword:fragmentationx): a fragment told when it becomes visible or invisible to the user.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    void onSupportVisible();

    void onSupportInvisible();
}
