package com.talrarex.xbhTimer;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an input field to whole numbers within [min, max]. An empty field is allowed.
 */
public class EditRegion {

    /**
     * An entry that would take the field's text out of the range is refused, and a toast on the
     * given context names the range.
     */
    public static void setRegion(final Context context, EditText editText, final int min, final int max)
    {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if(TextUtils.isEmpty(result))
                    return null;
                try {
                    int value = Integer.parseInt(result);
                    if(TextUtils.isDigitsOnly(result) && value >= min && value <= max)
                        return null;
                } catch (NumberFormatException e) {
                    // Not a whole number, or too long to be in range.
                }
                Toast.makeText(context, min + " - " + max, Toast.LENGTH_SHORT).show();
                return dest.subSequence(dstart, dend);
            }
        }});
    }
}
