/*
 * Callback passing one flag, isHideNumber, when a card toggles more or less.
 */
package com.eltara.interfaces;

public interface IServiceCardShowMoreOrLessListener {

    public void lessOrMore(boolean isHideNumber);

}
