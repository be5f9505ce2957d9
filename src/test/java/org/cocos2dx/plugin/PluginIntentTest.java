/*
 * Checks the intents the plugin sends out for links, maps, the store, SMS, mail and sharing,
 * taking each one from the shadow activity's queue of started activities.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginIntentTest extends PluginTestBase {
    /**
     * A minimal activity resolution that lets the shadow package manager answer queries for a
     * given intent.
     */
    private static ResolveInfo activityOf(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        return info;
    }

    /**
     * Takes the next plain startActivity intent from the queue, or null when none was started.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void outboundIntents() throws IOException {
        plugin.openUrl("https://example.org/route#42", false);
        Intent url = next();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        // The # of the fragment is sent escaped as %23.
        assertEquals("https://example.org/route%2342", url.getDataString());
        // With true, no activity is started.
        plugin.openUrl("https://example.org/", true);
        assertNull(next());

        // The arguments come longitude first, but the geo URI lists latitude first with six
        // decimals: 39.5 and 47.25 become geo:47.250000,39.500000.
        plugin.openInMap(39.5f, 47.25f, "Вокзал");
        assertEquals("geo:47.250000,39.500000", next().getDataString());

        // The resulting intent is the market details link for the given package.
        plugin.openApp("com.example.transit");
        assertEquals("market://details?id=com.example.transit", next().getDataString());

        // sendSMS returns false while nothing handles smsto, and true once an SMS activity is
        // registered; the text travels as sms_body.
        assertFalse(plugin.sendSMS("+70000000000", "bus 42"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+70000000000")), activityOf("com.example.sms", "Compose"));
        assertTrue(plugin.sendSMS("+70000000000", "bus 42"));
        Intent sms = next();
        assertEquals("smsto:+70000000000", sms.getDataString());
        assertEquals("bus 42", sms.getStringExtra("sms_body"));

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"),
                Arrays.asList(activityOf("com.example.notes", "Share"), activityOf("com.google.android.gm", "ComposeActivityGmail")));
        // Of the two text/plain senders, the one in package com.google.android.gm is targeted,
        // with address, subject and text as extras.
        plugin.postToMail("support@example.org", "Отзыв", "Текст", "");
        Intent mail = next();
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertArrayEquals(new String[]{"support@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Отзыв", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Текст", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Sharing is started for a result. The text gets the store link appended after a space,
        // and the stream is a content URI for share.png.
        plugin.sendSystemSharing("Еду на 42");
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals("Еду на 42 http://play.google.com/store/apps/details?id=com.ellevo.bustime",
                share.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://com.ellevo.bustime/share.png", share.intent.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        File route = new File(activity.getCacheDir(), "route.png");
        assertTrue(route.createNewFile());
        // The attached stream is named jb.png rather than the route.png path passed in, and the
        // text matches the share above.
        plugin.sendSystemPost("mail", "Еду на 42", route.getPath());
        Intent post = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("text/plain", post.getType());
        assertEquals(share.intent.getStringExtra(Intent.EXTRA_TEXT), post.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(post.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/jb.png"));
    }
}
