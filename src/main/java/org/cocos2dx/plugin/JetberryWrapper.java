/*
 * Passes events from Java to native code on the GL thread. Each public onX takes the reporting
 * InterfaceJetberry and its payload and posts a Runnable through PluginWrapper.runOnGLThread. That
 * Runnable calls the private native method of the same name with the adapter's runtime class name
 * in JNI form, dots replaced by slashes (a class named a.b.Jetberry becomes a/b/Jetberry),
 * followed by the unchanged payload. The caller returns at once, and native code sees the event
 * only when the GL thread runs the Runnable.
 */
package org.cocos2dx.plugin;

public class JetberryWrapper
{
    /**
     * JetberryDialog calls this with index 0, 1 or 2 for its buttons and -1 with empty text when
     * the dialog is cancelled.
     */
    public static void onClickDialog (final InterfaceJetberry curAdapter, final int final_index, final String final_text)
    {
        PluginWrapper.runOnGLThread(new Runnable()
        {
            @Override
            public void run ()
            {
           // The class name is worked out inside the Runnable, so a null adapter throws on the GL
           // thread, not in the caller.
           JetberryWrapper.onClickDialog (curAdapter.getClass ().getName ().replace ('.', '/'), final_index, final_text);
        }
    });
}

/**
 * Like every native method here, it needs its native library loaded before the Runnable runs, or
 * the call throws UnsatisfiedLinkError.
 */
private static native void onClickDialog (String className, int index, String text);

/**
 * The angle is passed through as given, with no unit conversion or range check here.
 */
public static void onCompassUpdate (final InterfaceJetberry curAdapter, final float final_angle)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onCompassUpdate (curAdapter.getClass ().getName ().replace ('.', '/'), final_angle);
    }
});
}
private static native void onCompassUpdate (String className, float angle);

/**
 * The response JSON is passed on as a raw string and is never parsed on the Java side.
 */
public static void onDeleteAppRequestsInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_response_json)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onDeleteAppRequestsInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_response_json);
    }
});
}
private static native void onDeleteAppRequestsInSocial (String className, String socialType, String responseJson);
/**
 * A single flag carries the login outcome, with no token or error detail.
 */
public static void onGamecenterLogin (final InterfaceJetberry curAdapter, final boolean final_is_login)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onGamecenterLogin (curAdapter.getClass ().getName ().replace ('.', '/'), final_is_login);
    }
});
}
private static native void onGamecenterLogin (String className, boolean isLogin);

/**
 * This and onGetUserFriendsInSocial share one signature and differ only in which native method
 * they reach.
 */
public static void onGetUserAppFriendsInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_response_json)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onGetUserAppFriendsInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_response_json);
    }
});
}
private static native void onGetUserAppFriendsInSocial (String className, String socialType, String responseJson);
public static void onGetUserFriendsInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_response_json)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onGetUserFriendsInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_response_json);
    }
});
}
private static native void onGetUserFriendsInSocial (String className, String socialType, String responseJson);

public static void onGetUserInfoInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_response_json)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onGetUserInfoInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_response_json);
    }
});
}
private static native void onGetUserInfoInSocial (String className, String socialType, String responseJson);
/**
 * The status flag is passed through unchanged.
 */
public static void onGpsStatus (final InterfaceJetberry curAdapter, final boolean final_status)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onGpsStatus (curAdapter.getClass ().getName ().replace ('.', '/'), final_status);
    }
});
}
private static native void onGpsStatus (String className, boolean status);
/**
 * isRewarded is captured directly, without a final_ copy, which works because the parameter is
 * declared final.
 */
public static void onHeyzapRewardVideo(final InterfaceJetberry curAdapter, final boolean isRewarded)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
            JetberryWrapper.onHeyzapRewardVideo (curAdapter.getClass ().getName ().replace ('.', '/'), isRewarded);
        }
    });
}
private static native void onHeyzapRewardVideo(String className, boolean isRewarded);

public static void onJoinGroupInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_response_json)
{
	PluginWrapper.runOnGLThread(new Runnable()
    {
		@Override
		public void run ()
        {
			JetberryWrapper.onJoinGroupInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_response_json);
		}
	});
}
private static native void onJoinGroupInSocial (String className, String socialType, String responseJson);
/**
 * Four values follow the class name: social type, message, friend id and whether it was an invite.
 */
