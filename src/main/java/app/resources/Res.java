/*
 * Holds Android resource identifiers as int constants, grouped by resource kind, with each kind in
 * its own nested class. The styleable part pairs each int array with index constants naming
 * positions in that array, so a reader takes the array and then the matching index. Every scalar
 * constant is a compile-time constant, so the compiler copies its value into callers, and any
 * change needs those callers rebuilt.
 */
package app.resources;

public final class Res {
    /**
     * Private so the holder is never instantiated; each nested class repeats this pattern.
     */
    private Res() {
    }

    /**
     * Each array is followed by index constants counting from 0 to its length minus one. The name
     * suffixes keep counting across arrays while the values restart, so styleable5 is index 0 of
     * styleableArray1, not of styleableArray0.
     */
    public static final class StyleableRes {
        private StyleableRes() {
        }
        /**
         * Five entries kept in ascending order and addressed by styleable0 to styleable4; entry 3
         * equals AttrRes.attr0. Reordering the entries would leave the index constants pointing at
         * other values.
         */
        public static final int[] styleableArray0 = new int[]{ 16843173, 16843551, 16844359, 2130968635, 2130969222};
        public static final int styleable0 = 0;
        public static final int styleable1 = 1;
        public static final int styleable2 = 2;
        public static final int styleable3 = 3;
        public static final int styleable4 = 4;
        /**
         * Seven ascending entries addressed by styleable5 to styleable11; entries 0 to 5 equal
         * AttrRes.attr2 to attr7, while entry 6 has no AttrRes constant.
         */
        public static final int[] styleableArray1 = new int[]{ 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119};
        /**
         * Restarts at 0 because it indexes styleableArray1; for example, styleable11 is 6, the
         * last of its seven slots.
         */
        public static final int styleable5 = 0;
        public static final int styleable6 = 1;
        public static final int styleable7 = 2;
        public static final int styleable8 = 3;
        public static final int styleable9 = 4;
        public static final int styleable10 = 5;
        public static final int styleable11 = 6;
        /**
         * Ten ascending entries for styleable12 to styleable21; entry 5 equals AttrRes.attr1, and
         * entries 6 to 9 equal attr8 to attr11.
         */
        public static final int[] styleableArray2 = new int[]{ 16844082, 16844083, 16844095, 16844143, 16844144, 2130969111, 2130969120, 2130969121, 2130969122, 2130970078};
        /**
         * styleable12 through styleable21 map to 0 through 9, so subtracting 12 from the name
         * suffix gives the position.
         */
        public static final int styleable12 = 0;
        public static final int styleable13 = 1;
        public static final int styleable14 = 2;
        public static final int styleable15 = 3;
        public static final int styleable16 = 4;
        public static final int styleable17 = 5;
        public static final int styleable18 = 6;
        public static final int styleable19 = 7;
        public static final int styleable20 = 8;
        public static final int styleable21 = 9;
        /**
         * Twelve ascending entries addressed by styleable22 to styleable33; none of these values
         * appears in AttrRes.
         */
        public static final int[] styleableArray3 = new int[]{ 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Position is the suffix minus 22, so styleable33 is 11, the last slot.
         */
        public static final int styleable22 = 0;
        public static final int styleable23 = 1;
        public static final int styleable24 = 2;
        public static final int styleable25 = 3;
        public static final int styleable26 = 4;
        public static final int styleable27 = 5;
        public static final int styleable28 = 6;
        public static final int styleable29 = 7;
        public static final int styleable30 = 8;
        public static final int styleable31 = 9;
        public static final int styleable32 = 10;
        public static final int styleable33 = 11;
        /**
         * Its first value equals the first value of styleableArray0, so one value can sit at
         * different positions in different arrays, and each index constant is valid only with its
         * own array.
         */
        public static final int[] styleableArray4 = new int[]{ 16843173, 16844052};
        /**
         * styleable34 and styleable35 are positions 0 and 1 in styleableArray4.
         */
        public static final int styleable34 = 0;
        public static final int styleable35 = 1;
    }

    /**
     * Seven layout identifiers whose values ascend from layout0 to layout6.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int layout0 = 2131558713;
        public static final int layout1 = 2131559320;
        public static final int layout2 = 2131559321;
        public static final int layout3 = 2131559330;
        public static final int layout4 = 2131559331;
        public static final int layout5 = 2131559335;
        public static final int layout6 = 2131559336;
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int string0 = 2131886123;
        public static final int string1 = 2131886813;
    }

    /**
     * Four color identifiers in ascending order.
     */
    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int color0 = 2131100128;
        public static final int color1 = 2131100129;
        public static final int color2 = 2131100243;
        public static final int color3 = 2131100248;
    }

    public static final class IntegerRes {
        private IntegerRes() {
        }
        public static final int integer0 = 2131427356;
    }

