/*
 * Maps mediation result codes to request errors, and creates internal and invalid-request errors
 * with custom messages.
 */
package com.yandex.mobile.ads.mediation.base;

import com.yandex.mobile.ads.AdRequestError;

import java.util.HashMap;
import java.util.Map;

public final class MediationErrors {

    private static final Map<Integer, AdRequestError> errorsByCode = new HashMap<Integer, AdRequestError>() {
        {
            put(0, new AdRequestError(1, "Internal error"));
            put(1, new AdRequestError(2, "Invalid request"));
            put(2, new AdRequestError(3, "Network error"));
            put(3, new AdRequestError(4, "No fill"));
        }
    };

    /**
     * Codes 0 to 3 return preset instances shared by every caller; for example, 2 gives code 3
     * "Network error". A null code or any other code, such as 7, gives a new internal error (code
     * 1).
     */
    public static AdRequestError fromCode(Integer code) {
        if (code != null) {
            AdRequestError error = errorsByCode.get(code);
            if (error != null) {
                return error;
            }
        }
        return createInternalError("Internal error");
    }

    public static AdRequestError createInvalidRequest(String message) {
        return new AdRequestError(2, message);
    }

    public static AdRequestError createInternalError(String message) {
        return new AdRequestError(1, message);
    }
}
