/*
 * Attribute-id arrays and index constants into them. Each int constant is a position in the array
 * of its own set: attrs_010100af_29_7f020100 = 25 selects element 25 of attrs_010100af_29, which
 * is 2130837760, or 0x7f020100. When an array is passed to obtainStyledAttributes, the returned
 * TypedArray keeps the same order, so the constants index it as well. Every array lists its ids in
 * ascending order, and several arrays have positions with no constant.
 */
package resources.values;

/**
 * Attribute sets are named after their first attribute id and their size;
 * each index is named after its set and the attribute id it points at.
 */
public final class StyleableResourceIds
{
    /**
     * The same attribute can sit at different positions in different sets: 0x7f020104 is index 5
     * here but index 28 in attrs_7f020034_29, so a constant must only be used with its own set's
     * array.
     */
    public static final int attrs_7f020034_6_7f020104 = 5;
    /**
     * Constants of different sets are interleaved; grouping them by name prefix, not by order in
     * the file, shows each set.
     */
    public static final int attrs_010100da_17_7f020066 = 6;
    public static final int attrs_010100af_29_7f020100 = 25;
    /**
     * These ints are compile-time constants, so Java copies their values into any class that uses
     * them, and changing one takes effect there only after that class is recompiled.
     */
    public static final int attrs_010102ac_2_010102ac = 0;
    public static final int attrs_010100da_17_7f020086 = 7;
    public static final int attrs_010100af_29_7f020101 = 26;
    public static final int attrs_0101011c_6_0101011c = 0;
    public static final int attrs_010102ac_2_010102ad = 1;
    public static final int attrs_010100da_17_7f02008e = 8;
    public static final int attrs_010100af_29_7f020102 = 27;
    public static final int attrs_0101011c_6_01010194 = 1;
    public static final int attrs_010100da_17_7f020098 = 9;
    public static final int attrs_010100af_29_7f020103 = 28;
    public static final int attrs_0101011c_6_01010195 = 2;
    public static final int attrs_0101000e_6_0101000e = 0;
    public static final int attrs_010100da_17_7f0200c2 = 10;
    public static final int attrs_0101011c_6_01010196 = 3;
    public static final int attrs_0101000e_6_010100d0 = 1;
    public static final int attrs_010100da_17_7f0200c3 = 11;
    public static final int attrs_010100d4_3_010100d4 = 0;
    public static final int attrs_0101011c_6_0101030c = 4;
    public static final int attrs_0101000e_6_01010194 = 2;
    public static final int attrs_010100da_17_7f0200c9 = 12;
    public static final int attrs_010100d4_3_7f020037 = 1;
    public static final int attrs_0101011c_6_0101030d = 5;
    public static final int attrs_0101000e_6_010101de = 3;
    public static final int attrs_010100da_17_7f0200ca = 13;
    public static final int attrs_010100d4_3_7f020038 = 2;
    public static final int attrs_0101000e_6_010101df = 4;
    public static final int attrs_010100da_17_7f0200dc = 14;
    public static final int attrs_010100d0_2_010100d0 = 0;
    public static final int attrs_0101000e_6_010101e0 = 5;
    public static final int attrs_010100da_17_7f0200e1 = 15;
    public static final int attrs_010100d0_3_010100d0 = 0;
    public static final int attrs_010100d0_2_01010199 = 1;
    public static final int attrs_010100da_17_7f02010f = 16;
    public static final int attrs_010100d0_3_010100f2 = 1;
    public static final int attrs_01010002_23_01010002 = 0;
    public static final int attrs_010100d0_3_010100f3 = 2;
    public static final int attrs_01010199_4_01010199 = 0;
    public static final int attrs_01010002_23_0101000e = 1;
    public static final int attrs_010100b2_5_010100b2 = 0;
    public static final int attrs_01010199_4_01010449 = 1;
    public static final int attrs_01010002_23_010100d0 = 2;
    public static final int attrs_010100b2_5_01010176 = 1;
    public static final int attrs_01010199_4_0101044a = 2;
    public static final int attrs_01010002_23_01010106 = 3;
    public static final int attrs_010100b2_5_0101017b = 2;
    public static final int attrs_01010199_4_0101044b = 3;
    public static final int attrs_01010002_23_01010194 = 4;
    public static final int attrs_010100b2_5_01010262 = 3;
    public static final int attrs_01010002_23_010101de = 5;
    public static final int attrs_010100b2_5_7f0200bd = 4;
    public static final int attrs_01010119_4_7f0200d8 = 1;
    public static final int attrs_01010002_23_010101df = 6;
    public static final int attrs_01010119_4_7f0200f9 = 2;
    public static final int attrs_01010002_23_010101e1 = 7;
    public static final int attrs_01010095_13_01010095 = 0;
    public static final int attrs_01010119_4_7f0200fa = 3;
    public static final int attrs_01010002_23_010101e2 = 8;
    public static final int attrs_01010095_13_01010096 = 1;
    public static final int attrs_01010002_23_010101e3 = 9;
    public static final int attrs_01010095_13_01010097 = 2;
    public static final int attrs_01010034_7_01010034 = 0;
    public static final int attrs_01010002_23_010101e4 = 10;
    public static final int attrs_01010095_13_01010098 = 3;
    public static final int attrs_01010034_7_0101016d = 1;
    public static final int attrs_01010002_23_010101e5 = 11;
    public static final int attrs_01010095_13_0101009a = 4;
    public static final int attrs_01010034_7_0101016e = 2;
    public static final int attrs_01010002_23_0101026f = 12;
    public static final int attrs_01010095_13_0101009b = 5;
    public static final int attrs_01010034_7_0101016f = 3;
    public static final int attrs_01010002_23_7f02000d = 13;
    public static final int attrs_01010095_13_010103ac = 10;
    public static final int attrs_01010034_7_01010170 = 4;
    public static final int attrs_01010002_23_7f02001f = 14;
    public static final int attrs_01010095_13_7f02007a = 11;
    public static final int attrs_01010034_7_01010392 = 5;
    public static final int attrs_01010002_23_7f020020 = 15;
    public static final int attrs_01010095_13_7f0200e6 = 12;
    /**
     * attrs_7f020034_29 and attrs_7f020034_6 begin with the same id, so the size in the name is
     * what tells the two sets apart.
     */
    public static final int attrs_7f020034_29_7f020034 = 0;
    public static final int attrs_01010034_7_01010393 = 6;
    public static final int attrs_01010002_23_7f02002b = 16;
    public static final int attrs_7f020034_29_7f020035 = 1;
    public static final int attrs_01010002_23_7f02005c = 17;
    public static final int attrs_010100af_29_010100af = 0;
    public static final int attrs_7f020034_29_7f020036 = 2;
    public static final int attrs_01010034_11_7f02002f = 1;
    public static final int attrs_01010002_23_7f02008c = 18;
    public static final int attrs_010100af_29_7f020040 = 2;
    public static final int attrs_7f020034_29_7f02005d = 3;
    public static final int attrs_01010034_11_7f020030 = 2;
    public static final int attrs_01010002_23_7f02008d = 19;
    public static final int attrs_010100af_29_7f02004d = 3;
    public static final int attrs_7f020034_29_7f020061 = 7;
    public static final int attrs_01010034_11_7f020031 = 3;
    public static final int attrs_01010002_23_7f0200b3 = 20;
    public static final int attrs_010100af_29_7f02004e = 4;
    public static final int attrs_7f020034_29_7f020065 = 9;
    public static final int attrs_01010034_11_7f020032 = 4;
    public static final int attrs_01010002_23_7f0200cf = 21;
    public static final int attrs_010100af_29_7f02005d = 5;
    public static final int attrs_7f020034_29_7f02006a = 10;
    public static final int attrs_01010034_11_7f020033 = 5;
    public static final int attrs_01010002_23_7f020109 = 22;
    public static final int attrs_010100af_29_7f02005e = 6;
    public static final int attrs_7f020034_29_7f020087 = 13;
    public static final int attrs_01010034_11_7f020078 = 6;
    public static final int attrs_010100af_29_7f02005f = 7;
    public static final int attrs_7f020034_29_7f020089 = 15;
    public static final int attrs_01010034_11_7f020097 = 8;
    public static final int attrs_010100ae_9_0101012c = 1;
    public static final int attrs_010100af_29_7f020060 = 8;
    public static final int attrs_7f020034_29_7f02008b = 17;
    public static final int attrs_01010034_11_7f02009f = 9;
    public static final int attrs_010100ae_9_01010130 = 5;
    public static final int attrs_010100af_29_7f020061 = 9;
    public static final int attrs_7f020034_29_7f0200ab = 20;
    public static final int attrs_010100ae_9_7f0200bf = 7;
    public static final int attrs_010100af_29_7f020062 = 10;
    public static final int attrs_7f020034_29_7f0200bd = 22;
    public static final int attrs_7f020029_1_7f020029 = 0;
    public static final int attrs_010100ae_9_7f0200db = 8;
    public static final int attrs_010100af_29_7f0200ab = 11;
    public static final int attrs_7f020034_29_7f0200dd = 25;
    public static final int attrs_010100af_29_7f0200ac = 12;
    public static final int attrs_7f020034_29_7f0200e0 = 26;
    public static final int attrs_010100af_9_010100af = 0;
    public static final int attrs_01010176_3_01010176 = 0;
    public static final int attrs_010100af_29_7f0200ad = 13;
    public static final int attrs_7f020034_29_7f0200fb = 27;
    public static final int attrs_010100af_9_010100c4 = 1;
    public static final int attrs_01010176_3_7f0200b4 = 2;
    public static final int attrs_010100af_29_7f0200b0 = 14;
    public static final int attrs_7f020034_29_7f020104 = 28;
    public static final int attrs_010100af_9_01010126 = 2;
    public static final int attrs_010100af_29_7f0200b1 = 15;
    public static final int attrs_010100af_9_01010127 = 3;
    public static final int attrs_7f0200b5_2_7f0200b5 = 0;
    public static final int attrs_010100af_29_7f0200bd = 16;
    public static final int attrs_010100b3_1_010100b3 = 0;
    public static final int attrs_010100af_9_01010128 = 4;
    public static final int attrs_7f0200b5_2_7f0200b8 = 1;
    public static final int attrs_010100af_29_7f0200dd = 17;
    public static final int attrs_010100af_9_7f02006b = 5;
    public static final int attrs_010100af_29_7f0200de = 18;
    public static final int attrs_0101013f_1_0101013f = 0;
    public static final int attrs_010100af_9_7f02006d = 6;
    public static final int attrs_010100da_17_010100da = 0;
    public static final int attrs_010100af_29_7f0200df = 19;
    public static final int attrs_010100af_9_7f0200ae = 7;
    public static final int attrs_010100da_17_0101011f = 1;
    public static final int attrs_010100af_29_7f0200fb = 20;
    public static final int attrs_7f020034_6_7f020034 = 0;
    public static final int attrs_010100af_9_7f0200d0 = 8;
    public static final int attrs_010100da_17_01010220 = 2;
    public static final int attrs_010100af_29_7f0200fc = 21;
    public static final int attrs_7f020034_6_7f02004c = 2;
    public static final int attrs_010100da_17_01010264 = 3;
    public static final int attrs_010100af_29_7f0200fd = 22;
    public static final int attrs_7f020034_6_7f020087 = 3;
    public static final int attrs_010100b3_4_010100b3 = 0;
    public static final int attrs_010100da_17_7f02004b = 4;
    public static final int attrs_010100af_29_7f0200fe = 23;
    public static final int attrs_7f020034_6_7f0200e0 = 4;
    public static final int attrs_010100b3_4_01010181 = 3;
    public static final int attrs_010100da_17_7f02005b = 5;
    public static final int attrs_010100af_29_7f0200ff = 24;
    /**
     * These finals have no initializer here, so Java requires the static block below to assign
     * each one exactly once.
     */
    public static final int[] attrs_7f020034_29;
    public static final int[] attrs_010100b3_1;
    public static final int[] attrs_0101013f_1;
    public static final int[] attrs_7f020034_6;
    public static final int[] attrs_0101011c_6;
    public static final int[] attrs_010100d0_2;
    public static final int[] attrs_01010199_4;
    public static final int[] attrs_01010119_4;
    public static final int[] attrs_01010034_7;
    public static final int[] attrs_01010034_11;
    public static final int[] attrs_7f020029_1;
    public static final int[] attrs_010100af_9;
    public static final int[] attrs_010100b3_4;
    public static final int[] attrs_010102ac_2;
    public static final int[] attrs_0101000e_6;
    public static final int[] attrs_01010002_23;
    public static final int[] attrs_010100ae_9;
    public static final int[] attrs_01010176_3;
    public static final int[] attrs_7f0200b5_2;
    public static final int[] attrs_010100da_17;
    public static final int[] attrs_010100b2_5;
    public static final int[] attrs_01010095_13;
    public static final int[] attrs_010100af_29;
    public static final int[] attrs_010100d4_3;
    public static final int[] attrs_010100d0_3;
    
