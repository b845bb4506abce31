/*
 * Base presenter that holds a Context for connectivity checks. hasInternetConnection queries
 * ConnectivityManager. checkInternetConnection reports a failure to the view through
 * ifViewAttached, so nothing is shown while no view is attached.
 */
package com.mm.marathisongs.main.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.mm.marathisongs.R;

public class BasePresenter<T extends BaseView & MvpView> extends MvpBasePresenter<T>
{

    protected String TAG = getClass().getSimpleName();
    public Context context;

    public BasePresenter(Context context)
    {
        this.context = context;
    }

    public void checkInternetConnection()
    {
        checkInternetConnection(null);
    }

    /**
     * The only caller passes null, so the branch that runs shows the content-root snackbar
     * followed by the short no-connection bar.
     */
    private void checkInternetConnection(@Nullable View view)
    {
        if (!hasInternetConnection())
        {
            ifViewAttached(activityView ->
            {
                if (view != null)
                {
                    activityView.showSnackBar(view, R.string.internet_connection_failed);
                }
                else
                {
                    activityView.showSnackBar(R.string.internet_connection_failed);
                    activityView.showNoConnectionBarView(Snackbar.LENGTH_SHORT);
                }
            });
        }
    }

    public boolean hasInternetConnection()
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // API 23 and later inspect the active network's capabilities, where only a WiFi or
        // cellular transport counts, so other transports return false. Older versions use the
        // connected flag of the active NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Network network = manager.getActiveNetwork();
            // With no active network the capabilities come back null, and the null check turns
            // that into false.
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);

            return capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        else
        {
            NetworkInfo ni = manager.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
    }
}
