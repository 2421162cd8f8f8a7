/*
 * Defines fixed integer identifiers for two groups of entries, drawables and dimensions, each as a
 * public static final int inside a nested class named for its group. Every value is a literal, so
 * each field is a compile-time constant: other classes can use it in annotation arguments and
 * switch labels, and the Java compiler copies it into every class that reads it. Within each group
 * the values rise by one per field in declaration order. That order is a character-by-character
 * comparison of the field names, not the numbers written inside them. The two ranges touch but
 * never overlap: dimensions run from 339 to 487 and drawables from 488 to 723.
 */
package com.briritor.qbquran;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * The class is final and declares only nested holders of constants, so it has no state and no
 * methods of its own, and callers reach values as R2.drawable.x or R2.dimen.x. Because the Java
 * compiler inlines constant fields at each use site, changing a number here has no effect on
 * callers that were already compiled until they are rebuilt too.
 */
public final class R2 {

    public static final class drawable {
        /**
         * a100_1 comes first, ahead of a10_1, because names are compared one character at a time.
         * At the fourth character '0' (code 48) is less than '_' (code 95), so every three-digit
         * prefix that starts with a10 sorts before a10_ itself.
         */
        @DrawableRes
        public static final int a100_1=488;
        @DrawableRes
        public static final int a100_2=489;
        @DrawableRes
        public static final int a100_3=490;
        /**
         * Within each numbered prefix the suffixes _1, _2 and _3 take consecutive values, so in
         * every three-member group aN_2 is aN_1 plus 1 and aN_3 is aN_1 plus 2. For example a101_1
         * is 491, a101_2 is 492 and a101_3 is 493.
         */
        @DrawableRes
        public static final int a101_1=491;
        @DrawableRes
        public static final int a101_2=492;
        @DrawableRes
        public static final int a101_3=493;
        @DrawableRes
        public static final int a102_1=494;
        @DrawableRes
        public static final int a102_2=495;
        @DrawableRes
        public static final int a102_3=496;
        @DrawableRes
        public static final int a103_1=497;
        @DrawableRes
        public static final int a103_2=498;
        @DrawableRes
        public static final int a103_3=499;
        @DrawableRes
        public static final int a104_1=500;
        @DrawableRes
        public static final int a104_2=501;
        @DrawableRes
        public static final int a104_3=502;
        @DrawableRes
        public static final int a105_1=503;
        @DrawableRes
        public static final int a105_2=504;
        @DrawableRes
        public static final int a105_3=505;
        @DrawableRes
        public static final int a106_1=506;
        @DrawableRes
        public static final int a106_2=507;
        @DrawableRes
        public static final int a106_3=508;
        @DrawableRes
        public static final int a107_1=509;
        @DrawableRes
        public static final int a107_2=510;
        @DrawableRes
        public static final int a107_3=511;
        @DrawableRes
        public static final int a108_1=512;
        @DrawableRes
        public static final int a108_2=513;
        @DrawableRes
        public static final int a108_3=514;
        @DrawableRes
        public static final int a109_1=515;
        @DrawableRes
        public static final int a109_2=516;
        @DrawableRes
        public static final int a109_3=517;
        /**
         * a10_1 gets 518, directly after a109_3 at 517. The step from here to a11_1 at 536 is 18,
         * not 3, because the five groups a110 to a114 take the fifteen values 521 to 535 between
         * a10_3 and a11_1. An id therefore cannot be computed from the number in its name.
         */
        @DrawableRes
        public static final int a10_1=518;
        @DrawableRes
        public static final int a10_2=519;
        @DrawableRes
        public static final int a10_3=520;
        @DrawableRes
        public static final int a110_1=521;
        @DrawableRes
        public static final int a110_2=522;
        @DrawableRes
        public static final int a110_3=523;
        @DrawableRes
        public static final int a111_1=524;
        @DrawableRes
        public static final int a111_2=525;
        @DrawableRes
        public static final int a111_3=526;
        @DrawableRes
        public static final int a112_1=527;
        @DrawableRes
        public static final int a112_2=528;
        @DrawableRes
        public static final int a112_3=529;
        @DrawableRes
        public static final int a113_1=530;
        @DrawableRes
        public static final int a113_2=531;
        @DrawableRes
        public static final int a113_3=532;
        @DrawableRes
        public static final int a114_1=533;
        @DrawableRes
        public static final int a114_2=534;
        @DrawableRes
        public static final int a114_3=535;
        /**
         * a11_1 at 536 follows a114_3 at 535 for the same reason. The block before it holds 48
         * values, 488 to 535: the fifteen groups a100 to a114 plus the a10 group, three values
         * each.
         */
        @DrawableRes
        public static final int a11_1=536;
        @DrawableRes
        public static final int a11_2=537;
        @DrawableRes
        public static final int a11_3=538;
        @DrawableRes
        public static final int a12_1=539;
        @DrawableRes
        public static final int a12_2=540;
        @DrawableRes
        public static final int a12_3=541;
        @DrawableRes
        public static final int a13_1=542;
        @DrawableRes
        public static final int a13_2=543;
        @DrawableRes
        public static final int a13_3=544;
        @DrawableRes
        public static final int a14_1=545;
        @DrawableRes
        public static final int a14_2=546;
        @DrawableRes
        public static final int a14_3=547;
        @DrawableRes
        public static final int a15_1=548;
        @DrawableRes
        public static final int a15_2=549;
        @DrawableRes
        public static final int a15_3=550;
        @DrawableRes
        public static final int a16_1=551;
        @DrawableRes
        public static final int a16_2=552;
        @DrawableRes
        public static final int a16_3=553;
        @DrawableRes
        public static final int a17_1=554;
        @DrawableRes
        public static final int a17_2=555;
        @DrawableRes
        public static final int a17_3=556;
        @DrawableRes
        public static final int a18_1=557;
        @DrawableRes
        public static final int a18_2=558;
        @DrawableRes
        public static final int a18_3=559;
        @DrawableRes
        public static final int a19_1=560;
        @DrawableRes
        public static final int a19_2=561;
        @DrawableRes
        public static final int a19_3=562;
        /**
         * a1_1 lands at 563, after a19_3 at 562, because '_' has a higher code than every digit.
         * So every name that continues a1 with a digit, a10 through a19 and a100 through a114,
         * sorts before a1_1.
         */
        @DrawableRes
        public static final int a1_1=563;
        @DrawableRes
        public static final int a1_2=564;
        @DrawableRes
        public static final int a1_3=565;
        @DrawableRes
        public static final int a20_1=566;
        @DrawableRes
        public static final int a20_2=567;
        @DrawableRes
        public static final int a20_3=568;
        @DrawableRes
        public static final int a21_1=569;
        @DrawableRes
        public static final int a21_2=570;
        @DrawableRes
        public static final int a21_3=571;
        @DrawableRes
        public static final int a22_1=572;
        @DrawableRes
        public static final int a22_2=573;
        @DrawableRes
        public static final int a22_3=574;
        @DrawableRes
        public static final int a23_1=575;
        @DrawableRes
        public static final int a23_2=576;
        @DrawableRes
        public static final int a23_3=577;
        @DrawableRes
        public static final int a24_1=578;
        @DrawableRes
        public static final int a24_2=579;
        @DrawableRes
        public static final int a24_3=580;
        @DrawableRes
        public static final int a25_1=581;
        @DrawableRes
        public static final int a25_2=582;
        @DrawableRes
        public static final int a25_3=583;
        @DrawableRes
        public static final int a26_1=584;
        @DrawableRes
        public static final int a26_2=585;
        @DrawableRes
        public static final int a26_3=586;
        @DrawableRes
        public static final int a27_1=587;
        @DrawableRes
        public static final int a27_2=588;
        @DrawableRes
        public static final int a27_3=589;
        @DrawableRes
        public static final int a28_1=590;
        @DrawableRes
        public static final int a28_2=591;
        @DrawableRes
        public static final int a28_3=592;
        @DrawableRes
        public static final int a29_1=593;
        @DrawableRes
        public static final int a29_2=594;
        @DrawableRes
        public static final int a29_3=595;
        /**
         * The same rule puts a2_1 at 596, thirty values after a20_1 at 566, which matches the ten
         * groups a20 to a29 of three each that sort ahead of it.
         */
        @DrawableRes
        public static final int a2_1=596;
        @DrawableRes
        public static final int a2_2=597;
        @DrawableRes
        public static final int a2_3=598;
        @DrawableRes
        public static final int a30_1=599;
        @DrawableRes
        public static final int a30_2=600;
        @DrawableRes
        public static final int a30_3=601;
        @DrawableRes
        public static final int a31_1=602;
        @DrawableRes
        public static final int a31_2=603;
        @DrawableRes
        public static final int a31_3=604;
        @DrawableRes
        public static final int a32_1=605;
        @DrawableRes
        public static final int a32_2=606;
        @DrawableRes
        public static final int a32_3=607;
        @DrawableRes
        public static final int a33_1=608;
        @DrawableRes
        public static final int a33_2=609;
        @DrawableRes
        public static final int a33_3=610;
        @DrawableRes
        public static final int a34_1=611;
        @DrawableRes
        public static final int a34_2=612;
        @DrawableRes
        public static final int a34_3=613;
        @DrawableRes
        public static final int a35_1=614;
        @DrawableRes
        public static final int a35_2=615;
        @DrawableRes
        public static final int a35_3=616;
        @DrawableRes
        public static final int a36_1=617;
        @DrawableRes
        public static final int a36_2=618;
        @DrawableRes
        public static final int a36_3=619;
        @DrawableRes
        public static final int a37_1=620;
        @DrawableRes
        public static final int a37_2=621;
        @DrawableRes
        public static final int a37_3=622;
        @DrawableRes
        public static final int a38_1=623;
        @DrawableRes
        public static final int a38_2=624;
        @DrawableRes
        public static final int a38_3=625;
        @DrawableRes
        public static final int a39_1=626;
        @DrawableRes
        public static final int a39_2=627;
        @DrawableRes
        public static final int a39_3=628;
        @DrawableRes
        public static final int a3_1=629;
        @DrawableRes
        public static final int a3_2=630;
        @DrawableRes
        public static final int a3_3=631;
        @DrawableRes
        public static final int a40_1=632;
        @DrawableRes
        public static final int a40_2=633;
        @DrawableRes
        public static final int a40_3=634;
        @DrawableRes
        public static final int a41_1=635;
        @DrawableRes
        public static final int a41_2=636;
        @DrawableRes
        public static final int a41_3=637;
        @DrawableRes
        public static final int a42_1=638;
        @DrawableRes
        public static final int a42_2=639;
        @DrawableRes
        public static final int a42_3=640;
        @DrawableRes
        public static final int a43_1=641;
        @DrawableRes
        public static final int a43_2=642;
        @DrawableRes
        public static final int a43_3=643;
        @DrawableRes
        public static final int a44_1=644;
        @DrawableRes
        public static final int a44_2=645;
        @DrawableRes
        public static final int a44_3=646;
        @DrawableRes
        public static final int a45_1=647;
        @DrawableRes
        public static final int a45_2=648;
        @DrawableRes
        public static final int a45_3=649;
        @DrawableRes
        public static final int a46_1=650;
        @DrawableRes
        public static final int a46_2=651;
        @DrawableRes
        public static final int a46_3=652;
        @DrawableRes
        public static final int a47_1=653;
        @DrawableRes
        public static final int a47_2=654;
        @DrawableRes
        public static final int a47_3=655;
        @DrawableRes
        public static final int a48_1=656;
        @DrawableRes
        public static final int a48_2=657;
        @DrawableRes
        public static final int a48_3=658;
        @DrawableRes
        public static final int a49_1=659;
        @DrawableRes
        public static final int a49_2=660;
        @DrawableRes
        public static final int a49_3=661;
        @DrawableRes
        public static final int a4_1=662;
        @DrawableRes
        public static final int a4_2=663;
        @DrawableRes
        public static final int a4_3=664;
        @DrawableRes
        public static final int a50_1=665;
        @DrawableRes
        public static final int a50_2=666;
        @DrawableRes
        public static final int a50_3=667;
        @DrawableRes
        public static final int a51_1=668;
        @DrawableRes
        public static final int a51_2=669;
        @DrawableRes
        public static final int a51_3=670;
        @DrawableRes
        public static final int a52_1=671;
        @DrawableRes
        public static final int a52_2=672;
        @DrawableRes
        public static final int a52_3=673;
        @DrawableRes
        public static final int a53_1=674;
        @DrawableRes
        public static final int a53_2=675;
        @DrawableRes
        public static final int a53_3=676;
        @DrawableRes
        public static final int a54_1=677;
        @DrawableRes
        public static final int a54_2=678;
        @DrawableRes
        public static final int a54_3=679;
        @DrawableRes
        public static final int a55_1=680;
        @DrawableRes
        public static final int a55_2=681;
        @DrawableRes
        public static final int a55_3=682;
        @DrawableRes
        public static final int a56_1=683;
        @DrawableRes
        public static final int a56_2=684;
        @DrawableRes
        public static final int a56_3=685;
        @DrawableRes
        public static final int a57_1=686;
        @DrawableRes
        public static final int a57_2=687;
        @DrawableRes
        public static final int a57_3=688;
        @DrawableRes
        public static final int a58_1=689;
        @DrawableRes
        public static final int a58_2=690;
        @DrawableRes
        public static final int a58_3=691;
        @DrawableRes
        public static final int a59_1=692;
        @DrawableRes
        public static final int a59_2=693;
        @DrawableRes
        public static final int a59_3=694;
        /**
         * The thirty-value step repeats for the other single-digit prefixes shown. a30_1 is 599
         * and a3_1 is 629, a40_1 is 632 and a4_1 is 662, a50_1 is 665 and a5_1 is 695.
         */
        @DrawableRes
        public static final int a5_1=695;
        @DrawableRes
        public static final int a5_2=696;
        @DrawableRes
        public static final int a5_3=697;
        /**
         * a60_1 at 698 directly follows a5_3 at 697, and the a6x groups then climb in threes. aN_1
         * for a60 to a68 is 698 plus three times the last digit, so a67_1 is 698 + 21 = 719 and
         * a68_1 is 698 + 24 = 722.
         */
        @DrawableRes
        public static final int a60_1=698;
        @DrawableRes
        public static final int a60_2=699;
        @DrawableRes
        public static final int a60_3=700;
        @DrawableRes
        public static final int a61_1=701;
        @DrawableRes
        public static final int a61_2=702;
        @DrawableRes
        public static final int a61_3=703;
        @DrawableRes
        public static final int a62_1=704;
        @DrawableRes
        public static final int a62_2=705;
        @DrawableRes
        public static final int a62_3=706;
        @DrawableRes
        public static final int a63_1=707;
        @DrawableRes
        public static final int a63_2=708;
        @DrawableRes
        public static final int a63_3=709;
        @DrawableRes
        public static final int a64_1=710;
        @DrawableRes
        public static final int a64_2=711;
        @DrawableRes
        public static final int a64_3=712;
        @DrawableRes
        public static final int a65_1=713;
        @DrawableRes
        public static final int a65_2=714;
        @DrawableRes
        public static final int a65_3=715;
        @DrawableRes
        public static final int a66_1=716;
        @DrawableRes
        public static final int a66_2=717;
        @DrawableRes
        public static final int a66_3=718;
        @DrawableRes
        public static final int a67_1=719;
        @DrawableRes
        public static final int a67_2=720;
        @DrawableRes
        public static final int a67_3=721;
        /**
         * a68_2 at 723 is the largest value in the class. a68 is the only prefix here declared
         * with just _1 and _2.
         */
        @DrawableRes
        public static final int a68_1=722;
        @DrawableRes
        public static final int a68_2=723;
    }

