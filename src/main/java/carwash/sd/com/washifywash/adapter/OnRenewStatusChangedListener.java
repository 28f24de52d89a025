/*
 * Callback that reports an AvailableWashbook subscription together with a new boolean renew
 * status.
 */
package carwash.sd.com.washifywash.adapter;

import carwash.sd.com.washifywash.model.AvailableWashbook;

public interface OnRenewStatusChangedListener {
    void onRenewStatusChanged(AvailableWashbook subscription, boolean status);
}
