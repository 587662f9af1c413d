/*
 * Callbacks for DialogCommonNotice's sure, cancel and close buttons, each called after the dialog
 * is dismissed.
 */
package com.dorvalia.common.view.dialog;

public interface ICommonDialog {
    void onSurePressed();

    void onCancelPressed();

    void onClosePressed();
}
