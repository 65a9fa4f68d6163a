/*
 * Inflates the subclass's layout without attaching it to the container and stores the host
 * activity cast to A. It binds fields with ButterKnife only when useButterKnife is true, then
 * calls initView. useButterKnife must be set before onCreateView runs, and initView sees the bound
 * fields and activity before the view is returned.
 */
package com.basic.withbutterknife;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** A fragment that inflates getLayoutId(), binds it with ButterKnife when asked, then calls initView. */
public abstract class BasicFragment<A extends AppCompatActivity> extends Fragment {
    public boolean useButterKnife;
    public A activity;

    public abstract int getLayoutId();

    public void initView() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (A) getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        if (useButterKnife) {
            ButterKnife.bind(this, view);
        }
        initView();
        return view;
    }
}