    static {
        // Element 20 is 2130837675 = 0x7f0200ab, matching attrs_7f020034_29_7f0200ab = 20;
        // inserting an id before it would shift this and every later index.
        attrs_7f020034_29 = new int[] { 2130837556, 2130837557, 2130837558, 2130837597, 2130837598, 2130837599, 2130837600, 2130837601, 2130837602, 2130837605, 2130837610, 2130837611, 2130837622, 2130837639, 2130837640, 2130837641, 2130837642, 2130837643, 2130837650, 2130837653, 2130837675, 2130837682, 2130837693, 2130837696, 2130837697, 2130837725, 2130837728, 2130837755, 2130837764 };
        // A one-element set, so its only constant, attrs_010100b3_1_010100b3, is 0.
        attrs_010100b3_1 = new int[] { 16842931 };
        // Single id 16843071, which is 0x0101013f, at index 0.
        attrs_0101013f_1 = new int[] { 16843071 };
        // Shares its first two ids with attrs_7f020034_29 but not its later positions: 0x7f02004c
        // = 2130837580 sits at index 2 here and appears nowhere in the larger set.
        attrs_7f020034_6 = new int[] { 2130837556, 2130837557, 2130837580, 2130837639, 2130837728, 2130837764 };
        // 0x01010194 = 16843156 is element 1, matching attrs_0101011c_6_01010194 = 1, while the
        // same id is element 2 of attrs_0101000e_6.
        attrs_0101011c_6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        // Element 1 is 16843161 = 0x01010199, the same id that opens attrs_01010199_4.
        attrs_010100d0_2 = new int[] { 16842960, 16843161 };
        // Its index constants 1 and 3 point at 16843849 = 0x01010449 and 16843851 = 0x0101044b.
        attrs_01010199_4 = new int[] { 16843161, 16843849, 16843850, 16843851 };
        // Index 0 has no constant; the other three, 0x7f0200d8, 0x7f0200f9 and 0x7f0200fa, sit at
        // 1, 2 and 3.
        attrs_01010119_4 = new int[] { 16843033, 2130837720, 2130837753, 2130837754 };
        // 16843666 = 0x01010392 is element 5, matching attrs_01010034_7_01010392 = 5.
        attrs_01010034_7 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        // Begins with the same id as attrs_01010034_7 but is a separate set; 0x7f020078 =
        // 2130837624 is its element 6, and positions 0, 7 and 10 have no constant.
        attrs_01010034_11 = new int[] { 16842804, 2130837551, 2130837552, 2130837553, 2130837554, 2130837555, 2130837624, 2130837626, 2130837655, 2130837663, 2130837734 };
        // Single id 2130837545, which is 0x7f020029.
        attrs_7f020029_1 = new int[] { 2130837545 };
        // Element 7 is 2130837678 = 0x7f0200ae, matching attrs_010100af_9_7f0200ae = 7.
        attrs_010100af_9 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130837611, 2130837613, 2130837678, 2130837712 };
        // Only positions 0 and 3 have constants; element 3 is 16843137 = 0x01010181.
        attrs_010100b3_4 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        // Two consecutive ids, 0x010102ac and 0x010102ad, at indices 0 and 1.
        attrs_010102ac_2 = new int[] { 16843436, 16843437 };
        // 16843230 = 0x010101de is element 3, matching attrs_0101000e_6_010101de = 3.
        attrs_0101000e_6 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        // 0x7f02000d = 2130837517 is element 13, right after 0x0101026f at 12;
        // attrs_01010002_23_7f020109 = 22 names the final element, 2130837769.
        attrs_01010002_23 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130837517, 2130837535, 2130837536, 2130837547, 2130837596, 2130837644, 2130837645, 2130837683, 2130837711, 2130837769 };
        // 16843056 = 0x01010130 is element 5, matching attrs_010100ae_9_01010130 = 5; index 0 has
        // no constant.
        attrs_010100ae_9 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130837695, 2130837723 };
        // Element 2 is 2130837684 = 0x7f0200b4; element 1 has no constant.
        attrs_01010176_3 = new int[] { 16843126, 16843465, 2130837684 };
        // 0x7f0200b5 and 0x7f0200b8 are 2130837685 and 2130837688, at indices 0 and 1.
        attrs_7f0200b5_2 = new int[] { 2130837685, 2130837688 };
        // 2130837775 = 0x7f02010f is the last element, index 16, matching
        // attrs_010100da_17_7f02010f = 16.
        attrs_010100da_17 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130837579, 2130837595, 2130837606, 2130837638, 2130837646, 2130837656, 2130837698, 2130837699, 2130837705, 2130837706, 2130837724, 2130837729, 2130837775 };
        // Element 4 is 2130837693 = 0x7f0200bd; the same id is index 16 in attrs_010100af_29 and
        // index 22 in attrs_7f020034_29.
        attrs_010100b2_5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130837693 };
        // 16843692 = 0x010103ac is element 10, matching attrs_01010095_13_010103ac = 10; positions
        // 6 to 9 have no constant.
        attrs_01010095_13 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 2130837626, 2130837734 };
        // Element 2 is 2130837568 = 0x7f020040 and element 28 is 2130837763 = 0x7f020103, matching
        // constants 2 and 28; index 1 has no constant.
        attrs_010100af_29 = new int[] { 16842927, 16843072, 2130837568, 2130837581, 2130837582, 2130837597, 2130837598, 2130837599, 2130837600, 2130837601, 2130837602, 2130837675, 2130837676, 2130837677, 2130837680, 2130837681, 2130837693, 2130837725, 2130837726, 2130837727, 2130837755, 2130837756, 2130837757, 2130837758, 2130837759, 2130837760, 2130837761, 2130837762, 2130837763 };
        // 0x7f020037 and 0x7f020038 are 2130837559 and 2130837560, at indices 1 and 2.
        attrs_010100d4_3 = new int[] { 16842964, 2130837559, 2130837560 };
        // Shares its first id with attrs_010100d0_2, but index 1 differs: it is 16842994 =
        // 0x010100f2 here and 0x01010199 there.
        attrs_010100d0_3 = new int[] { 16842960, 16842994, 16842995 };
    }
}
