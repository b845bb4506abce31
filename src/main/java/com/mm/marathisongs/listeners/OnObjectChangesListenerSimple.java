/*
 * Empty onError, so subclasses of this adapter supply only onChanged.
 */
package com.mm.marathisongs.listeners;

public abstract class OnObjectChangesListenerSimple<T> implements OnObjectChangedListener<T>
{
    @Override
    public void onError(String error)
    {

    }
}
