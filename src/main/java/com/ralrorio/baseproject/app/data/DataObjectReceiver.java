/*
 * Receives rows delivered one by one with the requester's tag, and ids of removed rows.
 */
package com.ralrorio.baseproject.app.data;

public interface DataObjectReceiver {
    void onDataObjectReceived(String requesterId, Object dataObject);

    void onDataObjectDeleted(String id);
}
