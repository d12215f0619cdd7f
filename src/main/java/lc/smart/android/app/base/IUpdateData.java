package lc.smart.android.app.base;

import android.os.Message;

/**
 * Receives every message except network errors, on the handler's thread. msg.what is the backcode
 * and msg.obj is the response string.
 */
public interface IUpdateData
{
  public abstract void updateData(Message msg);
}
