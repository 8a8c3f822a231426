/*
 * Base for fragments that must supply their own back-button behaviour.
 */
package com.ko.taxirealclicker.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract void onBackAction();

}
