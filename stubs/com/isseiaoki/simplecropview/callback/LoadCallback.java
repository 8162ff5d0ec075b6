/*
 * Stand-in for SimpleCropView's LoadCallback (com.isseiaoki:simplecropview), because that library is
 * not served here. Only the members the app calls are here.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {

    void onSuccess();

    void onError(Throwable e);
}
