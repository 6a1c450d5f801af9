// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only what the app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a multi-type adapter which of its layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
