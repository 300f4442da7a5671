/*
 * Declares one callback with no arguments and no result, for confirming a dialog.
 */
package com.dormevex.mychatrapp;

public interface DialogConfirmListener {
    void onDialogConfirmClick();
}