    public static final class dimen {
        /**
         * Names of every style share one sequence. activity_horizontal_margin takes the smallest
         * value, 339, because it is first in character order, and the rest follow alphabetically
         * whatever they describe.
         */
        @DimenRes
        public static final int activity_horizontal_margin=339;
        @DimenRes
        public static final int activity_vertical_margin=340;
        @DimenRes
        public static final int appbar_padding_top=341;
        @DimenRes
        public static final int big_menu_height=342;
        @DimenRes
        public static final int big_menu_width=343;
        @DimenRes
        public static final int btn_opsi_pembatas_height=344;
        /**
         * dimen1 is 345, dimen10 is 346 and dimen100 is 347, so the number in a dimenN name is
         * neither the stored value nor an ordering key. dimen2 is 366, above dimen192 at 365,
         * because at the sixth character '2' compares greater than '1'. The stored int only
         * identifies the entry and says nothing about the size it refers to.
         */
        @DimenRes
        public static final int dimen1=345;
        @DimenRes
        public static final int dimen10=346;
        @DimenRes
        public static final int dimen100=347;
        @DimenRes
        public static final int dimen11=348;
        @DimenRes
        public static final int dimen110=349;
        @DimenRes
        public static final int dimen12=350;
        @DimenRes
        public static final int dimen120=351;
        @DimenRes
        public static final int dimen124=352;
        @DimenRes
        public static final int dimen128=353;
        @DimenRes
        public static final int dimen13=354;
        @DimenRes
        public static final int dimen138=355;
        @DimenRes
        public static final int dimen14=356;
        @DimenRes
        public static final int dimen142=357;
        @DimenRes
        public static final int dimen15=358;
        @DimenRes
        public static final int dimen16=359;
        @DimenRes
        public static final int dimen17=360;
        @DimenRes
        public static final int dimen172=361;
        @DimenRes
        public static final int dimen18=362;
        @DimenRes
        public static final int dimen180=363;
        @DimenRes
        public static final int dimen19=364;
        @DimenRes
        public static final int dimen192=365;
        @DimenRes
        public static final int dimen2=366;
        @DimenRes
        public static final int dimen20=367;
        @DimenRes
        public static final int dimen200=368;
        @DimenRes
        public static final int dimen21=369;
        @DimenRes
        public static final int dimen210=370;
        @DimenRes
        public static final int dimen22=371;
        @DimenRes
        public static final int dimen23=372;
        @DimenRes
        public static final int dimen236=373;
        @DimenRes
        public static final int dimen24=374;
        @DimenRes
        public static final int dimen240=375;
        @DimenRes
        public static final int dimen248=376;
        @DimenRes
        public static final int dimen25=377;
        @DimenRes
        public static final int dimen250=378;
        @DimenRes
        public static final int dimen26=379;
        @DimenRes
        public static final int dimen264=380;
        @DimenRes
        public static final int dimen28=381;
        @DimenRes
        public static final int dimen29=382;
        @DimenRes
        public static final int dimen296=383;
        @DimenRes
        public static final int dimen3=384;
        @DimenRes
        public static final int dimen30=385;
        @DimenRes
        public static final int dimen300=386;
        @DimenRes
        public static final int dimen31=387;
        @DimenRes
        public static final int dimen32=388;
        @DimenRes
        public static final int dimen324=389;
        @DimenRes
        public static final int dimen33=390;
        @DimenRes
        public static final int dimen34=391;
        @DimenRes
        public static final int dimen36=392;
        @DimenRes
        public static final int dimen360=393;
        @DimenRes
        public static final int dimen37=394;
        @DimenRes
        public static final int dimen38=395;
        @DimenRes
        public static final int dimen4=396;
        @DimenRes
        public static final int dimen40=397;
        @DimenRes
        public static final int dimen42=398;
        @DimenRes
        public static final int dimen44=399;
        @DimenRes
        public static final int dimen45=400;
        @DimenRes
        public static final int dimen46=401;
        @DimenRes
        public static final int dimen48=402;
        @DimenRes
        public static final int dimen5=403;
        @DimenRes
        public static final int dimen50=404;
        @DimenRes
        public static final int dimen53=405;
        @DimenRes
        public static final int dimen54=406;
        @DimenRes
        public static final int dimen55=407;
        @DimenRes
        public static final int dimen56=408;
        @DimenRes
        public static final int dimen6=409;
        @DimenRes
        public static final int dimen60=410;
        @DimenRes
        public static final int dimen64=411;
        @DimenRes
        public static final int dimen7=412;
        @DimenRes
        public static final int dimen72=413;
        @DimenRes
        public static final int dimen8=414;
        @DimenRes
        public static final int dimen80=415;
        @DimenRes
        public static final int dimen86=416;
        @DimenRes
        public static final int dimen9=417;
        @DimenRes
        public static final int dimen90=418;
        @DimenRes
        public static final int dimen96=419;
        /**
         * dimenLoginBottom (420) follows dimen96 (419) because uppercase 'L' (code 76) is greater
         * than any digit (codes 48 to 57). fab_margin (421) follows it because lowercase 'f' is
         * greater than 'd'.
         */
        @DimenRes
        public static final int dimenLoginBottom=420;
        @DimenRes
        public static final int fab_margin=421;
        /**
         * font10 to font42 take 422 to 445, and font7, font8 and font9 follow at 446 to 448. This
         * is because "font7" compares greater than "font42" at the fifth character ('7' against
         * '4'), so font9 ends up with a higher value than font42.
         */
        @DimenRes
        public static final int font10=422;
        @DimenRes
        public static final int font11=423;
        @DimenRes
        public static final int font12=424;
        @DimenRes
        public static final int font13=425;
        @DimenRes
        public static final int font14=426;
        @DimenRes
        public static final int font15=427;
        @DimenRes
        public static final int font16=428;
        @DimenRes
        public static final int font17=429;
        @DimenRes
        public static final int font18=430;
        @DimenRes
        public static final int font19=431;
        @DimenRes
        public static final int font20=432;
        @DimenRes
        public static final int font21=433;
        @DimenRes
        public static final int font22=434;
        @DimenRes
        public static final int font23=435;
        @DimenRes
        public static final int font24=436;
        @DimenRes
        public static final int font25=437;
        @DimenRes
        public static final int font26=438;
        @DimenRes
        public static final int font28=439;
        @DimenRes
        public static final int font30=440;
        @DimenRes
        public static final int font31=441;
        @DimenRes
        public static final int font32=442;
        @DimenRes
        public static final int font36=443;
        @DimenRes
        public static final int font41=444;
        @DimenRes
        public static final int font42=445;
        @DimenRes
        public static final int font7=446;
        @DimenRes
        public static final int font8=447;
        @DimenRes
        public static final int font9=448;
        /**
         * fontButton through fontTitle, 449 to 453, sort after every fontN name because an
         * uppercase letter has a higher code than any digit. Among themselves they follow the
         * letters B, I, L, S and T.
         */
        @DimenRes
        public static final int fontButton=449;
        @DimenRes
        public static final int fontInput=450;
        @DimenRes
        public static final int fontLabel=451;
        @DimenRes
        public static final int fontSubtitle=452;
        @DimenRes
        public static final int fontTitle=453;
        @DimenRes
        public static final int img_opsi_checklist_pembatas_width=454;
        @DimenRes
        public static final int img_opsi_pembatas_margin=455;
        @DimenRes
        public static final int img_opsi_pembatas_width=456;
        @DimenRes
        public static final int img_pembatas_width=457;
        @DimenRes
        public static final int kencleng_banner_detail_height=458;
        @DimenRes
        public static final int kencleng_banner_home_height=459;
        @DimenRes
        public static final int layer_opsi_width=460;
        @DimenRes
        public static final int marginsplit=461;
        @DimenRes
        public static final int radio_button_conner_radius=462;
        @DimenRes
        public static final int radio_button_stroke_border=463;
        /**
         * The spacing_ names, from spacing_large (464) to spacing_xxxlarge (476), follow plain
         * letter order. So spacing_small (469) has a higher value than spacing_medium (465), and
         * spacing_large has the lowest value. These numbers never rank the sizes.
         */
        @DimenRes
        public static final int spacing_large=464;
        @DimenRes
        public static final int spacing_medium=465;
        @DimenRes
        public static final int spacing_middle=466;
        @DimenRes
        public static final int spacing_mlarge=467;
        @DimenRes
        public static final int spacing_mxlarge=468;
        @DimenRes
        public static final int spacing_small=469;
        @DimenRes
        public static final int spacing_smlarge=470;
        @DimenRes
        public static final int spacing_xlarge=471;
        @DimenRes
        public static final int spacing_xmedium=472;
        @DimenRes
        public static final int spacing_xmlarge=473;
        @DimenRes
        public static final int spacing_xsmall=474;
        @DimenRes
        public static final int spacing_xxlarge=475;
        @DimenRes
        public static final int spacing_xxxlarge=476;
        /**
         * theme_home_height (477) sorts before the txt_ names (478 to 481) because 'h' is less
         * than 'x' at the second character. Among the txt_ names, font_size, height, margin_bottom
         * and margin_left follow letter order.
         */
        @DimenRes
        public static final int theme_home_height=477;
        @DimenRes
        public static final int txt_pembatas_used_font_size=478;
        @DimenRes
        public static final int txt_pembatas_used_height=479;
        @DimenRes
        public static final int txt_pembatas_used_margin_bottom=480;
        @DimenRes
        public static final int txt_pembatas_used_margin_left=481;
        /**
         * The widget_ names take 482 to 485. widget_header_height (483) comes before widget_height
         * (484) because after "he" the letter 'a' is less than 'i'.
         */
        @DimenRes
        public static final int widget_content_height=482;
        @DimenRes
        public static final int widget_header_height=483;
        @DimenRes
        public static final int widget_height=484;
        @DimenRes
        public static final int widget_margin=485;
        /**
         * zikir_display_width at 486 and zikir_width at 487 close the range because 'z' is the
         * last lowercase letter. "display" sorts before "width" since 'd' is less than 'w'. Values
         * 339 to 487 are fully taken, so this group has no unused number inside its range.
         */
        @DimenRes
        public static final int zikir_display_width=486;
        @DimenRes
        public static final int zikir_width=487;
    }

}
