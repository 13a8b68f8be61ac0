/*
 * Declares the ad-removal view, which adds nothing beyond the shared base view commands.
 */
package io.tempmail.mvp.ads

import io.tempmail.mvp.base.mvp.BaseMvpView

interface AdsRemoveView: BaseMvpView  {
}
