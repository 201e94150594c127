/* Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: told of the item chosen when
   the picker is confirmed. */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
