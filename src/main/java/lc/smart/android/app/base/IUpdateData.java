package lc.smart.android.app.base;

import android.os.Message;

/**
 * Receives every message except network errors, on the handler's thread. msg.what is the backcode
 * and msg.obj is the response string.
 */
public interface IUpdateData
{
  /**
   * By default a message of what 0 goes to doHandlerOtherThingsB(), and every message then to
   * updateData(); screens override the hook they need.
   */
  public default void updateData(Message msg) {
    if (msg.what == 0) {
      doHandlerOtherThingsB();
    }
    updateData();
  }

  public default void updateData() {
  }

  public default void doHandlerOtherThingsA() {
  }

  public default void doHandlerOtherThingsB() {
  }

  public default void doHandlerOtherThingsC() {
  }
}
