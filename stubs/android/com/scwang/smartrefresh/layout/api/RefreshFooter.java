// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while more is loading. */
public interface RefreshFooter {
    View getView();
}
