package com.eltara.mvp.muhedakit.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 拼接带样式的文字：getBuilder(文字).append(文字).setXxx(…).create()，
 * setProportion / setClickSpan 作用在它前面最后一段文字上。可点击的文字要配合 ClickableMovementMethod。
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private float proportion = -1;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            return builder;
        }

        private void setSpan() {
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            proportion = -1;
            clickSpan = null;
        }
    }
}
