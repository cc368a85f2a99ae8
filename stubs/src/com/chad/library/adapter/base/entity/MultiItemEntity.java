// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (the real library is not served here):
// an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
