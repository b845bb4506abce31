/*
 * Shared base for the MVP activities, implementing the view contract that presenters call. It
 * keeps one tracked progress dialog and provides snackbars, toasts, and a custom no-connection
 * snackbar. It also inflates offline and error views whose retry button removes the view before
 * calling back. For back navigation it offers a press-twice-to-exit check at the task root, a
 * rating dialog that opens the store page, and a mapping from the action bar home item to back.
 * Connectivity checks go to the attached presenter.
 */
package com.mm.marathisongs.main.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.mm.marathisongs.R;
import com.mm.marathisongs.listeners.OnRetryListener;
import com.mm.marathisongs.main.main.MainActivity;
import com.mm.marathisongs.ratinghelper.RatingDialog;
import com.mm.marathisongs.utils.PreferencesUtil;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> implements BaseView
{

    public final String TAG = getClass().getSimpleName();

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press at
     * the root always shows the hint instead of exiting.
     */
    private long backPressedTime;
    /**
     * Only one dialog is tracked at a time. showProgress dismisses the previous one before
     * replacing it.
     */
    public ProgressDialog progressDialog;
    public ActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, so subclasses must
        // check before using actionBar.
        actionBar = getSupportActionBar();
        // Turns on AppCompat's process-wide switch for using vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void startMainActivity()
    {
        // Calling finish after starting MainActivity removes this screen, so pressing back from
        // main does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void checkDialogCounts()
    {
        PreferencesUtil.setShareAppCount(this);
        PreferencesUtil.setRateAppDialogCounts(this);
    }

    @Override
    public void showProgress()
    {
        showProgress(R.string.loading);
    }

    @Override
    public void showProgress(@StringRes int resId)
    {
        // Dismissing first stops an earlier dialog from being left on screen when a second
        // showProgress arrives before hideProgress. Because the dialog cannot be cancelled by the
        // user, hideProgress must always follow.
        hideProgress();
        progressDialog = new ProgressDialog(BaseActivity.this);
        progressDialog.setMessage(getString(resId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void hideKeyboard()
    {
        // Only hide the keyboard when a view has focus
        View view = this.getCurrentFocus();
        if (view != null)
        {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showSnackBar(String text)
    {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(@StringRes int resId)
    {
        Snackbar.make(findViewById(android.R.id.content), resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(View parentLayout, @StringRes int res)
    {
        Snackbar.make(parentLayout, res, Snackbar.LENGTH_LONG).show();
    }

    //Show no connection bar at the bottom of the screen
    @Override
    public void showNoConnectionBarView(int duration)
    {
        // The default text is hidden and the custom layout is inserted at index 0. The bar then
        // shows only that layout, without its image and retry button, on the primary dark color
        // with no padding.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", duration);

        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackBarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        snackBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        View noConnectionView = LayoutInflater.from(this).inflate(R.layout.no_internet_connection, null);
        ImageView imageView = noConnectionView.findViewById(R.id.imageView);
        imageView.setVisibility(View.GONE);
        Button actionButton = noConnectionView.findViewById(R.id.actionRetry);
        actionButton.setVisibility(View.GONE);

        snackBarLayout.setPadding(0, 0, 0, 0);
        snackBarLayout.addView(noConnectionView, 0);

        snackbar.show();
    }

    @Override
    public void showToast(@StringRes int resId)
    {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /*****
     *
     *   Used when we don't have internet connection
     * Show offline layout I.e : No connection view
     ****/
    @Override
    public void showOfflineView(ViewGroup viewGroup, OnRetryListener listener)
    {
        View offlineView = LayoutInflater.from(this).inflate(R.layout.no_internet_connection, null);
        Button button = offlineView.findViewById(R.id.actionRetry);
        // The view is removed before onRetry runs, so a retry that fails again can add a fresh
        // one. With a null listener the tap does nothing and the view stays.
        button.setOnClickListener(view ->
        {
            if (listener != null)
            {
                viewGroup.removeView(offlineView);
                listener.onRetry();
            }
        });
        viewGroup.addView(offlineView);
    }

    /*****
     *
     *   Used when we have server error
     * Show server loading failed view
     *****/
    @Override
    public void showErrorView(ViewGroup viewGroup, OnRetryListener listener)
    {
        View errorView = LayoutInflater.from(this).inflate(R.layout.loading_failed_view, null);
        Button button = errorView.findViewById(R.id.actionRetry);
        // Uses the same remove-then-retry order as the offline view, but with the loading-failed
        // layout.
        button.setOnClickListener(view ->
        {
            if (listener != null)
            {
                viewGroup.removeView(errorView);
                listener.onRetry();
            }
        });
        viewGroup.addView(errorView);
    }


    public boolean hasInternetConnection()
    {
        // Asks the presenter attached to this activity. Fragments reach this method through their
        // host.
        return presenter.hasInternetConnection();
    }

    //Show rate app dialog
    //Open Google Play store with app rating
    public void showRateAppDialog()
    {

        // btnSubmit and btnExit are read statically from RatingDialog, not from this instance.
        RatingDialog ratingDialog = new RatingDialog(BaseActivity.this);
        ratingDialog.setRatingDialogListener(new RatingDialog.RatingDialogInterFace()
        {
            @Override
            public void onSubmit(float rating)
            {
                // Submitting turns off further rate prompts through PreferencesUtil, then opens
                // the Google Play details page built from this package name.
                PreferencesUtil.disableRateAppDialogAlert(BaseActivity.this);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }

            @Override
            public void onRatingChanged(float rating)
            {
                // Each rating change shakes the submit button for 1200 ms, with the shake repeated
                // twice.
                YoYo.with(Techniques.Shake)
                        .duration(1200)
                        .repeat(2)
                        .playOn(RatingDialog.btnSubmit);
            }

            @Override
            public void onDismiss()
            {
            }
        });

        // Exit closes this activity and every activity below it in the task with the same
        // affinity, rather than going back one step.
        RatingDialog.btnExit.setOnClickListener(view -> finishAffinity());
        ratingDialog.showDialog();
    }

    /**
     * The no-argument form never exits by itself. It only shows the rating dialog, and that
     * dialog's exit button does the closing.
     */
    public void attemptToExitIfRoot()
    {
        showRateAppDialog();
    }

    public void attemptToExitIfRoot(@Nullable View layout)
    {
        // Only the task root needs a second press; any other activity goes straight back. For
        // example, a press at 10,000 ms stores that time. A second press at 12,000 ms passes the
        // check 10,000 + 3,000 > 12,000 and exits. A press at 14,000 ms instead shows the hint
        // again and restarts the window.
        if (isTaskRoot())
        {
            if (backPressedTime + 3000 > System.currentTimeMillis())
            {
                super.onBackPressed();
            }
            else
            {
                // When a layout is given, the hint is anchored there; otherwise it goes to the
                // content root.
                if (layout != null)
                {
                    showSnackBar(layout, R.string.press_once_again_to_exit);
                }
                else
                {
                    showSnackBar(R.string.press_once_again_to_exit);
                }
                backPressedTime = System.currentTimeMillis();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The home item is routed to onBackPressed, and the superclass result is still
            // returned in either case.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
