/*
 * Static lookup tables of screen positions and rectangles, each written as design-space numbers
 * multiplied by Global.rX and Global.rY so they scale to the running screen. The tables are
 * computed once, when the class is first initialised, so Global.rX and Global.rY must be set
 * before any code touches GameDate. If they are still at their default of 0, every point and
 * rectangle collapses to zero and stays that way. Each two-dimensional table has six rows, and
 * tables with the same suffix share one shape, so one row and column index addresses matching
 * entries in the point, rectangle and "_plane" variants.
 */
package com.ValtaVan;

import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

/**
 * Package-private, so only classes in com.ValtaVan can read these tables; it holds static fields
 * and no methods.
 */
class GameDate {
    /**
     * A rectangle anchored at the origin, 1024 by 198 design units; with rX = 0.5 and rY = 0.5 it
     * becomes 512 by 99.
     */
    public static CCRect g_rtBack = CCRect.make(CCPoint.ccp(0, 0), CCSize.make(1024 * Global.rX, 198 * Global.rY));
    /**
     * Six rows of three points each; every point in a row shares one y, 454 in each row except row
     * 3, which uses 451, so only the x values differ along a row.
     */
    public static CCPoint g_ptTraf[][] = {
            {CCPoint.ccp(89 * Global.rX, 454 * Global.rY), CCPoint.ccp(240 * Global.rX, 454 * Global.rY), CCPoint.ccp(391 * Global.rX, 454 * Global.rY)},//第一条,
            {CCPoint.ccp(235 * Global.rX, 454 * Global.rY), CCPoint.ccp(503 * Global.rX, 454 * Global.rY), CCPoint.ccp(782 * Global.rX, 454 * Global.rY)},//第二条,
            {CCPoint.ccp(70 * Global.rX, 454 * Global.rY), CCPoint.ccp(205 * Global.rX, 454 * Global.rY), CCPoint.ccp(340 * Global.rX, 454 * Global.rY)},//第三条,
            {CCPoint.ccp(326 * Global.rX, 451 * Global.rY), CCPoint.ccp(461 * Global.rX, 451 * Global.rY), CCPoint.ccp(596 * Global.rX, 451 * Global.rY)},//第四条,
            {CCPoint.ccp(69 * Global.rX, 454 * Global.rY), CCPoint.ccp(703 * Global.rX, 454 * Global.rY), CCPoint.ccp(842 * Global.rX, 454 * Global.rY)},//第五条,
            {CCPoint.ccp(69 * Global.rX, 454 * Global.rY), CCPoint.ccp(235 * Global.rX, 454 * Global.rY), CCPoint.ccp(410 * Global.rX, 454 * Global.rY)}//第六条,
    };
    /**
     * Same six-by-three shape as g_ptTraf with every y at 528; the x values sit within a few units
     * of the matching g_ptTraf entries, for example 779 here against 782 there for row 1 column 2.
     */
    public static CCPoint g_ptPlaneTraf[][] = {
        {CCPoint.ccp(89 * Global.rX, 528 * Global.rY), CCPoint.ccp(240 * Global.rX, 528 * Global.rY), CCPoint.ccp(391 * Global.rX, 528 * Global.rY)},//第一条,
        {CCPoint.ccp(233 * Global.rX, 528 * Global.rY), CCPoint.ccp(502 * Global.rX, 528 * Global.rY), CCPoint.ccp(779 * Global.rX, 528 * Global.rY)},//第二条,
        {CCPoint.ccp(68 * Global.rX, 528 * Global.rY), CCPoint.ccp(202 * Global.rX, 528 * Global.rY), CCPoint.ccp(337 * Global.rX, 528 * Global.rY)},//第三条,
        {CCPoint.ccp(323 * Global.rX, 528 * Global.rY), CCPoint.ccp(458 * Global.rX, 528 * Global.rY), CCPoint.ccp(596 * Global.rX, 528 * Global.rY)},//第四条,
        {CCPoint.ccp(65 * Global.rX, 528 * Global.rY), CCPoint.ccp(701 * Global.rX, 528 * Global.rY), CCPoint.ccp(839 * Global.rX, 528 * Global.rY)},//第五条,
        {CCPoint.ccp(65 * Global.rX, 528 * Global.rY), CCPoint.ccp(232 * Global.rX, 528 * Global.rY), CCPoint.ccp(407 * Global.rX, 528 * Global.rY)}//第六条,
    };
    /**
     * Six rows of three rectangles, each 130 by 233 design units; row 0 starts at y 198 and the
     * other rows at y 196. They are given as origin plus size, so row 0 column 0 spans x 23 to
     * 153.
     */
    public static CCRect g_rtTraf[][] = {
            {CCRect.make(23 * Global.rX, 198 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(175 * Global.rX, 198 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(327 * Global.rX, 198 * Global.rY, 130 * Global.rX, 233 * Global.rY)}, //第一条
            {CCRect.make(167 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(435 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(714 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY)}, //第二条
            {CCRect.make(2 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(137 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(272 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY)}, //第三条
            {CCRect.make(258 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(393 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(530 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY)}, //第四条
            {CCRect.make(1 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(635 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(774 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY)}, //第五条
            {CCRect.make(1 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(167 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY), CCRect.make(342 * Global.rX, 196 * Global.rY, 130 * Global.rX, 233 * Global.rY)}//第六条
    };
    /**
     * Six-by-three rectangles, each 128 by 48 at y 435; the left edges track the g_ptTraf x values
     * closely, for example 25 + 128 / 2 = 89, the x of g_ptTraf row 0 column 0.
     */
    public static CCRect g_rtOKTraf[][] = {
            {CCRect.make(25 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(177 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(327 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY)}, //第一条
            {CCRect.make(173 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(439 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(719 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY)}, //第二条
            {CCRect.make(6 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(142 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(278 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY)}, //第三条
            {CCRect.make(262 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(400 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(536 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY)}, //第四条
            {CCRect.make(4 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(638 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(782 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY)}, //第五条
            {CCRect.make(7 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(172 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY), CCRect.make(346 * Global.rX, 435 * Global.rY, 128 * Global.rX, 48 * Global.rY)}//第六条
    };
    /**
     * Six-by-three points with every y at 357, using x values within a few units of g_ptPlaneTraf.
     */
    public static CCPoint g_ptOKTraf[][] = {
        {CCPoint.ccp(88 * Global.rX, 357 * Global.rY), CCPoint.ccp(238 * Global.rX, 357 * Global.rY), CCPoint.ccp(388 * Global.rX, 357 * Global.rY)},//第一条,
        {CCPoint.ccp(232 * Global.rX, 357 * Global.rY), CCPoint.ccp(500 * Global.rX, 357 * Global.rY), CCPoint.ccp(778 * Global.rX, 357 * Global.rY)},//第二条,
        {CCPoint.ccp(67 * Global.rX, 357 * Global.rY), CCPoint.ccp(202 * Global.rX, 357 * Global.rY), CCPoint.ccp(338 * Global.rX, 357 * Global.rY)},//第三条,
        {CCPoint.ccp(323 * Global.rX, 357 * Global.rY), CCPoint.ccp(460 * Global.rX, 357 * Global.rY), CCPoint.ccp(595 * Global.rX, 357 * Global.rY)},//第四条,
        {CCPoint.ccp(65 * Global.rX, 357 * Global.rY), CCPoint.ccp(701 * Global.rX, 357 * Global.rY), CCPoint.ccp(839 * Global.rX, 357 * Global.rY)},//第五条,
        {CCPoint.ccp(65 * Global.rX, 357 * Global.rY), CCPoint.ccp(232 * Global.rX, 357 * Global.rY), CCPoint.ccp(407 * Global.rX, 357 * Global.rY)}//第六条,
    };

    /**
     * Six rows of three points; row 0 uses y 47 and the other rows y 43. The columns do not line
     * up from row to row, for example column 0 is at x 91 in row 0 but at x 615 in row 2.
     */
    public static CCPoint g_ptTask0[][] = {
            {CCPoint.ccp(91 * Global.rX, 47 * Global.rY), CCPoint.ccp(261 * Global.rX, 47 * Global.rY), CCPoint.ccp(432 * Global.rX, 47 * Global.rY)},//第一条,
            {CCPoint.ccp(222 * Global.rX, 43 * Global.rY), CCPoint.ccp(508 * Global.rX, 43 * Global.rY), CCPoint.ccp(793 * Global.rX, 43 * Global.rY)},//第二条,
            {CCPoint.ccp(615 * Global.rX, 43 * Global.rY), CCPoint.ccp(780 * Global.rX, 43 * Global.rY), CCPoint.ccp(943 * Global.rX, 43 * Global.rY)},//第三条,
            {CCPoint.ccp(282 * Global.rX, 43 * Global.rY), CCPoint.ccp(483 * Global.rX, 43 * Global.rY), CCPoint.ccp(681 * Global.rX, 43 * Global.rY)},//第四条,
            {CCPoint.ccp(338 * Global.rX, 43 * Global.rY), CCPoint.ccp(701 * Global.rX, 43 * Global.rY), CCPoint.ccp(866 * Global.rX, 43 * Global.rY)},//第五条,
            {CCPoint.ccp(82 * Global.rX, 43 * Global.rY), CCPoint.ccp(244 * Global.rX, 43 * Global.rY), CCPoint.ccp(407 * Global.rX, 43 * Global.rY)}//第六条
    };
    /**
     * Six-by-three rectangles of 162 by 92, at y 675 in row 0 and y 681 elsewhere. Each left edge
     * is within one unit of the matching g_ptTask0 x minus 81, half the width, so for row 0 column
     * 0 it is 91 - 81 = 10 and the rectangle is centred horizontally on its point.
     */
    public static CCRect g_rtOKTask0[][] = {
            {CCRect.make(10 * Global.rX, 675 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(180 * Global.rX, 675 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(351 * Global.rX, 675 * Global.rY, 162 * Global.rX, 92 * Global.rY)},//第一条
            {CCRect.make(141 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(427 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(712 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY)},//第二条
            {CCRect.make(534 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(699 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(862 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY)},//第三条
            {CCRect.make(201 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(401 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(600 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY)},//第四条
            {CCRect.make(257 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(620 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(785 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY)},//第五条
            {CCRect.make(1 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(163 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY), CCRect.make(326 * Global.rX, 681 * Global.rY, 162 * Global.rX, 92 * Global.rY)}//第六条
    };
    /**
     * Uses the same x values as g_ptTask0 in every row and column; only the y changes, to 94
     * throughout.
     */
    public static CCPoint g_ptTask0_plane[][] = {
            {CCPoint.ccp(91 * Global.rX, 94 * Global.rY), CCPoint.ccp(261 * Global.rX, 94 * Global.rY), CCPoint.ccp(432 * Global.rX, 94 * Global.rY)},//第一条,
            {CCPoint.ccp(222 * Global.rX, 94 * Global.rY), CCPoint.ccp(508 * Global.rX, 94 * Global.rY), CCPoint.ccp(793 * Global.rX, 94 * Global.rY)},//第二条,
            {CCPoint.ccp(615 * Global.rX, 94 * Global.rY), CCPoint.ccp(780 * Global.rX, 94 * Global.rY), CCPoint.ccp(943 * Global.rX, 94 * Global.rY)},//第三条,
            {CCPoint.ccp(282 * Global.rX, 94 * Global.rY), CCPoint.ccp(483 * Global.rX, 94 * Global.rY), CCPoint.ccp(681 * Global.rX, 94 * Global.rY)},//第四条,
            {CCPoint.ccp(338 * Global.rX, 94 * Global.rY), CCPoint.ccp(701 * Global.rX, 94 * Global.rY), CCPoint.ccp(866 * Global.rX, 94 * Global.rY)},//第五条,
            {CCPoint.ccp(82 * Global.rX, 94 * Global.rY), CCPoint.ccp(244 * Global.rX, 94 * Global.rY), CCPoint.ccp(407 * Global.rX, 94 * Global.rY)}//第六条
    };

    /**
     * One point per row with all six rows filled, so the only valid indices are [0..5][0].
     */
    public static CCPoint g_ptTask1[][] = {
            {CCPoint.ccp(972 * Global.rX, 516 * Global.rY)},
            {CCPoint.ccp(78 * Global.rX, 525 * Global.rY)},
            {CCPoint.ccp(451 * Global.rX, 522 * Global.rY)},
            {CCPoint.ccp(50 * Global.rX, 522 * Global.rY)},
            {CCPoint.ccp(52 * Global.rX, 46 * Global.rY)},
            {CCPoint.ccp(978 * Global.rX, 46 * Global.rY)}
    };
    /**
     * One 98 by 98 rectangle per row; the trailing comma inside each inner initializer adds no
     * element. Row 0 starts at x 923, so its horizontal centre is 923 + 49 = 972, the x of
     * g_ptTask1 row 0, and every other row is centred on its g_ptTask1 x the same way.
     */
    public static CCRect g_rtOKTask1[][] = {
            {CCRect.make(923 * Global.rX, 203 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(29 * Global.rX, 194 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(402 * Global.rX, 197 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(1 * Global.rX, 197 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(3 * Global.rX, 673 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(929 * Global.rX, 673 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
    };
    /**
     * One point per row; unlike g_ptTask0_plane, these x values differ from the base table, for
     * example 881 here against 972 in g_ptTask1 row 0.
     */
    public static CCPoint g_ptTask1_plane[][] = {
            {CCPoint.ccp(881 * Global.rX, 475 * Global.rY)},
            {CCPoint.ccp(78 * Global.rX, 428 * Global.rY)},
            {CCPoint.ccp(538 * Global.rX, 467 * Global.rY)},
            {CCPoint.ccp(119 * Global.rX, 450 * Global.rY)},
            {CCPoint.ccp(127 * Global.rX, 119 * Global.rY)},
            {CCPoint.ccp(885 * Global.rX, 96 * Global.rY)}
    };
    /**
     * Row 0 is an empty array, so g_ptTask2[0][0] throws ArrayIndexOutOfBoundsException; only rows
     * 1 to 5 hold a point, and code indexing this table must check the row length or skip row 0.
     */
    public static CCPoint g_ptTask2[][] = {
            {},
            {CCPoint.ccp(939 * Global.rX, 527 * Global.rY)},
            {CCPoint.ccp(977 * Global.rX, 523 * Global.rY)},
            {CCPoint.ccp(980 * Global.rX, 44 * Global.rY)},
            {CCPoint.ccp(181 * Global.rX, 524 * Global.rY)},
            {CCPoint.ccp(734 * Global.rX, 520 * Global.rY)}
    };
    /**
     * Empty row 0 as in g_ptTask2; rows 1 to 5 each hold one 98 by 98 rectangle centred on the
     * g_ptTask2 x, for example 890 + 49 = 939 in row 1.
     */
    public static CCRect g_rtOKTask2[][] = {
            {},
            {CCRect.make(890 * Global.rX, 192 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(928 * Global.rX, 196 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(931 * Global.rX, 675 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(132 * Global.rX, 195 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(685 * Global.rX, 199 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
    };
    /**
     * Empty row 0; rows 1 to 5 hold one point each, and rows 1 and 5 reuse the g_ptTask2 x values
     * 939 and 734 with a smaller y.
     */
    public static CCPoint g_ptTask2_plane[][] = {
            {},
            {CCPoint.ccp(939 * Global.rX, 428 * Global.rY)},
            {CCPoint.ccp(885 * Global.rX, 474 * Global.rY)},
            {CCPoint.ccp(895 * Global.rX, 112 * Global.rY)},
            {CCPoint.ccp(263 * Global.rX, 453 * Global.rY)},
            {CCPoint.ccp(734 * Global.rX, 425 * Global.rY)}
    };
    /**
     * Rows 0 to 2 are empty, so only rows 3, 4 and 5 hold a point. Across the Task tables, the
     * number of tables with an entry in a row grows with the row: row 0 has Task0 and Task1, rows
     * 1 and 2 add Task2, rows 3 and 4 add Task3, and row 5 adds Task4.
     */
    public static CCPoint g_ptTask3[][] = {
            {},
            {},
            {},
            {CCPoint.ccp(977 * Global.rX, 523 * Global.rY)},
            {CCPoint.ccp(589 * Global.rX, 523 * Global.rY)},
            {CCPoint.ccp(531 * Global.rX, 521 * Global.rY)}
    };
    /**
     * Same empty rows as g_ptTask3; each filled rectangle is 98 by 98 and centred on its g_ptTask3
     * x, for example 928 + 49 = 977.
     */
    public static CCRect g_rtOKTask3[][] = {
            {},
            {},
            {},
            {CCRect.make(928 * Global.rX, 196 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(540 * Global.rX, 196 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
            {CCRect.make(482 * Global.rX, 198 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
    };
    /**
     * Empty rows 0 to 2; row 5 keeps the g_ptTask3 x of 531 and only lowers y from 521 to 423.
     */
    public static CCPoint g_ptTask3_plane[][] = {
            {},
            {},
            {},
            {CCPoint.ccp(886 * Global.rX, 474 * Global.rY)},
            {CCPoint.ccp(499 * Global.rX, 476 * Global.rY)},
            {CCPoint.ccp(531 * Global.rX, 423 * Global.rY)}
    };
    /**
     * Only row 5 holds a point, so indexing [r][0] for any r from 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static CCPoint g_ptTask4[][] = {
            {},
            {},
            {},
            {},
            {},
            {CCPoint.ccp(978 * Global.rX, 523 * Global.rY)}
    };
    /**
     * Only row 5 is filled, with a 98 by 98 rectangle at x 929 whose centre, 929 + 49 = 978,
     * matches g_ptTask4 row 5.
     */
    public static CCRect g_rtOKTask4[][] = {
            {},
            {},
            {},
            {},
            {},
            {CCRect.make(929 * Global.rX, 196 * Global.rY, 98 * Global.rX, 98 * Global.rY),},
    };
    /**
     * Only row 5 is filled, at the g_ptTask4 x of 978 with y 426 instead of 523.
     */
    public static CCPoint g_ptTask4_plane[][] = {
            {},
            {},
            {},
            {},
            {},
            {CCPoint.ccp(978 * Global.rX, 426 * Global.rY)}
    };

}
