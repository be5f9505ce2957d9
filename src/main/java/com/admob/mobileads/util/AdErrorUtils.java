/*
 * Converts Yandex request errors into the integer codes AdMob listeners take, and builds Yandex
 * errors from a description.
 */
package com.admob.mobileads.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.AdRequestError;

public final class AdErrorUtils {

    private AdErrorUtils() {
    }

    // Maps a Yandex error code to the error code reported to AdMob.
    public static int toErrorCode(@Nullable AdRequestError adRequestError) {
        // Codes 1 to 4 shift down by one, so code 3 gives 2; null and any other code stay at 0.
        int errorCode = 0;
        if (adRequestError == null) {
            return errorCode;
        }
        switch (adRequestError.getCode()) {
            case 1:
                errorCode = 0;
                break;
            case 2:
                errorCode = 1;
                break;
            case 3:
                errorCode = 2;
                break;
            case 4:
                errorCode = 3;
                break;
        }
        return errorCode;
    }

    @NonNull
    public static AdRequestError createError(@NonNull String description) {
        // Always uses code 2, which toErrorCode turns into 1.
        return new AdRequestError(2, description);
    }
}
