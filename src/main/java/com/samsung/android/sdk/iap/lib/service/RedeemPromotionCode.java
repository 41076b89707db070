/*
 * Redeems a promotion code through the helper and reports the outcome to a listener.
 * runServiceProcess hands the code to the helper. When the release step runs, the listener
 * receives the inherited error object and the result stored by setPromotionCodeVo.
 */
package com.samsung.android.sdk.iap.lib.service;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.R;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnRedeemPromotionCodeListener;
import com.samsung.android.sdk.iap.lib.vo.PromotionCodeVo;

public class RedeemPromotionCode extends BaseService {
    private static final String TAG = RedeemPromotionCode.class.getSimpleName();

    private OnRedeemPromotionCodeListener listener;
    private String promoCode;
    private PromotionCodeVo promotionCodeVo;

    public RedeemPromotionCode(IapHelper iapHelper, Context context, OnRedeemPromotionCodeListener listener, String promoCode) {
        super(iapHelper, context);
        this.listener = listener;
        this.promoCode = promoCode;
    }

    @Override
    void onReleaseProcess() {
        Log.i(TAG, "RedeemPromotionCode.onReleaseProcess");
        // Exceptions thrown by the listener are logged, not propagated.
        try {
            if (listener != null) {
                // promotionCodeVo is still null here unless setPromotionCodeVo was called first.
                listener.onRedeemPromotionCode(mErrorVo, promotionCodeVo);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void runServiceProcess() {
        boolean result = false;

        Log.i(TAG, "runServiceProcess");

        if (mIapHelper != null) {
            result = mIapHelper.safeRedeemPromotionCode(this, promoCode, false);
            if (result) {
                // A true result leaves completion to later calls rather than ending the process
                // here.
                return;
            }
        }

        // Reached when there is no helper or the helper returns false, so the request ends with
        // error code -1000.
        mErrorVo.setError(-1000, mContext.getString(R.string.mids_sapps_pop_unknown_error_occurred));
        onEndProcess();
    }

    public void setPromotionCodeVo(PromotionCodeVo promotionCodeVo) {
        this.promotionCodeVo = promotionCodeVo;
    }
}
