// Stand-in for PromptLibrary (me.leefeng:promptlibrary): a button of a prompt sheet was tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
