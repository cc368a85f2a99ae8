// Stand-in for zrq's spanbuilder Spans (the real library is not served here): builds a text from
// pieces, size() setting the text size (dp) of the last piece.
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class Spans {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int lastStart;

        public Builder text(CharSequence text) {
            lastStart = builder.length();
            builder.append(text);
            return this;
        }

        public Builder size(int size) {
            builder.setSpan(new AbsoluteSizeSpan(size, true), lastStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence build() {
            return builder;
        }
    }
}
