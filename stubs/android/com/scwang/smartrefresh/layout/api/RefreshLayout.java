// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only what the app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh container as its listeners and header creators see it. */
public interface RefreshLayout {
    /** Colour resources: the first paints the header and footer, the second their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
