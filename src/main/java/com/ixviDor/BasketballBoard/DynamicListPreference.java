/*
 * A ListPreference that calls an optional listener when clicked, before the base class handles the
 * click.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * ListPreference that notifies a listener when it is clicked.
 */
public class DynamicListPreference extends ListPreference {    

    private DynamicListPreferenceOnClickListener mOnClicListner;

    public DynamicListPreference(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void onClick() {
        // With no listener set, the click behaves like a plain ListPreference.
        if (mOnClicListner != null) {
            mOnClicListner.onClick(this);
        }
        super.onClick();
    }
    

    /**
     * Holds one listener. A later call replaces it, and null turns it off.
     */
    public void setOnClickListner(DynamicListPreferenceOnClickListener l) {
        mOnClicListner = l;
    }

    /*
     * DynamicListPreference onClick event
     */
    public interface DynamicListPreferenceOnClickListener {
        void onClick(DynamicListPreference preference);
    }

}
