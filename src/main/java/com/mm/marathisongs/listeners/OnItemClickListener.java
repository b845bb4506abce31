/*
 * Reports a tapped position, or an error that carries no details.
 */
package com.mm.marathisongs.listeners;

public interface OnItemClickListener
{
    void onItemClick(int position);

    void onError();
}
