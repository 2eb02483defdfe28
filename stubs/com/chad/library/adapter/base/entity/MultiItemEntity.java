// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, served on JitPack only): an item
// that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
