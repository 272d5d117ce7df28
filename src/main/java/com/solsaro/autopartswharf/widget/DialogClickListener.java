/*
 * A click callback taking a position and a view id; NormalShowDialog passes 0 and the clicked
 * button's id.
 */
package com.solsaro.autopartswharf.widget;

public interface DialogClickListener {
    void onitemclick(int positon, int id);
}
