/*
 * Contract BaseFragment fulfils: showing errors and exposing the AppGraph.
 */
package com.dormevex.mychatrapp.base;

public interface BaseView<P extends BasePresenter>
{
    void showError(String error);
    void showError(String message, String closeBtnText);
    AppGraph graph();
}
