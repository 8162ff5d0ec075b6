package com.ralrorio.baseproject.gui.dialogs;

/**
 * Told by a dialog which event its button chose (the value of Event.getEvent, possibly null).
 */
public interface DialogListener {
    void onEvent(Object event);
}
