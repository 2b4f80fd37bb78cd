package com.mingle.pulltonextlayout;

public final class R {
    public static final class attr {
        public static final int underLayoutColor = 0x7f010145;
    }
    public static final class color {
        public static final int bg = 0x7f0c0018;
        public static final int gray = 0x7f0c0041;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f08001d;
        public static final int activity_vertical_margin = 0x7f080067;
    }
    public static final class id {
        public static final int contentFL1 = 0x7f0d0006;
        public static final int contentFL2 = 0x7f0d0007;
        public static final int contentFL3 = 0x7f0d0008;
        public static final int promptTV = 0x7f0d0249;
    }
    public static final class layout {
        public static final int pull_to_next_prompt_view = 0x7f0400b2;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f03004f;
    }
    public static final class string {
        public static final int app_name = 0x7f070022;
        public static final int ptn_no_more_data = 0x7f070032;
        public static final int ptn_pull_down_to_previous = 0x7f070033;
        public static final int ptn_pull_up_to_next = 0x7f070034;
        public static final int ptn_release_to_next = 0x7f070035;
        public static final int ptn_release_to_previous = 0x7f070036;
        public static final int ptn_the_first = 0x7f070037;
    }
    public static final class style {
        public static final int CommonTextAppearance_Small_Gray = 0x7f0900d9;
    }
    public static final class styleable {
        public static final int[] PullToNextLayout = { 0x7f010145 };
        public static final int PullToNextLayout_underLayoutColor = 0;
    }
}
