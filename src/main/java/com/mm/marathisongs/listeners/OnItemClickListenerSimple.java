/*
 * Gives OnItemClickListener an empty onError, so subclasses only implement onItemClick.
 */
package com.mm.marathisongs.listeners;

public abstract class OnItemClickListenerSimple implements OnItemClickListener
{
    @Override
    public void onError()
    {

    }
}
