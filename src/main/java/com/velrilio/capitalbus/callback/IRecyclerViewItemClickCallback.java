/*
 * Receives the picked device name, or an empty string when dismissed without a pick.
 */
package com.velrilio.capitalbus.callback;

public interface IRecyclerViewItemClickCallback {

    void onItemClick(String item);
}
