/*
 * Empty marker interface; it bounds the presenter type of BaseView.
 */
package com.dormevex.mychatrapp.base;

public interface BasePresenter 
{
}
