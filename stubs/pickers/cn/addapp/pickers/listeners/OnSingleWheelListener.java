/* Stand-in for android-pickers (cn.addapp.pickers), which no registry serves: told each time the picker's
   highlighted item changes, before it is confirmed. */
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
