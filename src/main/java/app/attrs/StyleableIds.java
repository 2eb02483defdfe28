/*
 * Holds sixty-six constant int arrays of resource ids and no methods, so the only thing that runs
 * here is the static field initialization when the class is first loaded. Each array is a separate
 * literal: the same id, such as 2130969066, can recur in several arrays, and editing one array
 * leaves the others unchanged. Within every array the ids are strictly ascending with no
 * duplicates, so any eight-digit values come before the ten-digit ones. Entries are identified
 * only by their position, so inserting, removing or reordering an id shifts the index of every
 * entry after it.
 */
package app.attrs;

/***
 * Arrays of attribute resource ids.
 */
public final class StyleableIds
{
    /**
     * Nine ids, so valid indices run from 0 to 8. The three eight-digit values sit at indices 0 to
     * 2, and 2130969066 at index 3 is the first ten-digit one, as ascending order requires.
     */
    public static final int[] attrIdsSetA = {
        16842964,
        16843919,
        16844096,
        2130969066,
        2130969095,
        2130969468,
        2130969469,
        2130969470,
        2130969941
    };
    
    /**
     * Three consecutive ids, so index i holds 2130969460 + i; for example, index 2 gives
     * 2130969462. Adding an id anywhere but the end would break that relation for the entries
     * after it.
     */
    public static final int[] attrIdsSetB = {
        2130969460,
        2130969461,
        2130969462
    };
    
    /**
     * Twenty-eight entries with valid indices 0 to 27. Indices 0 to 18 cover 2130968641 to
     * 2130968680, so index 19 is 2130969294 and index 27 is 2130970186, the largest.
     */
    public static final int[] attrIdsSetC = {
        2130968641,
        2130968653,
        2130968663,
        2130968664,
        2130968665,
        2130968666,
        2130968667,
        2130968668,
        2130968670,
        2130968671,
        2130968672,
        2130968673,
        2130968674,
        2130968675,
        2130968676,
        2130968677,
        2130968678,
        2130968679,
        2130968680,
        2130969294,
        2130969295,
        2130969379,
        2130969580,
        2130969585,
        2130969671,
        2130969673,
        2130970185,
        2130970186
    };
    
    /**
     * Sixteen ids with a single eight-digit value, 16843065, at index 0. The rest rise from
     * 2130969244 at index 1 to 2130970205 at index 15.
     */
    public static final int[] attrIdsSetD = {
        16843065,
        2130969244,
        2130969319,
        2130969322,
        2130969327,
        2130969595,
        2130969822,
        2130969824,
        2130970145,
        2130970148,
        2130970165,
        2130970195,
        2130970201,
        2130970203,
        2130970204,
        2130970205
    };
    
    /**
     * Seventeen entries. Indices 3 to 9 are the unbroken run 2130969129 to 2130969135. The value
     * 2130969066 at index 2 also appears in attrIdsSetA and attrIdsSetQ, each as an independent
     * copy.
     */
    public static final int[] attrIdsSetE = {
        2130968619,
        2130968661,
        2130969066,
        2130969129,
        2130969130,
        2130969131,
        2130969132,
        2130969133,
        2130969134,
        2130969135,
        2130969248,
        2130969591,
        2130969663,
        2130969686,
        2130969688,
        2130969689,
        2130969752
    };
    
    public static final int[] attrIdsSetF = {
        16843072,
        2130968932,
        2130969341,
        2130969798,
        2130969809
    };
    
    /**
     * Twenty-five entries. The run from 2130968687 to 2130968697 skips 2130968693, so index 9
     * holds 2130968692 and index 10 holds 2130968694. That skipped value is the sole entry of
     * attrIdsSetUpperY.
     */
    public static final int[] attrIdsSetG = {
        16843039,
        16843040,
        16843840,
        2130968661,
        2130968687,
        2130968688,
        2130968689,
        2130968690,
        2130968691,
        2130968692,
        2130968694,
        2130968695,
        2130968696,
        2130968697,
        2130969219,
        2130969517,
        2130969518,
        2130969519,
        2130969686,
        2130969688,
        2130969689,
        2130969693,
        2130969798,
        2130969809,
        2130969821
    };
    