public static void onInviteInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_converse_string, final String final_friend_id, final boolean final_is_invite)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onInviteInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_converse_string, final_friend_id, final_is_invite);
    }
});
}
private static native void onInviteInSocial (String className, String socialType, String message, String friendId, boolean isInvite);

/**
 * Longitude comes before latitude, and the native method uses the same order, so swapping the two
 * arguments here would swap them on the native side.
 */
public static void onLocationUpdate (final InterfaceJetberry curAdapter, final float final_longitude, final float final_latitude)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onLocationUpdate (curAdapter.getClass ().getName ().replace ('.', '/'), final_longitude, final_latitude);
    }
});
}
private static native void onLocationUpdate (String className, float longitude, float latitude);
public static void onLoginInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_token, final boolean final_is_login)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onLoginInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_token, final_is_login);
    }
});
}
private static native void onLoginInSocial(String className, String socialType, String token, boolean isLogin);
/**
 * The array reference is captured without copying, so changes the caller makes to it before the GL
 * thread runs are what native code receives.
 */
public static void onPhotoDidChoosed (final InterfaceJetberry curAdapter, final byte[] data)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onPhotoDidChoosed (curAdapter.getClass ().getName ().replace ('.', '/'), data);
    }
});
}
private static native void onPhotoDidChoosed (String className, byte[] data);
/**
 * The product name and the success flag are passed as given.
 */
public static void onProductBuyed (final InterfaceJetberry curAdapter, final String final_product_name, final boolean final_is_buyed)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onProductBuyed (curAdapter.getClass ().getName ().replace ('.', '/'), final_product_name, final_is_buyed);
    }
});
}
private static native void onProductBuyed (String className, String productName, boolean isBuyed);
/**
 * The two-dimensional array is passed to native code as it is, and its row layout is decided by
 * the caller.
 */
public static void onProductsLoaded (final InterfaceJetberry curAdapter, final String[][] final_products)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onProductsLoaded (curAdapter.getClass ().getName ().replace ('.', '/'), final_products);
    }
});
}
private static native void onProductsLoaded (String className, String[][] products);
/**
 * The recognized word is passed on unchanged.
 */
public static void onRecognize (final InterfaceJetberry curAdapter, final String word)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
            JetberryWrapper.onRecognize (curAdapter.getClass ().getName ().replace ('.', '/'), word);
        }
    });
}
private static native void onRecognize (String className, String word);
/**
 * The share result reaches native code as the social type plus the raw response JSON string.
 */
public static void onShareInSocial (final InterfaceJetberry curAdapter, final String final_social_type, final String final_response_json)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onShareInSocial (curAdapter.getClass ().getName ().replace ('.', '/'), final_social_type, final_response_json);
    }
});
}
private static native void onShareInSocial (String className, String socialType, String responseJson);
/**
 * Carries no payload, only the adapter's class name.
 */
public static void onStoreViewClosed (final InterfaceJetberry curAdapter)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onStoreViewClosed (curAdapter.getClass ().getName ().replace ('.', '/'));
    }
});
}
private static native void onStoreViewClosed (String className);
/**
 * The scroll status flag is passed through unchanged.
 */
public static void onTalkbackScrollStatus (final InterfaceJetberry curAdapter, final boolean _status)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onTalkbackScrollStatus (curAdapter.getClass ().getName ().replace ('.', '/'), _status);
    }
});
}
private static native void onTalkbackScrollStatus(String className, boolean status);

/**
 * A tap carries no data beyond the class name.
 */
public static void onTalkbackTap (final InterfaceJetberry curAdapter)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onTalkbackTap (curAdapter.getClass ().getName ().replace ('.', '/'));
    }
});
}
private static native void onTalkbackTap (String className);
/**
 * The swipe direction is passed on as a raw int, and nothing here checks its value.
 */
public static void onTalkbackSwipe (final InterfaceJetberry curAdapter, final int _direction)
{
    PluginWrapper.runOnGLThread(new Runnable()
    {
        @Override
        public void run ()
        {
       JetberryWrapper.onTalkbackSwipe (curAdapter.getClass ().getName ().replace ('.', '/'), _direction);
    }
});
}
private static native void onTalkbackSwipe (String className, int direction);

private static native void onFacebookLogin(String className, String token, boolean isLogin);

private static native void onTwitterLogin(String className, String token, String secret, boolean isLogin);
}
