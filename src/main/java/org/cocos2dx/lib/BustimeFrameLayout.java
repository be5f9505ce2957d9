/*
 * A FrameLayout subclass that adds no behaviour: each of its three constructors only passes its
 * arguments to the matching FrameLayout constructor.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BustimeFrameLayout extends FrameLayout
{
    public BustimeFrameLayout (Context context)
    {
        super (context);
    }

    public BustimeFrameLayout (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    public BustimeFrameLayout (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
    }
}
