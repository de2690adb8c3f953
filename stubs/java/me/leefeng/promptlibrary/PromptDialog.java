package me.leefeng.promptlibrary;

import android.app.Activity;

/**
 * Stand-in for PromptDialog (me.leefeng.promptlibrary), which no registry serves. The app only
 * builds it and dismisses it: no prompt is ever shown, so there is nothing to take away.
 */
public class PromptDialog {
    public PromptDialog(Activity activity) {
    }

    public void dismissImmediately() {
    }
}