    /**
     * Eleven consecutive ids, so index i holds 2130968749 + i; for example, index 10 is
     * 2130968759.
     */
    public static final int[] attrIdsSetH = {
        2130968749,
        2130968750,
        2130968751,
        2130968752,
        2130968753,
        2130968754,
        2130968755,
        2130968756,
        2130968757,
        2130968758,
        2130968759
    };
    
    /**
     * Forty-two entries. The seven eight-digit values fill indices 0 to 6, so the first ten-digit
     * id, 2130968769, is at index 7 and the last index is 41.
     */
    public static final int[] attrIdsSetI = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968769,
        2130968770,
        2130968774,
        2130968775,
        2130968778,
        2130968779,
        2130968780,
        2130968782,
        2130968783,
        2130968784,
        2130968785,
        2130968786,
        2130968787,
        2130968788,
        2130968793,
        2130968794,
        2130968795,
        2130968797,
        2130968843,
        2130968844,
        2130968845,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130969083,
        2130969245,
        2130969298,
        2130969303,
        2130969754,
        2130969798,
        2130969809,
        2130969830,
        2130970061,
        2130970077
    };
    
    public static final int[] attrIdsSetJ = {
        2130968768,
        2130968789,
        2130968790,
        2130968791,
        2130969795,
        2130969843,
        2130969844
    };
    
    public static final int[] attrIdsSetK = {
        2130969318,
        2130969321,
        2130969323,
        2130969325,
        2130969326
    };
    
    /**
     * Two ids. The value 2130968840 falls between them numerically but belongs to attrIdsSetM
     * instead, because each array keeps its own ascending order and membership.
     */
    public static final int[] attrIdsSetL = {
        2130968839,
        2130968842
    };
    
    public static final int[] attrIdsSetM = {
        2130968840,
        2130969552,
        2130969796
    };
    
    /**
     * Thirty-three entries. Indices 7 to 17 are the unbroken run 2130969106 to 2130969116, which
     * follows 2130968973 at index 6.
     */
    public static final int[] attrIdsSetN = {
        2130968855,
        2130968856,
        2130968857,
        2130968858,
        2130968859,
        2130968860,
        2130968973,
        2130969106,
        2130969107,
        2130969108,
        2130969109,
        2130969110,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969128,
        2130969214,
        2130969584,
        2130969782,
        2130969784,
        2130969942,
        2130969953,
        2130969955,
        2130970115,
        2130970117,
        2130970118,
        2130970125,
        2130970126,
        2130970129,
        2130970132
    };
    
    public static final int[] attrIdsSetO = {
        2130969390,
        2130969391
    };
    
    /**
     * The same three ids also appear in attrIdsSetG. They are separate array objects, so a change
     * to one array does not show in the other.
     */
    public static final int[] attrIdsSetP = {
        2130968661,
        2130969686,
        2130969693
    };
    
    public static final int[] attrIdsSetQ = {
        2130968854,
        2130969066,
        2130969118,
        2130969119,
        2130969245,
        2130969830,
        2130969834
    };
    
    /**
     * Two ids. Index 0 holds 2130968685, which is also the only entry of attrIdsSetT.
     */
    public static final int[] attrIdsSetR = {
        2130968685,
        2130968686
    };
    
    public static final int[] attrIdsSetS = {
        16842766,
        2130968661,
        2130968662,
        2130968702,
        2130969066,
        2130969083,
        2130969136,
        2130969137,
        2130969245,
        2130969296,
        2130969582,
        2130969727,
        2130969754,
        2130969798,
        2130969809,
        2130969830,
        2130970180
    };
    
    /**
     * Single entry, so only index 0 is valid; reading index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdsSetT = {
        2130968685
    };
    
    public static final int[] attrIdsSetU = {
        2130968661,
        2130969515,
        2130969517,
        2130969518,
        2130969519
    };
    
    public static final int[] attrIdsSetV = {
        16842927,
        2130969154,
        2130969155,
        2130969156,
        2130969157,
        2130969158,
        2130969159,
        2130969160,
        2130969161,
        2130969291,
        2130969474
    };
    
    public static final int[] attrIdsSetW = {
        16843017,
        16843264,
        2130969216
    };
    
    public static final int[] attrIdsSetX = {
        2130969515,
        2130969517,
        2130969518,
        2130969519,
        2130969686,
        2130969688,
        2130969689,
        2130969691,
        2130969693
    };
    
    public static final int[] attrIdsSetY = {
        2130969317,
        2130969324,
        2130970161,
        2130970163,
        2130970164
    };
    
    /**
     * Five entries. The last two, 2130969322 and 2130969326, also occur in attrIdsSetD and
     * attrIdsSetK respectively.
     */
    public static final int[] attrIdsSetZ = {
        2130968940,
        2130968941,
        2130968956,
        2130969322,
        2130969326
    };
    
    public static final int[] attrIdsSetUpperA = {
        2130968654,
        2130968655,
        2130968656,
        2130968657,
        2130968661
    };
    
    public static final int[] attrIdsSetUpperB = {
        16843296,
        16843916,
        2130969058,
        2130969838,
        2130969839,
        2130969840,
        2130969841
    };
    
    /**
     * Twenty-four entries. The seven eight-digit values fill indices 0 to 6, and the next index
     * holds 2130968661.
     */
    public static final int[] attrIdsSetUpperC = {
        16842964,
        16843014,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968661,
        2130968662,
        2130968983,
        2130969066,
        2130969297,
        2130969299,
        2130969301,
        2130969302,
        2130969304,
        2130969305,
        2130969681,
        2130969754,
        2130969798,
        2130969809,
        2130969944,
        2130969945,
        2130970131
    };
    
    public static final int[] attrIdsSetUpperD = {
        16842766,
        16843027,
        2130968736,
        2130969330,
        2130969798,
        2130969809
    };
    
    public static final int[] attrIdsSetUpperE = {
        16842766,
        16843027,
        2130968767,
        2130969330,
        2130969795,
        2130969798,
        2130969809,
        2130969844
    };
    
    public static final int[] attrIdsSetUpperF = {
        16843277,
        2130968661,
        2130969013,
        2130969014,
        2130969015,
        2130969016,
        2130969669,
        2130969739,
        2130970217,
        2130970218,
        2130970219
    };
    
    public static final int[] attrIdsSetUpperG = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969338,
        2130969352,
        2130969353,
        2130969360,
        2130969361,
        2130969366
    };
    
    public static final int[] attrIdsSetUpperH = {
        16843237,
        2130968744,
        2130968769,
        2130968771,
        2130968772,
        2130968773,
        2130968774,
        2130969754,
        2130969798,
        2130969809,
        2130969934,
        2130969944,
        2130969945
    };
    
    public static final int[] attrIdsSetUpperI = {
        16843015,
        2130968728,
        2130968730,
        2130968732,
        2130968733,
        2130968739,
        2130968760,
        2130968776,
        2130969084,
        2130969091,
        2130970182
    };
    
    public static final int[] attrIdsSetUpperJ = {
        2130969030,
        2130969035,
        2130969036,
        2130969038,
        2130969381
    };
    
    /**
     * Both ids also appear in attrIdsSetUpperI, at its indices 5 and 10. The first array's order
     * is therefore kept here, just without the entries in between.
     */
    public static final int[] attrIdsSetUpperK = {
        2130968739,
        2130970182
    };
    
    /**
     * Holds only 2130969798 and 2130969809. The same pair also appears in attrIdsSetF,
     * attrIdsSetG, attrIdsSetI, attrIdsSetS and attrIdsSetUpperC.
     */
    public static final int[] attrIdsSetUpperL = {
        2130969798,
        2130969809
    };
    
    public static final int[] attrIdsSetUpperM = {
        2130969011,
        2130969943
    };
    
    public static final int[] attrIdsSetUpperN = {
        2130970087,
        2130970088,
        2130970089,
        2130970090,
        2130970150,
        2130970151,
        2130970152
    };
    
    public static final int[] attrIdsSetUpperO = {
        16843958,
        16844144,
        16844159,
        2130969212,
        2130969473
    };
    
    public static final int[] attrIdsSetUpperP = {
        16842804,
        16844159,
        2130969473
    };
    
    public static final int[] attrIdsSetUpperQ = {
        2130969494,
        2130969496,
        2130969663,
        2130969954,
        2130970116
    };
    
    public static final int[] attrIdsSetUpperR = {
        16843093,
        16843097,
        16843173,
        2130969096,
        2130969097,
        2130969098,
        2130969099,
        2130969100,
        2130969103,
        2130969117,
        2130969516,
        2130969798
    };
    
    public static final int[] attrIdsSetUpperS = {
        2130968614,
        2130968661,
        2130969066,
        2130969292,
        2130969293,
        2130969300,
        2130969336,
        2130969337,
        2130969339,
        2130969342,
        2130969344,
        2130969345,
        2130969349,
        2130969350,
        2130969351,
        2130969363,
        2130969364,
        2130969365,
        2130969366,
        2130969374,
        2130969375,
        2130969378,
        2130969588,
        2130969590
    };
    
    public static final int[] attrIdsSetUpperT = {
        2130968853,
        2130968965,
        2130969095,
        2130969102,
        2130969104,
        2130969105,
        2130969237,
        2130969238,
        2130969347,
        2130969359,
        2130969592,
        2130969686,
        2130969691,
        2130969693,
        2130969785,
        2130969798,
        2130969809,
        2130969951
    };
    
    /**
     * Thirty-eight entries with valid indices 0 to 37. The four eight-digit values fill indices 0
     * to 3, and 2130970140 at index 37 is the largest.
     */
    public static final int[] attrIdsSetUpperU = {
        16842931,
        16842964,
        16842973,
        16843039,
        2130968706,
        2130969035,
        2130969036,
        2130969056,
        2130969066,
        2130969080,
        2130969237,
        2130969337,
        2130969340,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969351,
        2130969352,
        2130969353,
        2130969354,
        2130969355,
        2130969356,
        2130969357,
        2130969358,
        2130969362,
        2130969364,
        2130969366,
        2130969367,
        2130969590,
        2130969798,
        2130969809,
        2130969929,
        2130969947,
        2130969948,
        2130969949,
        2130969950,
        2130970140
    };
    
    /**
     * Single entry, so only index 0 is valid. Its value, 2130969552, also sits at index 1 of
     * attrIdsSetM.
     */
    public static final int[] attrIdsSetUpperV = {
        2130969552
    };
    
    public static final int[] attrIdsSetUpperW = {
        2130969596,
        2130970183
    };
    
    public static final int[] attrIdsSetUpperX = {
        2130969331
    };
    
    /**
     * Single entry: the value that attrIdsSetG skips within its run of 2130968687 to 2130968697.
     */
    public static final int[] attrIdsSetUpperY = {
        2130968693
    };
    
    public static final int[] attrIdsSetUpperZ = {
        16842804,
        16843039,
        16843087,
        16843088,
        2130968661,
        2130969018,
        2130969020,
        2130969066,
        2130969215,
        2130969246,
        2130969468,
        2130969469,
        2130969663,
        2130969944,
        2130969945,
        2130970058,
        2130970114
    };
    
    /**
     * Twenty-nine entries. Indices 0 to 6 are eight-digit values, and indices 7 to 28 run from
     * 2130968631 up to 2130970193.
     */
    public static final int[] attrIdsSetA0 = {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968631,
        2130968632,
        2130968644,
        2130968651,
        2130968661,
        2130968843,
        2130968931,
        2130969019,
        2130969220,
        2130969237,
        2130969246,
        2130969306,
        2130969382,
        2130969735,
        2130969736,
        2130969786,
        2130969787,
        2130969788,
        2130969952,
        2130969962,
        2130970181,
        2130970193
    };
    
    /**
     * Ten ids from 2130968978 to 2130968988 with 2130968983 absent. Index 4 holds 2130968982 and
     * index 5 jumps to 2130968984. The missing value appears in attrIdsSetUpperC.
     */
    public static final int[] attrIdsSetB0 = {
        2130968978,
        2130968979,
        2130968980,
        2130968981,
        2130968982,
        2130968984,
        2130968985,
        2130968986,
        2130968987,
        2130968988
    };
    
    public static final int[] attrIdsSetC0 = {
        2130968966,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130968972,
        2130969798,
        2130969809,
        2130969944,
        2130969945
    };
    
    public static final int[] attrIdsSetD0 = {
        16843039,
        16843040,
        16843840,
        2130968661,
        2130968687,
        2130968977,
        2130969798,
        2130969809
    };
    
    /**
     * Forty-one entries. The six eight-digit values fill indices 0 to 5, and 2130970164 at index
     * 40 is the largest.
     */
    public static final int[] attrIdsSetE0 = {
        16842766,
        16842788,
        16842948,
        16843078,
        16843486,
        16843487,
        2130968761,
        2130969235,
        2130969236,
        2130969373,
        2130969376,
        2130969597,
        2130970084,
        2130970085,
        2130970086,
        2130970091,
        2130970093,
        2130970094,
        2130970098,
        2130970099,
        2130970102,
        2130970103,
        2130970104,
        2130970108,
        2130970109,
        2130970110,
        2130970111,
        2130970145,
        2130970146,
        2130970147,
        2130970149,
        2130970153,
        2130970154,
        2130970155,
        2130970156,
        2130970157,
        2130970158,
        2130970159,
        2130970160,
        2130970162,
        2130970164
    };
    
    public static final int[] attrIdsSetF0 = {
        16843039,
        2130968612,
        2130968634,
        2130968658,
        2130968661,
        2130968662,
        2130969066,
        2130969578,
        2130969798,
        2130969809
    };
    
    public static final int[] attrIdsSetG0 = {
        2130970206
    };
    
    /**
     * Single entry. The value 2130970182 is also the last entry of attrIdsSetUpperI and
     * attrIdsSetUpperK.
     */
    public static final int[] attrIdsSetH0 = {
        2130970182
    };
    
    public static final int[] attrIdsSetI0 = {
        16842754,
        16842994,
        16843087
    };
    
    /**
     * Twenty-seven entries. Indices 0 to 21 run unbroken from 2130969967 to 2130969988. The run
     * then skips 2130969989 and 2130969992, so index 22 holds 2130969990 and index 24 holds
     * 2130969993.
     */
    public static final int[] attrIdsSetJ0 = {
        2130969967,
        2130969968,
        2130969969,
        2130969970,
        2130969971,
        2130969972,
        2130969973,
        2130969974,
        2130969975,
        2130969976,
        2130969977,
        2130969978,
        2130969979,
        2130969980,
        2130969981,
        2130969982,
        2130969983,
        2130969984,
        2130969985,
        2130969986,
        2130969987,
        2130969988,
        2130969990,
        2130969991,
        2130969993,
        2130969994,
        2130969995
    };
    
    public static final int[] attrIdsSetK0 = {
        2130970066
    };
    
    /**
     * The largest array here, with seventy-five entries and valid indices 0 to 74. The seven
     * eight-digit values fill indices 0 to 6, index 7 holds 2130968711, and index 74 holds
     * 2130969961.
     */
    public static final int[] attrIdsSetL0 = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130968711,
        2130968712,
        2130968713,
        2130968714,
        2130968715,
        2130968716,
        2130968717,
        2130968718,
        2130968719,
        2130968720,
        2130968721,
        2130968990,
        2130968991,
        2130968992,
        2130968993,
        2130968994,
        2130968995,
        2130968998,
        2130968999,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969085,
        2130969086,
        2130969087,
        2130969088,
        2130969089,
        2130969090,
        2130969092,
        2130969093,
        2130969101,
        2130969240,
        2130969241,
        2130969242,
        2130969243,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969698,
        2130969699,
        2130969700,
        2130969701,
        2130969702,
        2130969714,
        2130969715,
        2130969716,
        2130969723,
        2130969724,
        2130969725,
        2130969798,
        2130969809,
        2130969922,
        2130969923,
        2130969924,
        2130969925,
        2130969926,
        2130969927,
        2130969928,
        2130969959,
        2130969960,
        2130969961
    };
    
    public static final int[] attrIdsSetM0 = {
        16842804,
        2130969081,
        2130969082
    };
    
    /**
     * Nine entries. The seven eight-digit values fill indices 0 to 6, followed by 2130968661,
     * which recurs in many other arrays such as attrIdsSetP and attrIdsSetU.
     */
    public static final int[] attrIdsSetN0 = {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968661,
        2130969829
    };
}