    /**
     * Sixty-seven id constants whose declaration order is not value order, so code must not assume
     * idN grows with N.
     */
    public static final class IdRes {
        private IdRes() {
        }
        public static final int id0 = 2131361874;
        public static final int id1 = 2131361875;
        public static final int id2 = 2131361876;
        public static final int id3 = 2131361877;
        public static final int id4 = 2131361878;
        public static final int id5 = 2131361879;
        public static final int id6 = 2131361880;
        public static final int id7 = 2131361891;
        public static final int id8 = 2131361893;
        public static final int id9 = 2131361894;
        public static final int id10 = 2131361901;
        public static final int id11 = 2131361903;
        public static final int id12 = 2131361963;
        public static final int id13 = 2131361991;
        public static final int id14 = 2131362246;
        public static final int id15 = 2131362352;
        public static final int id16 = 2131362682;
        public static final int id17 = 2131362739;
        public static final int id18 = 2131362740;
        public static final int id19 = 2131362837;
        public static final int id20 = 2131362841;
        public static final int id21 = 2131363426;
        public static final int id22 = 2131363427;
        public static final int id23 = 2131363922;
        public static final int id24 = 2131363923;
        public static final int id25 = 2131363924;
        /**
         * From id26 on, the even-numbered ids up to id56 and then id57 to id66 form a low
         * consecutive run from 2131361848 to 2131361873, one below id0. The odd-numbered ids from
         * id27 to id55 continue the high run after id25.
         */
        public static final int id26 = 2131361848;
        public static final int id27 = 2131363925;
        public static final int id28 = 2131361849;
        public static final int id29 = 2131364207;
        public static final int id30 = 2131361850;
        public static final int id31 = 2131364210;
        public static final int id32 = 2131361851;
        public static final int id33 = 2131364654;
        public static final int id34 = 2131361852;
        public static final int id35 = 2131364655;
        public static final int id36 = 2131361853;
        public static final int id37 = 2131364656;
        public static final int id38 = 2131361854;
        public static final int id39 = 2131364657;
        public static final int id40 = 2131361855;
        public static final int id41 = 2131364663;
        public static final int id42 = 2131361856;
        public static final int id43 = 2131364665;
        public static final int id44 = 2131361857;
        public static final int id45 = 2131364666;
        public static final int id46 = 2131361858;
        public static final int id47 = 2131364667;
        public static final int id48 = 2131361859;
        public static final int id49 = 2131364677;
        public static final int id50 = 2131361860;
        public static final int id51 = 2131364678;
        public static final int id52 = 2131361861;
        public static final int id53 = 2131364713;
        public static final int id54 = 2131361862;
        public static final int id55 = 2131364721;
        public static final int id56 = 2131361863;
        public static final int id57 = 2131361864;
        public static final int id58 = 2131361865;
        public static final int id59 = 2131361866;
        public static final int id60 = 2131361867;
        public static final int id61 = 2131361868;
        public static final int id62 = 2131361869;
        public static final int id63 = 2131361870;
        public static final int id64 = 2131361871;
        public static final int id65 = 2131361872;
        public static final int id66 = 2131361873;
    }

    /**
     * Twelve ascending drawable identifiers; the values skip one step between drawable7 and
     * drawable8.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int drawable0 = 2131233146;
        public static final int drawable1 = 2131233147;
        public static final int drawable2 = 2131233148;
        public static final int drawable3 = 2131233149;
        public static final int drawable4 = 2131233150;
        public static final int drawable5 = 2131233151;
        public static final int drawable6 = 2131233152;
        public static final int drawable7 = 2131233153;
        public static final int drawable8 = 2131233155;
        public static final int drawable9 = 2131233156;
        public static final int drawable10 = 2131233157;
        public static final int drawable11 = 2131233158;
    }

    /**
     * Twenty-two dimension identifiers in two consecutive runs: dimen0 to dimen6, then dimen7 to
     * dimen21.
     */
    public static final class DimenRes {
        private DimenRes() {
        }
        public static final int dimen0 = 2131165277;
        public static final int dimen1 = 2131165278;
        public static final int dimen2 = 2131165279;
        public static final int dimen3 = 2131165280;
        public static final int dimen4 = 2131165281;
        public static final int dimen5 = 2131165282;
        public static final int dimen6 = 2131165283;
        public static final int dimen7 = 2131165595;
        public static final int dimen8 = 2131165596;
        public static final int dimen9 = 2131165597;
        public static final int dimen10 = 2131165598;
        public static final int dimen11 = 2131165599;
        public static final int dimen12 = 2131165600;
        public static final int dimen13 = 2131165601;
        public static final int dimen14 = 2131165602;
        public static final int dimen15 = 2131165603;
        public static final int dimen16 = 2131165604;
        public static final int dimen17 = 2131165605;
        public static final int dimen18 = 2131165606;
        public static final int dimen19 = 2131165607;
        public static final int dimen20 = 2131165608;
        public static final int dimen21 = 2131165609;
    }

    /**
     * Seven style identifiers in ascending order.
     */
    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int style0 = 2131952063;
        public static final int style1 = 2131952064;
        public static final int style2 = 2131952066;
        public static final int style3 = 2131952069;
        public static final int style4 = 2131952071;
        public static final int style5 = 2131952308;
        public static final int style6 = 2131952309;
    }

    /**
     * Twelve ascending attribute identifiers. Several reappear as entries of the styleable arrays
     * above, where the same value is reached through an array index instead of by name.
     */
    public static final class AttrRes {
        private AttrRes() {
        }
        public static final int attr0 = 2130968635;
        public static final int attr1 = 2130969111;
        public static final int attr2 = 2130969113;
        public static final int attr3 = 2130969114;
        public static final int attr4 = 2130969115;
        public static final int attr5 = 2130969116;
        public static final int attr6 = 2130969117;
        public static final int attr7 = 2130969118;
        public static final int attr8 = 2130969120;
        public static final int attr9 = 2130969121;
        public static final int attr10 = 2130969122;
        public static final int attr11 = 2130970078;
    }
}
