package com.mm.marathisongs.main.base;

/**
 * Screen contract for fragments; BaseFragment forwards every call to its host activity.
 */
public interface BaseFragmentView extends BaseView
{
    boolean hasInternetConnection();
}
