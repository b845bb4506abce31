/*
 * Callback that carries a single changed object, or an error message.
 */
package com.mm.marathisongs.listeners;

public interface OnObjectChangedListener<T>
{
    void onChanged(T object);

    void onError(String error);
}
