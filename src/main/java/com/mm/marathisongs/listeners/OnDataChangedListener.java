/*
 * Callback that receives a loaded list, or an error message when loading fails.
 */
package com.mm.marathisongs.listeners;

import java.util.List;

public interface OnDataChangedListener<T>
{
    void onChanged(List<T> items);

    void onError(String error);
}
