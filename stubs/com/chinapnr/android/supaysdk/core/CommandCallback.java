// Stand-in for the ChinaPnR payment SDK's command callback (vendor SDK): what the card-reading steps report.
package com.chinapnr.android.supaysdk.core;

public interface CommandCallback {
    void onCardReadingMessage(CommandResult result, int step, String[] data);
}
