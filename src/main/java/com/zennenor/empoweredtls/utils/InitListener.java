/*
 * Callback pair reporting whether an initialization step succeeded or failed.
 */
package com.zennenor.empoweredtls.utils;

public interface InitListener {
    public void onSuccess();

    public void onError();
}
