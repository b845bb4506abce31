/*
 * Home request callback: onLoad gets the result, onError gets a message, and onComplete is the
 * third signal.
 */
package com.mm.marathisongs.listeners;

import com.mm.marathisongs.models.HomeResult;

public interface OnHomeRequestListener
{
    void onLoad(HomeResult homeResult);

    void onError(String error);

    void onComplete();
}
