/*
 * Gives each screen a shared setup and shared feedback helpers. onCreate registers the screen with
 * AppManager, inflates and binds the layout, and optionally centres the action-bar title. It then
 * runs the subclass hooks and sets the presenter's view back to the screen. A single lazily built
 * ProgressDialog serves showProgress and removeProgress, and onDestroy dismisses it and
 * unregisters the screen.
 */
package com.milatec.frame.ui;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.milatec.frame.config.IAppConfig;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;

import butterknife.ButterKnife;

/**
 * Base screen. onCreate sets the layout and binds its views, then runs initialized(),
 * onCreateActivity(), getPresenter() and requestData() in that order.
 */
public abstract class BaseActivity<V, P extends BasePresenter> extends FragmentActivity implements BaseView {
    /**
     * Still null while initialized and onCreateActivity run, because getPresenter is called only
     * after them.
     */
    protected P presenter;
    protected WeApplication application;
    /**
     * Glide.with(this) ties image loads to this activity's lifecycle.
     */
    protected RequestManager glide;
    /**
     * Null when the theme has no action bar. The centred title is then skipped.
     */
    protected ActionBar mActionBar;
    private ProgressDialog progress;
    private TextView centerTitle;

    protected abstract int getLayoutResId();

    protected abstract P getPresenter();

    protected abstract void onCreateActivity(Bundle savedInstanceState);

    protected abstract void initialized();

    protected abstract void requestData();

    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
        if (translucentStatusBar() && Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        application = (WeApplication) getApplication();
        glide = Glide.with(this);
        // Registered before the layout is set, so AppManager.getTopActivity can return this screen
        // from then on.
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutResId());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        mActionBar = getActionBar();
        IAppConfig config = WeApplication.getAppConfig();
        if (mActionBar != null && config != null && config.isShowTitleCenter()) {
            centerTitle = new TextView(mActionBar.getThemedContext());
            centerTitle.setTextAppearance(mActionBar.getThemedContext(), android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
            centerTitle.setText(getTitle());
            mActionBar.setCustomView(centerTitle, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mActionBar.setDisplayShowCustomEnabled(true);
            // Hides the built-in title so the text isn't shown twice next to the centred custom
            // view.
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        initialized();
        onCreateActivity(savedInstanceState);
        presenter = getPresenter();
        // presenter.view is set before requestData, so requests started there can reach the
        // screen.
        if (presenter != null) presenter.view = this;
        requestData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the centred title in step with later setTitle calls. It is null when centring is
        // off.
        if (centerTitle != null) centerTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, which avoids Android's leaked-window
        // error.
        removeProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused on later calls, and it takes the loading image from
        // the config when one exists.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("加载中...");
            progress.setCanceledOnTouchOutside(false);
            IAppConfig config = WeApplication.getAppConfig();
            if (config != null) progress.setIndeterminateDrawable(getResources().getDrawable(config.getNavigationLoadingImage()));
        }
        // A second call while the dialog is showing does nothing. Nothing is shown while the
        // screen is finishing.
        if (!progress.isShowing() && !isFinishing()) progress.show();
    }

    @Override
    public void removeProgress() {
        if (progress != null && progress.isShowing()) progress.dismiss();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
