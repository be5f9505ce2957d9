/*
 * Converts the network SDK's errors into mediation request errors. Also creates the internal (code
 * 1) and invalid-request (code 2) errors used by the adapters.
 */
package com.yandex.mobile.ads.mediation.base;

import com.facebook.ads.AdError;
import com.yandex.mobile.ads.AdRequestError;

import java.util.HashMap;
import java.util.Map;

public final class FacebookErrors {

    /**
     * Keys are SDK error codes, and two of them share result code 3. Codes absent here are treated
     * as internal errors.
     */
    private static final Map<Integer, Integer> errorCodeMap = new HashMap<Integer, Integer>() {
        {
            put(2001, 1);
            put(1002, 2);
            put(1000, 3);
            put(2000, 3);
            put(1001, 4);
        }
    };

    public static AdRequestError fromAdError(AdError error) {
        AdRequestError result;
        // A null error becomes an internal error with the text "Internal error". Otherwise the
        // SDK's message is kept; an unmapped code such as 5000 gives code 1 with that message.
        if (error != null) {
            Integer code = errorCodeMap.get(error.getErrorCode());
            if (code == null) {
                code = 1;
            }
            result = new AdRequestError(code, error.getErrorMessage());
        } else {
            result = FacebookErrors.createInternalError("Internal error");
        }
        return result;
    }

    public static AdRequestError createInternalError(String message) {
        return new AdRequestError(1, message);
    }

    public static AdRequestError createInvalidRequest(String message) {
        return new AdRequestError(2, message);
    }

}
