/*
 * A fragment base that defers data loading until both its view exists and it is visible. Both
 * onViewCreated and setUserVisibleHint call loadIfVisible, because either can come last. For
 * example, a pager may set the hint before the view is created.
 */
package com.evrotra.ttsj.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Calls lazyData() once, when the fragment's view exists and the fragment is visible to the user.
 */
public abstract class LazyBaseFragment extends Fragment {

    /**
     * The context from onAttach. It is null before attach.
     */
    protected Context mContext;
    private boolean isViewCreated;
    /**
     * Never reset, so each instance loads at most once, even if its view is destroyed and created
     * again.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // getUserVisibleHint is true unless a caller sets it false, so a fragment outside a pager
        // loads as soon as its view is created.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            // Set before lazyData runs, so a visibility change during loading cannot start it
            // twice.
            isLoaded = true;
            lazyData();
        }
    }

    protected abstract void lazyData();
}
