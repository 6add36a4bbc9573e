/*
 * Single-method callback interface whose onLoadMore takes no arguments and returns nothing.
 */
package com.zennenor.empoweredtls.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
