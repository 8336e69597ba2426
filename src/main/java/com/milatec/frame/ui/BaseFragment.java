/*
 * Gives each fragment the same setup that BaseActivity gives screens. onCreateView takes the
 * application and a lifecycle-bound Glide from the hosting activity, inflates and binds the
 * layout. onActivityCreated creates the presenter once and runs the hooks. Progress and toasts are
 * passed to the hosting activity when it is a BaseView, so a screen and its fragments share one
 * progress dialog.
 */
package com.milatec.frame.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.frame.config.WeApplication;

import butterknife.ButterKnife;

/**
 * Base fragment. onCreateView inflates and binds the layout; once the subclass has bound its views too,
 * onActivityCreated runs onCreateFragment(), initialized() and requestData().
 */
public abstract class BaseFragment<V, P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Made once per fragment instance, and kept when the view is rebuilt from the back stack.
     */
    protected P presenter;
    protected WeApplication application;
    protected RequestManager glide;

    protected abstract int getLayoutResId();

    protected abstract P getPresenter();

    protected abstract void onCreateFragment(Bundle savedInstanceState);

    protected abstract void initialized();

    protected abstract void requestData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is non-null here because the fragment is attached.
        application = (WeApplication) getActivity().getApplication();
        glide = Glide.with(this);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again each time the view is recreated. The null check keeps the
        // first presenter instead of making a new one.
        if (presenter == null) {
            presenter = getPresenter();
            if (presenter != null) presenter.view = this;
        }
        // Unlike BaseActivity, the presenter is already set when onCreateFragment and initialized
        // run.
        onCreateFragment(savedInstanceState);
        initialized();
        requestData();
    }

    private BaseView host() {
        // Null when the fragment is detached or its activity isn't a BaseView. Progress calls then
        // do nothing.
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showProgress() {
        if (host() != null) host().showProgress();
    }

    @Override
    public void removeProgress() {
        if (host() != null) host().removeProgress();
    }

    @Override
    public void showToast(String message) {
        if (host() != null) host().showToast(message);
        else if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Needs the fragment to be attached, since the Intent is built from getActivity.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A two-button dialog; a null listener just closes it.
     */
    public void showDialog(String title, String message, String positive, String negative,
                           DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        // The dialog is built on getActivity, so the fragment must be attached.
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(positive, l1).setNegativeButton(negative, l2).show();
    }
}
