package com.elbevo.driver.utils.view.date;

/**
 * Callback of the pickers, dialogs and adapters; what the object is depends on the sender.
 */
public interface ItemClick {
    void onClick(Object object);
}
