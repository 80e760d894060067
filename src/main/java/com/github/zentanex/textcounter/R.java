package com.github.zentanex.textcounter;

public final class R {
    public static final class attr {
        public static final int autoStart=0x7f010187;
        public static final int endValue=0x7f010185;
        public static final int formatText=0x7f010186;
        public static final int incrementValue=0x7f010183;
        public static final int prefix=0x7f010180;
        public static final int startValue=0x7f010184;
        public static final int suffix=0x7f010181;
        public static final int timeInterval=0x7f010182;
        public static final int type=0x7f010188;
    }
    public static final class id {
        public static final int both=0x7f100096;
        public static final int decimal=0x7f100097;
        public static final int integer=0x7f100098;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CounterView.
         * @see #CounterView_android_text
         * @see #CounterView_autoStart
         * @see #CounterView_endValue
         * @see #CounterView_formatText
         * @see #CounterView_incrementValue
         * @see #CounterView_prefix
         * @see #CounterView_startValue
         * @see #CounterView_suffix
         * @see #CounterView_timeInterval
         * @see #CounterView_type
         */
        public static final int[] CounterView={
                0x0101014f,0x7f010180,0x7f010181,0x7f010182,
                0x7f010183,0x7f010184,0x7f010185,0x7f010186,
                0x7f010187,0x7f010188
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#text}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name android:text
         */
        public static final int CounterView_android_text=0;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#autoStart}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:autoStart
         */
        public static final int CounterView_autoStart=8;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#endValue}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:endValue
         */
        public static final int CounterView_endValue=6;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#formatText}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:formatText
         */
        public static final int CounterView_formatText=7;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#incrementValue}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:incrementValue
         */
        public static final int CounterView_incrementValue=4;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#prefix}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:prefix
         */
        public static final int CounterView_prefix=1;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#startValue}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:startValue
         */
        public static final int CounterView_startValue=5;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#suffix}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:suffix
         */
        public static final int CounterView_suffix=2;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#timeInterval}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:timeInterval
         */
        public static final int CounterView_timeInterval=3;
        /**
         * <p>This symbol is the offset where the {@link com.github.zentanex.textcounter.R.attr#type}
         * attribute's value can be found in the {@link #CounterView} array.
         * @attr name com.github.zentanex.textcounter:type
         */
        public static final int CounterView_type=9;
    }
}
